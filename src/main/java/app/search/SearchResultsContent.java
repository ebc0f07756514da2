/*
 * Captures every argument of CardSearchScreenKt.SearchResultsView so the results grid can be
 * redrawn later with only a Composer and a flags int. The lists, booleans, grid state and three
 * slot callbacks are fixed at construction and passed back unchanged on each call.
 */
package app.search;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

// 搜尋結果內容
public final class SearchResultsContent implements e5.n_2 {
    public final List items;
    public final List sections;
    public final List headers;
    public final boolean showEmpty;
    public final boolean showError;
    public final LazyGridState gridState;
    public final e5.k_2 slot1;  // 第7個槽位
    public final e5.k_2 slot2;  // 第8個槽位
    public final e5.k_2 slot3;  // 第9個槽位
    public final int changed;

    // 構造函數
    public SearchResultsContent(List items, List sections, List headers, boolean showEmpty, boolean showError, LazyGridState gridState, e5.k_2 slot1, e5.k_2 slot2, e5.k_2 slot3, int changed) {
        this.items = items;
        this.sections = sections;
        this.headers = headers;
        this.showEmpty = showEmpty;
        this.showError = showError;
        this.gridState = gridState;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedInt).intValue();
        // The int argument is ignored. The flags come from the stored changed value with bit 1
        // ORed in before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments go out in constructor order, so a new parameter of SearchResultsView needs a
        // field, a constructor argument and a place in this call.
        CardSearchScreenKt.SearchResultsView(this.items, this.sections, this.headers, this.showEmpty, this.showError, this.gridState, this.slot1, this.slot2, this.slot3, composer2, updateChangedFlags);
        return Q4.B_2.a;
    }
}
