/*
 * Re-runs one of thirty composable calls, chosen by kind, using three captured objects and a saved
 * change mask. Each constructor fixes kind and spreads its three objects over $cardSlot,
 * $onAlbumClick and $context in its own order. invoke takes the Composer as its first argument,
 * casts the three fields to the types the chosen composable expects, and calls it with a mask
 * derived from changed. The only shared state is these final fields, so one instance can be
 * invoked any number of times with the same arguments, and every branch returns Unit.INSTANCE.
 */
package ui.profile.components;

import app.profile.MultiLambda;

import kotlin.Function;
import kotlin.Unit;

import ui.calendar.CalendarViewModel;
import ui.calendar.EventDetailComposables;
import ui.calendar.CalendarComposables;
import ui.calendar.CalendarSearchScreen;
import ui.calendar.UploadEventActivitySheetKt;

import ui.calendar.components.CalendarItemCardKt;
import ui.calendar.components.ContentCreationOptionsSheetKt;
import ui.calendar.components.ContentTypeOption;

import ui.chat.ChatListScreenKt;
import ui.chat.NewChatScreenKt;
import ui.chat.NewChatViewModel;

import app.ui.collection.CollectionComposables;

import ui.collection.album.CollectionAlbumShareScreenKt;
import ui.collection.album.AlbumCreationFlowKt;
import album.AlbumCreationViewModel;

import app.ui.components.EventSearchSheetKt;
import app.ui.components.CollectionAlbumSearchSheetKt;
import app.ui.components.CollectionAlbumSearchViewModel;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import c2.E_2;

import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage;
import com.zalrivel.zalrivel.domain.model.CollectionAlbum;
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem;
import com.zalrivel.zalrivel.domain.model.EventType;
import com.zalrivel.zalrivel.domain.model.Music;
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ui.collection.post.CollectionPostCreationScreenKt;
import ui.collection.post.CollectionPostCreationViewModel;

import ui.collection.usercollection.UserCollectionScreenKt;

import app.sybeza.SybeZaScreenKt;
import app.sybeza.SybeZaViewModel;

import app.ui.discussion.DiscussionCreationScreenKt;

import ui.feed.FeedScreenKt;
import ui.feed.FeedSearchScreenKt;

import app.ui.imagesearch.ImageSearchScreenKt;

/**
 * One Function2 class serves many call sites, and kind decides which composable runs. Adding a
 * target therefore means adding a new case here and a constructor call with a matching kind and
 * slot order.
 */
public final
class AlbumFlowUpdateScope implements Function2 {
    /**
     * Change mask saved at construction. Every case ORs in 1 and passes the result through
     * updateChangedFlags, so a stored 0 is sent on as updateChangedFlags(1).
     */
    public final int changed;
    /**
     * First object slot, whose type depends on kind. For example, it holds a CollectionAlbum for
     * kind 0, a CalendarViewModel for kinds 1 and 2, and a Function1 for kind 12.
     */
    public final Object $cardSlot;
    /**
     * Selects the case in invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls through to the SearchHistoryItem call.
     */
    public final int kind;
    /**
     * Second object slot, usually a callback. Kind 3 reads it as a String, kind 15 as a Bitmap and
     * kind 16 as a Modifier.Companion.
     */
    public final Object $onAlbumClick;
    /**
     * Third object slot, commonly a Modifier or a view model. Kind 1 reads it as a Function2, kind
     * 22 as a MultiLambda and kind 28 as a ComposableLambda.
     */
    public final Object $context;

    /**
     * Six-argument constructor: obj goes to $cardSlot, obj2 to $onAlbumClick and obj3 to $context,
     * with i going to changed and i2 to kind. The five-argument Object constructor at the end of
     * the class swaps where obj2 and obj3 land, so the two are not interchangeable.
     */
    public AlbumFlowUpdateScope(Object obj, Object obj2, Object obj3, int i, int i2, boolean z) {
        this.kind = i2;
        this.$cardSlot = obj;
        this.$onAlbumClick = obj2;
        this.$context = obj3;
        this.changed = i;
    }

