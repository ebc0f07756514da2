/*
 * Re-invokes ContentSection, the main body of the collection screen, with every argument captured
 * when it was built. The arguments are the selected tab, the loading flag, the title, four lists
 * of albums and cards, the display mode, the filter, the empty-state texts, and the tab, filter,
 * refresh, click and create callbacks. Three changed masks are captured because the argument count
 * is too large for one mask.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeParamLambda implements Function2 {
    public final CollectionTab $state;
    public final boolean $loading;
    public final String $title;
    public final List $albums;
    public final List $cards;
    public final List $uploadedCards;
    public final List $wishlistCards;
    public final boolean $showHeader;
    public final DisplayMode $displayMode;
    public final CollectionFilter $filter;
    public final String $emptyTitle;
    public final String $emptyMessage;
    public final String $actionLabel;
    public final Function1 $onTabSelected;
    public final Function1 $onFilterSelected;
    public final Function0 $onRefresh;
    public final Function1 $onAlbumClick;
    public final Function1 $onCardClick;
    public final Function1 $onCardLongPress;
    public final Function1 $onAddClick;
    public final Function0 $onCreateAlbum;
    /**
     * changed, changed1 and changed2 are passed on in that order, after the composer, matching
     * ContentSection's last three parameters.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    public LargeParamLambda(CollectionTab collectionTab, boolean z, String str, List list, List list2, List list3, List list4, boolean z2, DisplayMode displayMode, CollectionFilter collectionFilter, String str2, String str3, String str4, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function0 function02, int i, int i2, int i3) {
        this.$state = collectionTab;
        this.$loading = z;
        this.$title = str;
        this.$albums = list;
        this.$cards = list2;
        this.$uploadedCards = list3;
        this.$wishlistCards = list4;
        this.$showHeader = z2;
        this.$displayMode = displayMode;
        this.$filter = collectionFilter;
        this.$emptyTitle = str2;
        this.$emptyMessage = str3;
        this.$actionLabel = str4;
        this.$onTabSelected = function1;
        this.$onFilterSelected = function12;
        this.$onRefresh = function0;
        this.$onAlbumClick = function13;
        this.$onCardClick = function14;
        this.$onCardLongPress = function15;
        this.$onAddClick = function16;
        this.$onCreateAlbum = function02;
        this.$changed = i;
        this.$changed1 = i2;
        this.$changed2 = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Only the first mask gets its lowest bit set. For example, 0 becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // changed1 and changed2 go through updateChangedFlags without setting that bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed2);
        // The 21 fields are passed in the same order the constructor took them. Because several
        // neighbouring parameters share a type (List or Function1), swapping two of them would
        // still compile, but it would send the wrong data or callback to ContentSection.
        UserCollectionScreenKt.ContentSection(this.$state, this.$loading, this.$title, this.$albums, this.$cards, this.$uploadedCards, this.$wishlistCards, this.$showHeader, this.$displayMode, this.$filter, this.$emptyTitle, this.$emptyMessage, this.$actionLabel, this.$onTabSelected, this.$onFilterSelected, this.$onRefresh, this.$onAlbumClick, this.$onCardClick, this.$onCardLongPress, this.$onAddClick, this.$onCreateAlbum, $composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
