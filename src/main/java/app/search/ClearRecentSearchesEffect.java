/*
 * Coroutine block that overwrites the recent-searches entry of a preferences receiver with
 * R4.D_2.x. AddRecentSearchEffect uses the same value as its fallback when that entry is missing.
 */
package app.search;

// 清除最近搜尋效果
public final class ClearRecentSearchesEffect extends W4.j_2 implements e5.n_2 {
    public Object value;
    public final TagViewModel viewModel;

    public ClearRecentSearchesEffect(TagViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 continuation) {
        ClearRecentSearchesEffect effect = new ClearRecentSearchesEffect(this.viewModel, continuation);
        // The receiver handed to create is kept in value so that invokeSuspend can write through
        // it. A block made by the constructor alone leaves value null.
        effect.value = value;
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        return ((ClearRecentSearchesEffect) create((L0.b_2) value, (U4.d_2) obj)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        ((L0.b_2) this.value).e(this.viewModel.recentSearchesKey, R4.D_2.x);
        return Q4.B_2.a;
    }
}
