/*
 * Restarts one of thirteen composables with arguments captured at construction: kind picks the
 * target, three untyped slots and a boolean hold its inputs, and changed holds the caller's change
 * mask. Each constructor writes the slots in its own parameter order, and invoke() casts them back
 * to the types the chosen composable expects. The constructor used for a kind must therefore put
 * each value where that kind reads it, or recomposition fails with ClassCastException.
 */
package app.profile;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.lambdas.CardDetectionView;
import app.ui.callbacks.UploadCardScreenKt;
import app.ui.journal.JournalCameraScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.calendar.UploadEventActivitySheetKt;
import ui.calendar.components.CalendarDateSelector;
import ui.calendar.components.CalendarFilterChips;
import ui.calendar.components.FilterChip;
import ui.calendar.components.ProfileIconModel;
import ui.collection.album.AlbumDetailScreenKt;
import ui.feed.detail.CommentThreadScreenKt;
import ui.profile.components.ProfileTabViewKt;
import ui.settings.FeedbackScreenKt;
import ui.settings.IssueReportScreenKt;
import ui.settings.ProfileItemModel;
import ui.settings.SeverityLevel;

import com.zalrivel.zalrivel.domain.model.Card;
import com.zalrivel.zalrivel.domain.model.Comment;
import com.zalrivel.zalrivel.domain.model.UserProfile;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterChipButtonUpdater implements Function2 {
    // Selects which composable invoke() recomposes with the captured values.
    public final int kind;
    /**
     * Holds the model for most kinds, such as a UserProfile, Card or Uri, but a Function0 for kind
     * 5 and a Function1 for kind 9.
     */
    public final Object primary;
    /**
     * Usually a Function0 callback; kind 4 reads it as a List and kind 11 as a String.
     */
    public final Object secondary;
    /**
     * Holds a Modifier, Modifier.Companion, Map, String or callback depending on kind; its type is
     * checked only by the cast in invoke(), not at construction.
     */
    public final Object tertiary;
    public final boolean flag;
    /**
     * The change mask of the call being restarted; invoke() sets its lowest bit before passing it
     * on, so 48 becomes 49.
     */
    public final int changed;

    /**
     * Stores obj, obj2 and function into primary, secondary and tertiary in that order; the
     * Function type lets tertiary be a Function0, as kind 0 reads it, or a Function1, as kind 4
     * does.
     */
    public FilterChipButtonUpdater(Object obj, Object obj2, Function function, boolean z, int i, int i2) {
        this.kind = i2;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = function;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 11 each have a case; any other value, such as 12 or a negative number, takes
        // the default branch.
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException if the runtime passes anything but a Composer
                // and an Integer.
                Composer composerImpl = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets bit 0, which the Compose runtime treats as forcing the restarted
                // call to recompose; updateChangedFlags then adjusts the other bits for that call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.profileHeaderSection((UserProfile) this.primary, this.flag, (Function0) this.secondary, (Function0) this.tertiary, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composerImpl2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The list comes from primary, the map from tertiary and the callback from
                // secondary, matching the constructor that takes (obj, obj2, flag, function0).
                ProfileTabViewKt.drawActivityTabContent((List) this.primary, (Map) this.tertiary, this.flag, (Function0) this.secondary, composerImpl2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composerImpl3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedbackScreenKt.CategoryButton((ProfileItemModel) this.primary, this.flag, (Function0) this.secondary, (Modifier) this.tertiary, composerImpl3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composerImpl4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                IssueReportScreenKt.PriorityButton((SeverityLevel) this.primary, this.flag, (Function0) this.secondary, (Modifier) this.tertiary, composerImpl4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composerImpl5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 4 reads secondary as a List rather than a callback and passes the boolean
                // last.
                UploadCardScreenKt.ArtistSelectionGrid((Set) this.primary, (List) this.secondary, (Function1) this.tertiary, this.flag, composerImpl5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composerImpl6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // primary goes to the fourth parameter, so the dedicated constructor's arguments
                // come back in their original order: (true, a, b, c) is stored as flag,
                // secondary=a, tertiary=b, primary=c and replayed as (true, a, b, c).
                UploadEventActivitySheetKt.cameraBottomControls(this.flag, (Function0) this.secondary, (Function0) this.tertiary, (Function0) this.primary, composerImpl6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composerImpl7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 6, 7 and 9 cast tertiary to Modifier.Companion, so only the bare Modifier
                // object fits there, not a chained modifier.
                CalendarFilterChips.FilterChipButton((FilterChip) this.primary, this.flag, (Function0) this.secondary, (Modifier.Companion) this.tertiary, composerImpl7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composerImpl8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalendarDateSelector.SelectorItem((ProfileIconModel) this.primary, this.flag, (Function0) this.secondary, (Modifier.Companion) this.tertiary, composerImpl8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composerImpl9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlbumDetailScreenKt.albumCardView((Card) this.primary, this.flag, (Function0) this.secondary, (Function0) this.tertiary, composerImpl9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composerImpl10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CardDetectionView.CardDetectionScreen(this.flag, (Function0) this.secondary, (Function1) this.primary, (Modifier.Companion) this.tertiary, composerImpl10, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composerImpl11 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommentThreadScreenKt.ThreadReplyRow((Comment) this.primary, (Function0) this.secondary, (Function0) this.tertiary, this.flag, composerImpl11, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composerImpl12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The slots are passed in the same order the dedicated kind-11 constructor takes
                // them: String, Function1, UserProfile, then the flag.
                JournalCameraScreenKt.UserContentSection((String) this.secondary, (Function1) this.tertiary, (UserProfile) this.primary, this.flag, composerImpl12, updateChangedFlags12);
                return Unit.INSTANCE;
            default:
                Composer composerImpl13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Every kind outside 0 to 11 lands here and needs primary to hold a Uri and
                // tertiary a String.
                JournalCameraScreenKt.MediaPreviewSection((Uri) this.primary, (String) this.tertiary, this.flag, (Function0) this.secondary, composerImpl13, updateChangedFlags13);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores obj into primary, obj2 into tertiary and the callback into secondary, so the second
     * positional value ends up in the third slot.
     */
    public FilterChipButtonUpdater(Object obj, Object obj2, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.primary = obj;
        this.tertiary = obj2;
        this.flag = z;
        this.secondary = function0;
        this.changed = i;
    }

    /**
     * Same slot assignment as the constructor above, with the boolean taken before the callback
     * and obj2 after it.
     */
    public FilterChipButtonUpdater(Object obj, boolean z, Function0 function0, Object obj2, int i, int i2) {
        this.kind = i2;
        this.primary = obj;
        this.flag = z;
        this.secondary = function0;
        this.tertiary = obj2;
        this.changed = i;
    }

    public FilterChipButtonUpdater(String str, Function1 function1, UserProfile userProfile, boolean z, int i) {
        this.kind = 11;
        this.secondary = str;
        this.tertiary = function1;
        this.primary = userProfile;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Fixes kind to 5 and keeps all three callbacks, putting the last one in primary.
     */
    public FilterChipButtonUpdater(boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = 5;
        this.flag = z;
        this.secondary = function0;
        this.tertiary = function02;
        this.primary = function03;
        this.changed = i;
    }

    /**
     * Fixes kind to 9; the Function1 goes to primary and the companion to tertiary, which invoke()
     * reads back as Modifier.Companion.
     */
    public FilterChipButtonUpdater(boolean z, Function0 function0, Function1 function1, Modifier.Companion companion, int i) {
        this.kind = 9;
        this.flag = z;
        this.secondary = function0;
        this.primary = function1;
        this.tertiary = companion;
        this.changed = i;
    }
}
