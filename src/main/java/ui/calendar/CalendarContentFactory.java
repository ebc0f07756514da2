/*
 * Restart body shared by four composables: each constructor captures one composable's arguments
 * into the same generic slots and sets a variant, and invoke casts the slots back and calls the
 * matching composable. Variants 0 and 1 call dateTimeSectionInternal and GroupSelectionGrid, and
 * variants 2 and 3 call FriendsListContent and SearchResultsContent from the friend list screen.
 * Every call receives the stored flags ORed with 1 and passed through updateChangedFlags.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.friend.FriendListScreenKt;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

public final class CalendarContentFactory implements Function2 {
    /**
     * Selects which composable invoke calls; only the constructors set it, to a value from 0 to 3.
     */
    public final int variant;
    /**
     * The first, second and third slots hold different types in each variant, and only the
     * constructor that set the variant fixes that layout, so invoke must cast each slot exactly as
     * that constructor stored it.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Function1 callback;
    public final Object third;
    public final Function handler;
    public final int flags;

    /**
     * Variant 0 stores the boolean in flag, the two date-times in first and second, the
     * unsaved-changes callback in third and the content callback in handler.
     */
    public CalendarContentFactory(boolean $flag, LocalDateTime $startDate, LocalDateTime $endDate, Function1 $callback, Function1 $onUnsavedChanges, Function1 $content, int i) {
        this.variant = 0;
        this.flag = $flag;
        this.first = $startDate;
        this.second = $endDate;
        this.callback = $callback;
        this.third = $onUnsavedChanges;
        this.handler = $content;
        this.flags = i;
    }

    public CalendarContentFactory(List $availableGroups, List $selectedGroups, Set $enabledGroupIds, Function1 $callback, boolean $showAllGroups, Function0 $content, int i) {
        this.variant = 1;
        this.first = $availableGroups;
        this.second = $selectedGroups;
        this.third = $enabledGroupIds;
        this.callback = $callback;
        this.flag = $showAllGroups;
        this.handler = $content;
        this.flags = i;
    }

    /**
     * Variant 2 departs from the common layout: emptyContent goes into second and onFriendClick
     * into handler, and invoke reads them back from those slots in the order FriendsListContent
     * expects.
     */
    public CalendarContentFactory(List $friends, boolean $isLoading, Function1 $onDelete, Function1 $onUpdateNickname, Function0 $emptyContent, Function1 $onFriendClick, int i) {
        this.variant = 2;
        this.first = $friends;
        this.flag = $isLoading;
        this.callback = $onDelete;
        this.third = $onUpdateNickname;
        this.second = $emptyContent;
        this.handler = $onFriendClick;
        this.flags = i;
    }

    /**
     * Variant 3 stores the search query String in second; anything other than a String there would
     * fail the cast in invoke.
     */
    public CalendarContentFactory(List $activeResults, String $searchQuery, boolean $isSearching, Function1 $onAddFriend, Function1 $displayNameFor, Function0 $emptyContent, int i) {
        this.variant = 3;
        this.first = $activeResults;
        this.second = $searchQuery;
        this.flag = $isSearching;
        this.callback = $onAddFriend;
        this.third = $displayNameFor;
        this.handler = $emptyContent;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UploadEventActivitySheetKt.dateTimeSectionInternal(this.flag, (LocalDateTime) this.first, (LocalDateTime) this.second, this.callback, (Function1) this.third, (Function1) this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UploadEventActivitySheetKt.GroupSelectionGrid((List) this.first, (List) this.second, (Set) this.third, this.callback, this.flag, (Function0) this.handler, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here third is cast to Function1 and second to Function0, matching where the
                // variant 2 constructor placed onUpdateNickname and emptyContent.
                FriendListScreenKt.FriendsListContent((List) this.first, this.flag, this.callback, (Function1) this.third, (Function0) this.second, (Function1) this.handler, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                FriendListScreenKt.SearchResultsContent((List) this.first, (String) this.second, this.flag, this.callback, (Function1) this.third, (Function0) this.handler, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
