/*
 * Coroutine block that puts query at the front of the recent-searches list stored under
 * viewModel.recentSearchesKey. It reads and writes through the same preferences receiver that was
 * given to create.
 */
package app.search;

import java.util.ArrayList;
import java.util.Set;

// 新增最近搜尋效果
public final class AddRecentSearchEffect extends W4.j_2 implements e5.n_2 {
    public Object prefs;
    public final String query;
    public final TagViewModel viewModel;

    public AddRecentSearchEffect(TagViewModel viewModel, String query, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final U4.d_2 create(Object prefs, U4.d_2 continuation) {
        AddRecentSearchEffect effect = new AddRecentSearchEffect(this.viewModel, this.query, continuation);
        effect.prefs = prefs;
        return effect;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((AddRecentSearchEffect) create((L0.b_2) prefs, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        L0.b_2 cacheHolder = (L0.b_2) this.prefs;
        Set set = (Set) cacheHolder.c(this.viewModel.recentSearchesKey);
        // A missing entry falls back to R4.D_2.x, so the first search builds on that value.
        if (set == null) {
            set = R4.D_2.x;
        }
        ArrayList list = R4.t_2.c1(set);
        // Removing before inserting keeps each query only once. For example, [a, b, c] with query
        // b becomes [a, c] and then [b, a, c].
        list.remove(this.query);
        list.add(0, this.query);
        // At most ten entries are kept. An eleventh pushes the oldest out: at size 11, only index
        // 10 is cleared.
        if (list.size() > 10) {
            list.subList(10, list.size()).clear();
        }
        cacheHolder.e(this.viewModel.recentSearchesKey, R4.t_2.f1(list));
        return Q4.B_2.a;
    }
}
