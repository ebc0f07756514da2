/*
 * Calls a search bar composable again with arguments captured at construction, so a later call
 * that supplies only a Composer redraws it with the same query, callback, focus requester and
 * modifier. One class serves two screens, and kind picks which one.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import ui.feed.FeedSearchScreenKt;

// 搜尋欄區段重新啟動
public final class SearchBarSectionRestart implements e5.n_2 {
    public final int changed;
    public final e5.k_2 content;
    public final int kind;
    public final e5.a_2 modifier;
    public final String query;

    public SearchBarSectionRestart(String query, e5.k_2 function1, FocusRequester focusRequester, e5.a_2 modifier, int changed, int i) {
        this.kind = i;
        this.query = query;
        this.content = function1;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.changed = changed;
    }

    public final FocusRequester focusRequester;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any nonzero kind calls FeedSearchScreenKt.SearchBarSection; only kind 0 reaches
        // CardSearchScreenKt.SearchBar below.
        if (this.kind != 0) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            // The flags are rebuilt from the stored changed value with bit 1 ORed in. They are not
            // taken from the int passed to invoke, which is read and dropped.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            FeedSearchScreenKt.SearchBarSection(this.query, this.content, this.focusRequester, this.modifier, composer, updateChangedFlags);
            return Q4.B_2.a;
        }
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CardSearchScreenKt.SearchBar(this.query, this.content, this.focusRequester, this.modifier, composer2, updateChangedFlags2);
        return Q4.B_2.a;
    }
}
