/*
 * Renders one of twelve small Compose content blocks, chosen by caseIndex, and each block reads
 * the single captured target. Each invoke receives a Composer and an int of change flags. Every
 * branch first checks whether composition can be skipped, then opens an optional trace section and
 * emits its content, then closes the trace and returns UnitValue.value. The content is a text
 * label, a time picker, a snackbar host, or a text button whose click action is remembered per
 * view model. Any caseIndex outside 0 to 10 runs the default branch, which casts target to
 * JournalCreationViewModel, so a mismatched index and target fails with ClassCastException during
 * composition.
 */
package app.ui.callbacks;

import app.profile.ClickHandler;

import ui.collection.album.CollectionComposables;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.zalrivel.zalrivel.data.remote.CollectionAlbum;
import com.zalrivel.zalrivel.domain.model.Comment;
import com.zalrivel.zalrivel.domain.model.EventType;
import com.zalrivel.zalrivel.domain.model.Series;
import com.zalrivel.zalrivel.domain.model.TypeOption;
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

import functions.Function2;
import functions.ComposeNodeFactory;

import core.UnitValue;

import layout.LayoutHelpers;

import ui.collection.album.AddCardsViewModel;
import ui.collection.post.CollectionPostCreationViewModel;
import ui.collection.post.CollectionPostLambdas;
import ui.collection.post.PostCreationActionHandler;
import app.search.TagViewModel;
import app.search.SearchScreenLambdas;
import app.ui.discussion.DiscussionActionCallback;
import app.ui.discussion.EventPreviewCardLambdas;
import app.ui.journal.CameraActionLambda;
import app.ui.journal.CameraComposableSingletons;
import reflection.SortOrderCallbackRef;

/**
 * Composable lambda whose body is selected by caseIndex; target is the captured object.
 */
