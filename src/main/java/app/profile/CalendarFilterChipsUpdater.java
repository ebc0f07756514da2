/*
 * Re-runs one of ten composable functions when Compose restarts a recompose scope, picking the
 * function by variant and feeding it the values captured when the scope was set up. All variants
 * share four untyped slots (first to fourth), one boolean and the caller's changed flags. Each
 * case casts the slots to the types its target expects, so the constructor used and the variant
 * must agree or the cast fails at recomposition time. A constructor that fixes the variant also
 * fixes which slot holds which argument, and invoke reads them back in the callee's parameter
 * order.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zalrivel.zalrivel.domain.model.FriendshipStatus;
import com.zalrivel.zalrivel.domain.model.UserProfile;

import java.time.LocalDateTime;
import java.util.List;

import app.ui.components.SearchBarKt;
import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.components.CalendarFilterChips;
import ui.chat.ImageConfirmationScreenKt;
import app.ui.collection.CollectionComponentsKt;
import ui.collection.album.AlbumCreationFlowKt;
import ui.collection.album.AlbumDetailScreenKt;
import ui.collection.album.AlbumSettingsComposables;
import ui.collection.album.ChipItem;
import ui.collection.album.FormItem;
import ui.profile.components.ProfileTabViewKt;

/* Recomposition lambda: re-invokes one of several composables, selected by variant. */
public final class CalendarFilterChipsUpdater implements e5.n_2 {
    /**
     * Selects the branch in invoke; 0 to 8 name specific composables, and every other value,
     * including the 9 set by the search-bar constructor, falls through to SearchBar.
     */
    public final int variant;
    /**
     * The slots hold different types per variant: first is an ImageVector for variant 1 but a byte
     * array for variant 4. They are therefore read only through the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    /**
     * Changed flags from the original call; invoke ORs in 1 before passing them on, so the callee
     * is treated as forced and does not skip.
     */
    public final int changed;

    public CalendarFilterChipsUpdater(ImageVector icon, String label, Integer count, boolean flag, Modifier modifier, int changed) {
        variant = 1;
        first = icon;
        second = label;
        third = count;
        this.flag = flag;
        fourth = modifier;
        this.changed = changed;
    }

    /**
     * The second argument is only dereferenced and then dropped; the flags handed to each callee
     * come from the stored changed. Example: a stored changed of 6 becomes updateChangedFlags(7),
     * since 6 | 1 is 7.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variant 0 is built through the general constructor, so fourth arrives typed
                    // as Q4.e_2 but must also be an e5.k_2 for this cast to succeed.
                    OtherUserProfileScreenKt.OtherUserProfileHeaderSection((UserProfile) first, (FriendshipStatus) second,
                            this.flag, (List) third, (e5.k_2) fourth, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String s = (String) second;
                    boolean flag = this.flag;
                    Modifier modifier = (Modifier) fourth;
                    ProfileTabViewKt.EnhancedInsightItem((ImageVector) first, s, (Integer) third, flag, modifier, composer,
                            updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variants 2, 4, 6 and 8 share the general constructor's layout: first,
                    // second, then flag, third and fourth, in the same order the callee takes
                    // them.
                    UploadEventActivitySheetKt.DateTimeItem((String) first, (LocalDateTime) second, this.flag,
                            (e5.a_2) third, (e5.a_2) fourth, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    boolean flag = this.flag;
                    // The variant-3 constructor puts the callback in fourth and the items in
                    // third; this call puts them back in the order selected, callback, items,
                    // flag, modifier.
                    Modifier modifier = (Modifier) second;
                    CalendarFilterChips.CalendarFilterChips((String) first, (e5.k_2) fourth, (List) third, flag, modifier,
                            composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here first must be a byte array and third an e5.n_2; the general constructor
                    // accepts any Object, so nothing checks this before recomposition.
                    ImageConfirmationScreenKt.ImageConfirmationScreen((byte[]) first, (String) second, this.flag,
                            (e5.n_2) third, (e5.a_2) fourth, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Variant 5 stores its e5.a_2 in first and its e5.k_2 in fourth;
                    // recommendationsSection takes the list and flag first, then these two, then
                    // the modifier.
                    e5.k_2 callback = (e5.k_2) fourth;
                    Modifier modifier = (Modifier) second;
                    CollectionComponentsKt.recommendationsSection((List) third, this.flag, (e5.a_2) first, callback,
                            modifier, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AlbumCreationFlowKt.ChipItemRow((ChipItem) first, (String) second, this.flag, (e5.a_2) third,
                            (e5.a_2) fourth, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Example for variant 7: built with (items, true, a, b, Modifier.Companion,
                    // 6), fourth holds a and first holds b. ItemList then gets items, true, a, b,
                    // the companion and updateChangedFlags(7).
                    e5.k_2 callback = (e5.k_2) first;
                    Modifier.Companion companion = (Modifier.Companion) second;
                    AlbumDetailScreenKt.ItemList((List) third, this.flag, (e5.k_2) fourth, callback, companion, composer,
                            updateChangedFlags);
                    return Q4.B_2.a;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AlbumSettingsComposables.FormItemRow((FormItem) first, (String) second, this.flag, (e5.a_2) third,
                            (e5.a_2) fourth, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
            // Reached for 9 and for any value outside 0 to 8. Only the search-bar constructor lays
            // out the slots as these casts expect: query in first, placeholder in second, modifier
            // in third, callback in fourth.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    String s = (String) second;
                    Modifier modifier = (Modifier) third;
                    boolean flag = this.flag;
                    SearchBarKt.SearchBar((String) first, (e5.k_2) fourth, s, modifier, flag, composer, updateChangedFlags);
                    return Q4.B_2.a;
                }
        }
    }

    /**
     * General constructor: the caller chooses the variant, and fourth is typed only as Q4.e_2. The
     * caller must therefore pass the exact callback type each case casts to.
     */
    public CalendarFilterChipsUpdater(Object first, Object second, boolean flag, Object third, Q4.e_2 fourth, int changed,
            int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Stores the callback in fourth rather than second, so the placeholder can sit in second as
     * the default branch expects.
     */
    public CalendarFilterChipsUpdater(String query, e5.k_2 onQueryChange, String placeholder, Modifier modifier,
            boolean flag, int changed) {
        variant = 9;
        first = query;
        fourth = onQueryChange;
        second = placeholder;
        third = modifier;
        this.flag = flag;
        this.changed = changed;
    }

    public CalendarFilterChipsUpdater(String selected, e5.k_2 onSelect, List items, boolean flag, Modifier modifier,
            int changed) {
        variant = 3;
        first = selected;
        fourth = onSelect;
        third = items;
        this.flag = flag;
        second = modifier;
        this.changed = changed;
    }

    public CalendarFilterChipsUpdater(List items, boolean flag, e5.a_2 onClick, e5.k_2 onItem, Modifier modifier,
            int changed) {
        variant = 5;
        third = items;
        this.flag = flag;
        first = onClick;
        fourth = onItem;
        second = modifier;
        this.changed = changed;
    }

    /**
     * Fixes variant 7 and puts the first callback in fourth and the second in first; case 7 reads
     * fourth before first, so ItemList gets them in the original order.
     */
    public CalendarFilterChipsUpdater(List items, boolean flag, e5.k_2 onFirst, e5.k_2 onSecond,
            Modifier.Companion companion, int changed) {
        variant = 7;
        third = items;
        this.flag = flag;
        fourth = onFirst;
        first = onSecond;
        second = companion;
        this.changed = changed;
    }
}