    /**
     * Casts the first argument to Composer and reads the second as a Number; the call itself
     * depends only on kind and the captured fields. Fields are stored as Object, so a slot holding
     * the wrong type for its kind throws ClassCastException here rather than at construction.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            // Profile album card: $cardSlot is the album, $context the Modifier and $onAlbumClick
            // the click callback. The arguments therefore reach the target in a different order
            // from the field declarations.
            case 0:
                ((Number) obj2).intValue();
                // changed | 1 sets the lowest bit before normalizing. For example, changed = 6
                // gives 7 to updateChangedFlags, and changed = 7 stays 7.
                ProfileTabViewKt.collectionAlbumCard((CollectionAlbum) this.$cardSlot, (Modifier) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                // Here $context is the second argument and must be a Function2, while
                // $onAlbumClick supplies the Function0.
                CalendarComposables.CalendarScreen((CalendarViewModel) this.$cardSlot, (Function2) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                // Both Function0 slots are passed, $onAlbumClick first and then $context.
                CalendarSearchScreen.SearchScreen((CalendarViewModel) this.$cardSlot, (Function0) this.$onAlbumClick, (Function0) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                // All three slots hold Strings, passed as $cardSlot, $context, $onAlbumClick.
                // Building this kind with the other Object constructor would swap the second and
                // third String arguments.
                EventDetailComposables.EventDetailTitleSection((String) this.$cardSlot, (String) this.$context, (String) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                // $onAlbumClick is the Function0 and $context the Function2 for the report sheet.
                EventDetailComposables.EventReportSheet((String) this.$cardSlot, (Function0) this.$onAlbumClick, (Function2) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Number) obj2).intValue();
                // EventType comes from $cardSlot, the String from $context and the Function1 from
                // $onAlbumClick.
                UploadEventActivitySheetKt.typeSelectionSection((EventType) this.$cardSlot, (String) this.$context, (Function1) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Number) obj2).intValue();
                // Date picker layout: the current value is in $cardSlot, a Function1 in $context
                // and a Function0 in $onAlbumClick.
                UploadEventActivitySheetKt.datePickerDialog((LocalDate) this.$cardSlot, (Function1) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Number) obj2).intValue();
                // Same slot layout as kind 6, with a LocalTime in place of the LocalDate.
                UploadEventActivitySheetKt.timePickerDialog((LocalTime) this.$cardSlot, (Function1) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) obj2).intValue();
                // $cardSlot must be an ArrayList, not just any List, or the cast fails.
                // $onAlbumClick is passed before $context here.
                UploadEventActivitySheetKt.selectedGroupsPreview((ArrayList) this.$cardSlot, (Function0) this.$onAlbumClick, (Function1) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Number) obj2).intValue();
                // Kinds 9, 10 and 11 share one layout: the item in $cardSlot, a Function0 in
                // $onAlbumClick and a Modifier in $context.
                CalendarItemCardKt.CalendarItemCard((EnhancedCalendarItem) this.$cardSlot, (Function0) this.$onAlbumClick, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Number) obj2).intValue();
                ContentCreationOptionsSheetKt.ContentTypeButton((ContentTypeOption) this.$cardSlot, (Function0) this.$onAlbumClick, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Number) obj2).intValue();
                ChatListScreenKt.ChatListItem((ChatWithLastMessage) this.$cardSlot, (Function0) this.$onAlbumClick, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Number) obj2).intValue();
                // Kinds 12, 13, 14, 18 and 24 pass $onAlbumClick first, then $cardSlot, then
                // $context. This fits the Function0/Function/Object constructor, which stores its
                // Function0 in $onAlbumClick.
                NewChatScreenKt.newChatScreen((Function0) this.$onAlbumClick, (Function1) this.$cardSlot, (NewChatViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Number) obj2).intValue();
                CollectionComposables.cardSearchBar((Function0) this.$onAlbumClick, (Function0) this.$cardSlot, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Number) obj2).intValue();
                AlbumCreationFlowKt.AlbumCreationFlow((Function0) this.$onAlbumClick, (Function1) this.$cardSlot, (AlbumCreationViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Number) obj2).intValue();
                // The Card comes from $cardSlot and the Bitmap from $onAlbumClick. A null Bitmap
                // passes the cast, since casting null never throws.
                CollectionAlbumShareScreenKt.shareCardView((Card) this.$cardSlot, (Bitmap) this.$onAlbumClick, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Number) obj2).intValue();
                // $onAlbumClick must be the Modifier.Companion object itself or null; any other
                // Modifier fails this cast.
                ImageSearchScreenKt.ImageSearchScreen((E_2) this.$cardSlot, (Function1) this.$context, (Modifier.Companion) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Number) obj2).intValue();
                // The tag Set comes from $cardSlot, a Function0 from $onAlbumClick and a Function1
                // from $context.
                CollectionPostCreationScreenKt.GroupTagsSection((Set) this.$cardSlot, (Function0) this.$onAlbumClick, (Function1) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Number) obj2).intValue();
                CollectionPostCreationScreenKt.CollectionPostCreationSheet((Function0) this.$onAlbumClick, (Function0) this.$cardSlot, (CollectionPostCreationViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Number) obj2).intValue();
                // Both callbacks are Function1 here: $context is passed second and $onAlbumClick
                // third.
                UserCollectionScreenKt.CardsSection((List) this.$cardSlot, (Function1) this.$context, (Function1) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Number) obj2).intValue();
                UserCollectionScreenKt.UserCollectionCardView((Card) this.$cardSlot, (Function0) this.$onAlbumClick, (Function0) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Number) obj2).intValue();
                // $cardSlot holds the Function1 and $onAlbumClick the Function0, with the view
                // model in $context.
                CollectionAlbumSearchSheetKt.collectionAlbumSearchSheet((Function1) this.$cardSlot, (Function0) this.$onAlbumClick, (CollectionAlbumSearchViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Number) obj2).intValue();
                // $context must be a MultiLambda; the String is in $cardSlot and the Function0 in
                // $onAlbumClick.
                EventSearchSheetKt.searchBar((String) this.$cardSlot, (MultiLambda) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Number) obj2).intValue();
                // $cardSlot holds a Function2 here rather than data.
                SybeZaScreenKt.SybeZaScreen((Function2) this.$cardSlot, (Function0) this.$onAlbumClick, (SybeZaViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Number) obj2).intValue();
                DiscussionCreationScreenKt.DiscussionCreationScreen((Function0) this.$onAlbumClick, (Function1) this.$cardSlot, (DiscussionCreationViewModel) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Number) obj2).intValue();
                // Kinds 25 and 27 share one layout: the previewed item in $cardSlot, a String in
                // $context and a Function0 in $onAlbumClick.
                DiscussionCreationScreenKt.MusicPreview((Music) this.$cardSlot, (String) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Number) obj2).intValue();
                // $cardSlot must again be an ArrayList, with the Function1 in $onAlbumClick and
                // the Modifier in $context.
                DiscussionCreationScreenKt.EditableMediaCarousel((ArrayList) this.$cardSlot, (Function1) this.$onAlbumClick, (Modifier) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ((Number) obj2).intValue();
                DiscussionCreationScreenKt.CollectionAlbumPreview((CollectionAlbum) this.$cardSlot, (String) this.$context, (Function0) this.$onAlbumClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ((Number) obj2).intValue();
                // $context must be a ComposableLambda, passed as the third argument.
                FeedScreenKt.recommendedSection((String) this.$cardSlot, (Function0) this.$onAlbumClick, (ComposableLambda) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for kind 29 and for every other value outside 0 to 28. A mistyped kind
            // therefore renders SearchHistoryItem or fails a cast instead of raising a clear
            // error.
            default:
                ((Number) obj2).intValue();
                FeedSearchScreenKt.SearchHistoryItem((String) this.$cardSlot, (Function0) this.$onAlbumClick, (Function0) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the Function0 in $onAlbumClick and the Function in $cardSlot, so callers pass the
     * callback first. This layout matches the kinds that read $onAlbumClick, $cardSlot and
     * $context in that order.
     */
    public AlbumFlowUpdateScope(Function0 function0, Function function, Object obj, int i, int i2) {
        this.kind = i2;
        this.$onAlbumClick = function0;
        this.$cardSlot = function;
        this.$context = obj;
        this.changed = i;
    }

    /**
     * Five-argument Object constructor: obj2 goes to $context and obj3 to $onAlbumClick, the
     * opposite of the six-argument one. The same three arguments thus land in different fields
     * depending on which constructor is used.
     */
    public AlbumFlowUpdateScope(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.$cardSlot = obj;
        this.$context = obj2;
        this.$onAlbumClick = obj3;
        this.changed = i;
    }
}
