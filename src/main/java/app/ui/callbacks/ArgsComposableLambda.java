/*
 * Packs the arguments of one of sixteen composable calls into a two-argument function object, so
 * the call can be made later through invoke with a Composer and an Integer. Each constructor
 * records a variant number, five untyped argument slots and a changed mask. invoke switches on
 * variant, casts the slots back to the target's parameter types, and calls that composable with
 * the stored mask passed through RecomposeScopeImplKt.updateChangedFlags. A slot's meaning depends
 * entirely on variant, so the constructor that set variant and the case that reads it must agree.
 * Every case returns kotlin.Unit.INSTANCE.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zalrivel.zalrivel.data.remote.CollectionAlbum;
import com.zalrivel.zalrivel.domain.model.Artist;
import com.zalrivel.zalrivel.domain.model.FriendRequest;
import com.zalrivel.zalrivel.domain.model.Group;
import com.zalrivel.zalrivel.domain.model.Series;
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import app.ui.journal.JournalCameraScreenKt;
import app.ui.journal.JournalCreationUiState;
import app.ui.components.CollectionReportViewModel;
import app.carddetail.CardDetailScreenKt;
import app.discussion.FriendFilter;
import app.discussion.SortMode;
import app.feed.components.DiscussionSortMenuKt;
import ui.calendar.CalendarSearchScreen;
import calendar.EventInfoRows;
import ui.chat.ChatRoomKt;
import ui.chat.GifViewModel;
import album.AlbumFlowCallback;
import ui.collection.album.AlbumSettingsComposables;
import ui.collection.album.CollectionAlbumShareScreenKt;
import ui.friend.FriendListScreenKt;
import ui.groupdetail.GroupDetailScreenKt;

import resolver.ViewModelResolver;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ArgsComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the case in invoke. The typed constructors fix it at 3, 6, 9, 11, 13, 14 or 15, and
     * the generic ones take it from the caller. Any value with no case label of its own, 15
     * included, runs the default branch.
     */
    public final int variant;
    /**
     * first through fifth have no fixed type: first holds a Group in variant 9 but a List in
     * variant 3. Reading a slot under the wrong variant throws ClassCastException at the cast in
     * invoke.
     */
    public final Object first;
    /**
     * Changed mask captured at construction. invoke never uses the Integer passed to it and always
     * sends this value with bit 1 added.
     */
    public final int changed;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Fixes variant 9. The factory is stored in fifth and the view model in fourth, which is the
     * order case 9 reads them back.
     */
    public ArgsComposableLambda(Group group, Artist artist, Series series, kotlin.jvm.functions.Function0 composeNodeFactory, CollectionReportViewModel collectionReportViewModel, int i) {
        this.variant = 9;
        this.first = group;
        this.second = artist;
        this.third = series;
        this.fifth = composeNodeFactory;
        this.fourth = collectionReportViewModel;
        this.changed = i;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer; obj2 is only cast and dereferenced,
     * through intValue or getClass, and its value is dropped. In every case the stored values
     * reach the target in the same order as the parameters of the constructor that set that
     * variant, so slot names say nothing about argument position. For example, the Bitmap
     * constructor fills fifth, first, second, third, fourth, and the default branch reads them in
     * exactly that order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets the low bit, which is the force flag in Compose's changed masks.
                // With changed = 6 the value handed to updateChangedFlags is 7, and with changed =
                // 0 it is 1. Every case repeats this step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variant 0 comes from the five-Object constructor, which stores its arguments
                // first through fifth in order, matching this call.
                UploadCardScreenKt.SelectionDialog((List) this.first, (String) this.second, (Set) this.third, (kotlin.jvm.functions.Function1) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = (String) this.fourth;
                ImageEditor imageEditor = (ImageEditor) this.fifth;
                // Also built by the five-Object constructor. str and imageEditor are pulled into
                // locals but are still passed in slot order, first to fifth.
                UploadCardScreenKt.UploadCardScreen((c2.E_2) this.first, (String) this.second, (String) this.third, str, imageEditor, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variant 2 comes from the constructor with a Serializable parameter, which swaps
                // its first two arguments into second and first. Reading second before first
                // restores the caller's order, and the String in fourth fits the Serializable
                // parameter.
                EventInfoRows.infoRows((String) this.second, (String) this.first, (String) this.third, (String) this.fourth, (String) this.fifth, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory = (kotlin.jvm.functions.Function0) this.fifth;
                Modifier modifier = (Modifier) this.third;
                // Variant 3 passes a list, two Function1 values, a factory and a Modifier in the
                // List constructor's order. second and fourth share a type, so swapping them would
                // exchange the two callbacks without any cast error.
                CalendarSearchScreen.SearchResults((List) this.first, (kotlin.jvm.functions.Function1) this.fourth, (kotlin.jvm.functions.Function1) this.second, composeNodeFactory, modifier, composer4, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str2 = (String) this.second;
                String str3 = (String) this.fourth;
                kotlin.jvm.functions.Function0 composeNodeFactory2 = (kotlin.jvm.functions.Function0) this.fifth;
                // Variant 4 is built by the five-Object constructor. first is an ImageVector and
                // second through fourth are Strings, read in slot order.
                CardDetailScreenKt.DetailRow((ImageVector) this.first, str2, (String) this.third, str3, composeNodeFactory2, composer5, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str4 = (String) this.second;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.first;
                GifViewModel gifViewModel = (GifViewModel) this.third;
                // Variants 5 and 12 share the String-first constructor, which places its arguments
                // into second, fifth, fourth, first and third. Here third is cast to GifViewModel.
                ChatRoomKt.ChatRoom(str4, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function1) this.fourth, function1, gifViewModel, composer6, iUpdateChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CollectionAlbum collectionAlbum = (CollectionAlbum) this.first;
                kotlin.jvm.functions.Function0 composeNodeFactory3 = (kotlin.jvm.functions.Function0) this.second;
                AlbumFlowCallback albumFlowCallback = (AlbumFlowCallback) this.third;
                // Variant 6: the album constructor places album, Function0, Function1, Function0
                // and callback into first, fifth, fourth, second and third, the order read here.
                AlbumSettingsComposables.AlbumSettings(collectionAlbum, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function1) this.fourth, composeNodeFactory3, albumFlowCallback, composer7, iUpdateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variants 7 and 8 come from the Serializable constructor. second is the album,
                // first the list, and fourth a byte array carried through the Serializable
                // parameter.
                CollectionAlbumShareScreenKt.CollectionAlbumShareScreen((CollectionAlbum) this.second, (List) this.first, (Map) this.third, (byte[]) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, composer8, iUpdateChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CollectionAlbum collectionAlbum2 = (CollectionAlbum) this.second;
                byte[] bArr = (byte[]) this.fourth;
                Modifier.Companion companion = (Modifier.Companion) this.fifth;
                // Differs from variant 7 only in the target and in fifth, which must be
                // Modifier.Companion itself rather than a Function0.
                CollectionAlbumShareScreenKt.CollectionAlbumSharePreview(collectionAlbum2, (List) this.first, (Map) this.third, bArr, companion, composer9, iUpdateChangedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory4 = (kotlin.jvm.functions.Function0) this.fifth;
                CollectionReportViewModel collectionReportViewModel = (CollectionReportViewModel) this.fourth;
                // fourth holds the view model and fifth the factory, so fifth is passed before
                // fourth, following the first constructor.
                ViewModelResolver.CollectionReportContent((Group) this.first, (Artist) this.second, (Series) this.third, composeNodeFactory4, collectionReportViewModel, composer10, iUpdateChangedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.fourth;
                Modifier.Companion companion2 = (Modifier.Companion) this.fifth;
                // Variant 10 uses the five-Object constructor. third and fourth are both
                // Function2, and fifth must be the Modifier.Companion object itself, since any
                // other Modifier fails this cast.
                DiscussionSortMenuKt.DiscussionSortMenu((SortMode) this.first, (FriendFilter) this.second, (kotlin.jvm.functions.Function2) this.third, callback, companion2, composer11, iUpdateChangedFlags11);
                return kotlin.Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The four Function0 callbacks share one type. Only this order of fifth, second,
                // third, fourth, set by the FriendRequest constructor, keeps each callback
                // attached to its own parameter.
                FriendListScreenKt.FriendRequestItem((FriendRequest) this.first, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, composer12, iUpdateChangedFlags12);
                return kotlin.Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str5 = (String) this.second;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.first;
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.third;
                // Same slot layout as variant 5, but third is cast to Function1. The Object
                // parameter of the shared constructor must therefore carry a Function1 when the
                // variant is 12.
                GroupDetailScreenKt.GroupDetailScreen(str5, (kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function1) this.fourth, function12, function13, composer13, iUpdateChangedFlags13);
                return kotlin.Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JournalCreationViewModel journalCreationViewModel = (JournalCreationViewModel) this.second;
                kotlin.jvm.functions.Function0 composeNodeFactory5 = (kotlin.jvm.functions.Function0) this.third;
                kotlin.jvm.functions.Function0 composeNodeFactory6 = (kotlin.jvm.functions.Function0) this.fourth;
                // The UI state and view model sit in first and second, then three Function0 values
                // are read from fifth, third and fourth as the journal constructor stored them.
                JournalCameraScreenKt.JournalCreationContent((JournalCreationUiState) this.first, journalCreationViewModel, (kotlin.jvm.functions.Function0) this.fifth, composeNodeFactory5, composeNodeFactory6, composer14, iUpdateChangedFlags14);
                return kotlin.Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) this.third;
                kotlin.jvm.functions.Function0 composeNodeFactory7 = (kotlin.jvm.functions.Function0) this.fifth;
                // The String-and-List constructor stores string, Function1, list, Function1 and
                // factory into second, fourth, first, third and fifth, which is the order passed
                // here.
                JournalCameraScreenKt.TopicField((String) this.second, (kotlin.jvm.functions.Function1) this.fourth, (List) this.first, function14, composeNodeFactory7, composer15, iUpdateChangedFlags15);
                return kotlin.Unit.INSTANCE;
            // Runs for variant 15 from the Bitmap constructor and for any other value without a
            // case. A generic constructor given a number outside 0 to 14 therefore reaches
            // CapturePreview, whose casts need four Function0 values and a Bitmap in the slots.
            default:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 composeNodeFactory8 = (kotlin.jvm.functions.Function0) this.third;
                Bitmap bitmap = (Bitmap) this.fourth;
                JournalCameraScreenKt.CapturePreview((kotlin.jvm.functions.Function0) this.fifth, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, composeNodeFactory8, bitmap, composer16, iUpdateChangedFlags16);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 6 for AlbumSettings. The spread of assignments below is exactly what case 6
     * reads back.
     */
    public ArgsComposableLambda(CollectionAlbum collectionAlbum, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 composeNodeFactory2, AlbumFlowCallback albumFlowCallback, int i) {
        this.variant = 6;
        this.first = collectionAlbum;
        this.fifth = composeNodeFactory;
        this.fourth = function1;
        this.second = composeNodeFactory2;
        this.third = albumFlowCallback;
        this.changed = i;
    }

    /**
     * Fixes variant 11. The four Function0 values land in fifth, second, third and fourth, in
     * parameter order.
     */
    public ArgsComposableLambda(FriendRequest friendRequest, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function0 composeNodeFactory3, kotlin.jvm.functions.Function0 composeNodeFactory4, kotlin.jvm.functions.Function0 composeNodeFactory5, int i) {
        this.variant = 11;
        this.first = friendRequest;
        this.fifth = composeNodeFactory2;
        this.second = composeNodeFactory3;
        this.third = composeNodeFactory4;
        this.fourth = composeNodeFactory5;
        this.changed = i;
    }

    /**
     * Fixes variant 15, which has no case label and is handled by the default branch.
     */
    public ArgsComposableLambda(kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function0 composeNodeFactory3, kotlin.jvm.functions.Function0 composeNodeFactory4, Bitmap bitmap, int i) {
        this.variant = 15;
        this.fifth = composeNodeFactory;
        this.first = composeNodeFactory2;
        this.second = composeNodeFactory3;
        this.third = composeNodeFactory4;
        this.fourth = bitmap;
        this.changed = i;
    }

    /**
     * Stores the five objects first to fifth in order and takes the variant from the last int. The
     * int just before it is the changed mask. Cases 0, 1, 4 and 10 read their slots in this plain
     * order.
     */
    public ArgsComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.changed = i;
    }

    /**
     * Like the five-Object constructor, but obj goes into second and obj2 into first. Cases 2, 7
     * and 8 read second first, so the callee sees the caller's order. The Serializable slot
     * accepts the String of case 2 and the byte array of cases 7 and 8.
     */
    public ArgsComposableLambda(Object obj, Object obj2, Object obj3, Serializable serializable, Object obj4, int i, int i2) {
        this.variant = i2;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
        this.fourth = serializable;
        this.fifth = obj4;
        this.changed = i;
    }

    /**
     * Used for variants 5 and 12. obj lands in third and is later cast to GifViewModel for 5 or to
     * Function1 for 12, so its runtime type must follow the variant passed.
     */
    public ArgsComposableLambda(String str, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Object obj, int i, int i2) {
        this.variant = i2;
        this.second = str;
        this.fifth = composeNodeFactory;
        this.fourth = function1;
        this.first = function12;
        this.third = obj;
        this.changed = i;
    }

    /**
     * Fixes variant 14 for TopicField, with the list stored in first although it is the third
     * parameter.
     */
    public ArgsComposableLambda(String str, kotlin.jvm.functions.Function1 function1, List list, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 composeNodeFactory, int i) {
        this.variant = 14;
        this.second = str;
        this.fourth = function1;
        this.first = list;
        this.third = function12;
        this.fifth = composeNodeFactory;
        this.changed = i;
    }

    /**
     * Fixes variant 3 for SearchResults. The Modifier goes into third and the factory into fifth.
     */
    public ArgsComposableLambda(List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 composeNodeFactory, Modifier modifier, int i) {
        this.variant = 3;
        this.first = list;
        this.fourth = function1;
        this.second = function12;
        this.fifth = composeNodeFactory;
        this.third = modifier;
        this.changed = i;
    }

    /**
     * Fixes variant 13 for JournalCreationContent. The three Function0 values go into fifth, third
     * and fourth.
     */
    public ArgsComposableLambda(JournalCreationUiState journalCreationUiState, JournalCreationViewModel journalCreationViewModel, kotlin.jvm.functions.Function0 composeNodeFactory, kotlin.jvm.functions.Function0 composeNodeFactory2, kotlin.jvm.functions.Function0 composeNodeFactory3, int i) {
        this.variant = 13;
        this.first = journalCreationUiState;
        this.second = journalCreationViewModel;
        this.fifth = composeNodeFactory;
        this.third = composeNodeFactory2;
        this.fourth = composeNodeFactory3;
        this.changed = i;
    }
}
