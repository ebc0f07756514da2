/*
 * A deferred composable call that replays a grid from a list, a selection set and a callback. Tag
 * 0 draws the album CardSelectionGrid and any other tag draws GroupsGrid, both with the same
 * captured arguments.
 */
package ui.collection.album;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.groups.ManageGroupsSheetKt;

import java.util.List;
import java.util.Set;

public final class ListSetComposable implements e5.n_2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $tag;
    public final /* synthetic */ e5.k_2 $actions$delegate;
    public final /* synthetic */ List $cards;
    public final /* synthetic */ Set $selected;

    /**
     * The changed flags come before the tag in the argument list. Swapping the two ints would
     * select the wrong grid or pass a tag as flags.
     */
    public ListSetComposable(List list, Set set, e5.k_2 function1, int i, int i2) {
        this.$tag = i2;
        this.$cards = list;
        this.$selected = set;
        this.$actions$delegate = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        int i = this.$tag;
        Composer composer = (Composer) obj;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is forced on before updateChangedFlags, so for example captured flags of 4
                // are passed on as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AddCardsToAlbumSheetKt.CardSelectionGrid(this.$cards, this.$selected, this.$actions$delegate, composer, updateChangedFlags);
                return Q4.B_2.a;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ManageGroupsSheetKt.GroupsGrid(this.$cards, this.$selected, this.$actions$delegate, composer, updateChangedFlags2);
                return Q4.B_2.a;
        }
    }
}