public final class DialogContentLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction and used only to pick the branch in invoke. Values 0 to 10 select a
     * specific case, and every other value, including negatives, runs the default branch.
     */
    public final int caseIndex;
    /**
     * Each branch casts this differently: Series for 0, EventType for 1, TimePickerState for 2,
     * TypeOption for 3, AddCardsViewModel for 4, CollectionAlbum for 5,
     * CollectionPostCreationViewModel for 6, TagViewModel for 7, Comment for 8,
     * DiscussionCreationViewModel for 9, SnackbarHostState for 10, and JournalCreationViewModel
     * otherwise.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a target of the wrong type only fails later, when
     * invoke casts it.
     */
    public DialogContentLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * p1 must be a Composer and p2 a Number carrying change flags. The work is done as a side
     * effect on the composition, and the return value is always UnitValue.value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // The skip test: when the low two bits of the flags equal 2 and the composer
                // reports skipping, the previous output is reused and nothing is emitted. For
                // flags 6 (binary 110), 6 & 3 = 2, so the group may be skipped. For flags 7, 7 & 3
                // = 3, so the branch always recomposes.
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    // A trace event starts only while tracing is active, and every start is
                    // matched by the traceEventEnd check below, so the begin and end events stay
                    // balanced.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-959042498, intValue, -1, "com.zalrivel.zalrivel.ui.upload.SeriesSelectionDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:777)");
                    // Shows the series name, with every other Text argument left to its default
                    // through the trailing mask 131070.
                    TextKt.Text__4IGK_g(((Series) target).getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-702686197, intValue, -1, "com.zalrivel.zalrivel.ui.calendar.BasicInformationSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:528)");
                    // Same pattern as case 0, except that AppTypography.menuItem is passed as the
                    // style, which is why the flag and mask values differ.
                    TextKt.Text__4IGK_g(((EventType) target).getDisplayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.menuItem, composer, 0, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1264064345, intValue, -1, "com.zalrivel.zalrivel.ui.calendar.TimePickerDialog.<anonymous> (UploadEventActivitySheet.kt:2344)");
                    TimePickerDefaults defaults = TimePickerDefaults.INSTANCE;
                    // background and backgroundLight are read from the composer during
                    // composition, while surface, white and the rest are plain values.
                    long backgroundLight = AppColors.backgroundLight(composer);
                    long background = AppColors.background(composer);
                    long surface = AppColors.surface;
                    // Fills several picker color slots from the theme, using surface three times.
                    // The 0L entries are slots left to their defaults through the trailing masks.
                    TimePickerColors colors = defaults.colors_u3YEpmA(background, 0L, 0L, surface, backgroundLight, surface, 0L, 0L, 0L, 0L, surface, 0L, AppColors.white, AppColors.textPrimary(composer), composer, 199680, 24966, 3014);
                    // Binds the picker to the captured TimePickerState, so the time the user
                    // selects is written into that caller-owned state.
                    TimePickerKt.TimePicker_mT9BvqQ((TimePickerState) target, null, colors, 0, composer, 0, 10);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1219808313, intValue, -1, "com.zalrivel.zalrivel.ui.calendar.TypeSelectionSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:756)");
                    TextKt.Text__4IGK_g(((TypeOption) target).getDisplay(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.optionLabel, composer, 0, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-390950313, intValue, -1, "com.zalrivel.zalrivel.ui.collection.album.AddCardsToAlbumSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCardsToAlbumSheet.kt:105)");
                    // The replace group gives the remembered slot a stable position, so
                    // rememberedValue reads the same slot on every recomposition.
                    composer.startReplaceGroup(1322812975);
                    AddCardsViewModel viewModel = (AddCardsViewModel) target;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    // The click handler is rebuilt only on first composition, when the slot is
                    // still Empty, or when a different view model instance arrives. Otherwise the
                    // stored handler is reused, so TextButton keeps receiving the same onClick
                    // object.
                    if (changedInstance || rememberedAction == Composer.Companion.getEmpty()) {
                        // The 7 selects which ClickHandler action runs against viewModel.
                        rememberedAction = new ClickHandler(viewModel, 7);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ComposeNodeFactory action = (ComposeNodeFactory) rememberedAction;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, CollectionComposables.albumItemLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1405119516, intValue, -1, "com.zalrivel.zalrivel.ui.collection.album.AlbumSettingsFlow.<anonymous> (AlbumSettingsFlow.kt:175)");
                    // The message is a fixed prefix, then the album title, then a fixed suffix,
                    // joined in that order.
                    String message = LayoutHelpers.concat("\u78ba\u5b9a\u8981\u522a\u9664\u300c", ((CollectionAlbum) target).getTitle(), "\u300d\u55ce\uff1f\u6b64\u52d5\u4f5c\u7121\u6cd5\u5fa9\u539f\u3002");
                    long size = TextUnitKt.getSp(16);
                    // Drawn at 16 sp in textSecondary. Because color and size are supplied, the
                    // mask here is 131058 rather than 131070.
                    TextKt.Text__4IGK_g(message, null, AppColors.textSecondary(composer), size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-54395226, intValue, -1, "com.zalrivel.zalrivel.ui.collection.post.CollectionPostCreationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CollectionPostCreationScreen.kt:128)");
                    composer.startReplaceGroup(-874503488);
                    CollectionPostCreationViewModel viewModel = (CollectionPostCreationViewModel) target;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    // Same remember rule as case 4: a new handler is made only for a new view
                    // model instance or an empty slot.
                    if (changedInstance || rememberedAction == Composer.Companion.getEmpty()) {
                        // The 3 selects which PostCreationActionHandler action runs against
                        // viewModel.
                        rememberedAction = new PostCreationActionHandler(viewModel, 3);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ComposeNodeFactory action = (ComposeNodeFactory) rememberedAction;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, CollectionPostLambdas.buttonText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2146451782, intValue, -1, "com.zalrivel.zalrivel.ui.collection.search.CardSearchScreen.<anonymous>.<anonymous> (CardSearchScreen.kt:184)");
                    composer.startReplaceGroup(1668376848);
                    TagViewModel viewModel = (TagViewModel) target;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    if (changedInstance || rememberedAction == Composer.Companion.getEmpty()) {
                        // Builds a bound reference to viewModel's clearError method, given by name
                        // and descriptor, so pressing the button calls clearError.
                        rememberedAction = new ContentSlots(0, viewModel, TagViewModel.class, "clearError", "clearError()V", 0, 14);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    // The remembered object is cast to SortOrderCallbackRef and then to
                    // ComposeNodeFactory, so ContentSlots must satisfy both types or the casts
                    // throw.
                    SortOrderCallbackRef sortCallback = (SortOrderCallbackRef) rememberedAction;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ComposeNodeFactory) sortCallback, null, false, null, null, null, null, null, null, SearchScreenLambdas.composeLambdaThree, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1032487788, intValue, -1, "com.zalrivel.zalrivel.ui.components.CommentCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentCard.kt:148)");
                    // The label depends on isPinned, so a pinned comment shows one fixed string
                    // and an unpinned comment shows the other.
                    TextKt.Text__4IGK_g(((Comment) target).isPinned() ? "\u53d6\u6d88\u7f6e\u9802" : "\u7f6e\u9802\u7559\u8a00", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.menuItem, composer, 0, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1098318083, intValue, -1, "com.zalrivel.zalrivel.ui.discussion.DiscussionCreationScreen.<anonymous> (DiscussionCreationScreen.kt:340)");
                    composer.startReplaceGroup(-310049918);
                    DiscussionCreationViewModel viewModel = (DiscussionCreationViewModel) target;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    if (changedInstance || rememberedAction == Composer.Companion.getEmpty()) {
                        // The 1 selects which DiscussionActionCallback action runs against
                        // viewModel.
                        rememberedAction = new DiscussionActionCallback(viewModel, 1);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ComposeNodeFactory action = (ComposeNodeFactory) rememberedAction;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, EventPreviewCardLambdas.composableLambdaB, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(853711574, intValue, -1, "com.zalrivel.zalrivel.ui.friend.FriendListScreen.<anonymous> (FriendListScreen.kt:88)");
                    // Displays the snackbars queued on the captured SnackbarHostState. The state
                    // itself is owned by whoever built this lambda.
                    SnackbarHostKt.SnackbarHost((SnackbarHostState) target, null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
            // Reached for every caseIndex not matched above, not just for 11.
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1002734651, intValue, -1, "com.zalrivel.zalrivel.ui.journal.JournalCameraScreen.<anonymous> (JournalCameraScreen.kt:253)");
                    composer.startReplaceGroup(2005543930);
                    JournalCreationViewModel viewModel = (JournalCreationViewModel) target;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    if (changedInstance || rememberedAction == Composer.Companion.getEmpty()) {
                        // The 4 selects which CameraActionLambda action runs against viewModel.
                        // The remember rule matches the other button branches.
                        rememberedAction = new CameraActionLambda(viewModel, 4);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ComposeNodeFactory action = (ComposeNodeFactory) rememberedAction;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, CameraComposableSingletons.loadingPlaceholder, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.value;
            }
        }
    }
}
