/*
 * Renders one of twenty-three small Compose content blocks, picked by the integer kind fixed at
 * construction, all built around a single shared MutableState. Each call receives a Composer and a
 * change bitmask, then either skips the block or runs it, and always returns Q4.B_2.a. Most blocks
 * remember a click callback bound to the state and pass it, together with a prebuilt content
 * lambda held elsewhere, to a Material 3 TextButton or IconButton. Two blocks read the state
 * directly instead: one draws it as text and one uses it as the open flag of a dropdown arrow.
 * Each remembered callback is created on first composition and reused on every recomposition after
 * that.
 */
package app.profile;

import app.carddetail.CardDetailLambdas;
import app.carddetail.DismissAction;
import app.ui.callbacks.GroupItemLabels;
import app.ui.imagesearch.HeaderLabel;
import app.ui.theme.AppColors;
import ui.calendar.EventDetailLambdas;
import ui.calendar.GroupCardComposables;
import ui.calendar.StateToggleHandler;
import ui.calendar.UploadEventActivitySheetKt;
import ui.collection.album.AlbumDetailLambdas;
import ui.collection.album.AlbumSettingsLambdas;
import ui.collection.album.ImageSearchCallback;
import ui.components.FeedActionMenuLambdas;
import ui.feed.detail.SearchQueryChangeHandler;
import ui.friend.FriendRowContent;
import ui.settings.MutableStateSetter;
import ui.settings.SettingsScreenLambdas;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

// Composable content blocks sharing one MutableState; kind selects which block is rendered.
public final class CardSelectLambda implements e5.n_2 {

    /**
     * The one piece of state every block works with. Blocks that remember a callback hand this
     * reference to the callback's constructor. Kind 7 reads it as a String and kind 18 reads it as
     * a Boolean, so the value type must match the kind chosen by whoever builds the instance.
     */
    public final MutableState state;
    /**
     * Chooses the block that invoke renders. Values 0 to 21 each have their own case. Any other
     * value, including negatives, falls through to the default friend-row button. The field is
     * final, so a single instance always renders the same block.
     */
    public final int kind;

    /**
     * Stores both arguments unchanged and performs no checks. A null state is accepted here and
     * only fails later, when a block reads it or when a callback built from it runs.
     */
    public CardSelectLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Runs as a composable body. p1 must be the current Composer and p2 a Number carrying the
     * change bitmask; any other types throw ClassCastException at the casts in each case. The
     * return value is Q4.B_2.a on every path, so callers cannot learn from it whether the block
     * ran or was skipped.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {

        // Dispatches on kind. Every case repeats the same shape: decide whether to skip,
        // optionally open a trace section, remember a callback inside a replace group, emit one
        // component, then close the trace section. The cases differ only in the group key, the
        // callback class and its tag, and the content lambda passed along.
        switch (kind) {
            case 0:
                // The Composer is the one passed in by the caller. Every remember and emit call
                // below goes through it, so the block writes into whatever composition is
                // currently in progress.
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Skips the block only when the low two bits of the change mask equal 2 and the
                // composer reports that skipping is allowed. For example, a mask of 6 gives 6 & 3
                // = 2, so a skipping composer jumps to the else branch. A mask of 7 gives 3, and 0
                // gives 0, so the body runs no matter what the composer reports.
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {
                    // The trace key and label matter only to an active trace. When no trace is
                    // running, nothing is recorded, and the visible output is identical either
                    // way.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-227014496, $changed, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous> (EditProfileScreen.kt:612)");
                    }
                    // The integer key names this group in the slot table. On a later composition
                    // the remembered value is found again only if the same key opens a group at
                    // the same position, so changing the key discards the stored callback and
                    // builds a new one.
                    $composer.startReplaceGroup(-212993473);
                    Object it$iv = $composer.rememberedValue();
                    // On first composition rememberedValue returns the
                    // Composer.Companion.getEmpty() sentinel, so the callback is built and stored.
                    // On every later composition the stored object comes back and no new instance
                    // is made.
                    if (it$iv == Composer.Companion.getEmpty()) {
                        // Binds CommentItem to the shared state with tag 6. Because the object is
                        // kept in the slot, it keeps pointing at the state it captured the first
                        // time, even if this lambda is rebuilt later with a different state at the
                        // same spot.
                        it$iv = new CommentItem(this.state, 6);
                        $composer.updateRememberedValue(it$iv);
                    }
                    // Closes the group opened above. Start and end must pair up, or every slot
                    // read after this point in the composition is misaligned.
                    $composer.endReplaceGroup();
                    // The remembered callback is the first argument, TextButton's click handler,
                    // and MenuComposables.lambda13 is the button's content. The trailing integers
                    // are flag arguments passed to the library as they stand.
                    ButtonKt.TextButton((e5.a_2) it$iv, null, false, null, null, null, null, null, null, MenuComposables.lambda13, $composer, 805306374, 510);
                    // Closes the trace section only when one is running, matching the conditional
                    // start at the top of this case.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps this group's previous output and its remembered callback
                    // untouched, with no new objects and no reads of the state.
                    $composer.skipToGroupEnd();
                }
                // Both the skipping branch and the running branch reach this same return.
                return Q4.B_2.a;
            // A text button whose remembered click handler is CommentItem with tag 12, and whose
            // content is ComposableSingletons.lambda3.
            case 1:
                Composer $composer2 = (Composer) p1;
                int $changed2 = ((Number) p2).intValue();
                if ((($changed2 & 3) != 2) || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2098771735, $changed2, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous> (OtherUserProfileScreen.kt:298)");
                    }
                    // This group key differs from the one in case 0. Each kind keeps its own
                    // remembered slot, so different kinds never hand out each other's callbacks.
                    $composer2.startReplaceGroup(-474924228);
                    Object it$iv2 = $composer2.rememberedValue();
                    if (it$iv2 == Composer.Companion.getEmpty()) {
                        // Tag 12 is passed straight to CommentItem. Which action the tag selects
                        // is decided inside that class, not here.
                        it$iv2 = new CommentItem(this.state, 12);
                        $composer2.updateRememberedValue(it$iv2);
                    }
                    $composer2.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv2, null, false, null, null, null, null, null, null, ComposableSingletons.lambda3, $composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Same button shape as case 1, with CommentItem tag 13 and content
            // ComposableSingletons.lambda15.
            case 2:
                Composer $composer3 = (Composer) p1;
                int $changed3 = ((Number) p2).intValue();
                if ((($changed3 & 3) != 2) || !$composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1616671102, $changed3, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous> (OtherUserProfileScreen.kt:325)");
                    }
                    $composer3.startReplaceGroup(-474895262);
                    Object it$iv3 = $composer3.rememberedValue();
                    if (it$iv3 == Composer.Companion.getEmpty()) {
                        // A new CommentItem is built only on the first composition of this group,
                        // because the sentinel check above guards the constructor.
                        it$iv3 = new CommentItem(this.state, 13);
                        $composer3.updateRememberedValue(it$iv3);
                    }
                    $composer3.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv3, null, false, null, null, null, null, null, null, ComposableSingletons.lambda15, $composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer3.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Same button shape again, with CommentItem tag 14 and content
            // ComposableSingletons.lambda19.
            case 3:
                Composer $composer4 = (Composer) p1;
                int $changed4 = ((Number) p2).intValue();
                if ((($changed4 & 3) != 2) || !$composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1373134239, $changed4, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous> (OtherUserProfileScreen.kt:352)");
                    }
                    $composer4.startReplaceGroup(-474865303);
                    Object it$iv4 = $composer4.rememberedValue();
                    if (it$iv4 == Composer.Companion.getEmpty()) {
                        // Tags 12, 13 and 14 in cases 1 to 3 are distinct values passed to the
                        // same class, so each of those buttons keeps its own handler instance in
                        // its own slot.
                        it$iv4 = new CommentItem(this.state, 14);
                        $composer4.updateRememberedValue(it$iv4);
                    }
                    $composer4.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv4, null, false, null, null, null, null, null, null, ComposableSingletons.lambda19, $composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer4.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Starts the run of blocks that remember a MutableStateSetter. Here the tag is 2 and
            // the button content is SettingsScreenLambdas.composableLambda06.
            case 4:
                Composer $composer5 = (Composer) p1;
                int $changed5 = ((Number) p2).intValue();
                if ((($changed5 & 3) != 2) || !$composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(623016944, $changed5, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:408)");
                    }
                    $composer5.startReplaceGroup(1501759026);
                    Object it$iv5 = $composer5.rememberedValue();
                    if (it$iv5 == Composer.Companion.getEmpty()) {
                        // MutableStateSetter takes the shared state and tag 2. Clicking the button
                        // runs this stored object, so any write to the state goes through it and
                        // not through this class.
                        it$iv5 = new MutableStateSetter(this.state, 2);
                        $composer5.updateRememberedValue(it$iv5);
                    }
                    $composer5.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv5, null, false, null, null, null, null, null, null, SettingsScreenLambdas.composableLambda06, $composer5, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer5.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with MutableStateSetter tag 3 and content
            // SettingsScreenLambdas.composableLambda10.
            case 5:
                Composer $composer6 = (Composer) p1;
                int $changed6 = ((Number) p2).intValue();
                if ((($changed6 & 3) != 2) || !$composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2133946265, $changed6, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:446)");
                    }
                    $composer6.startReplaceGroup(1501806809);
                    Object it$iv6 = $composer6.rememberedValue();
                    if (it$iv6 == Composer.Companion.getEmpty()) {
                        // Tag 3 is stored once per slot. Later recompositions reuse it even though
                        // this.state is read again on each run of the case.
                        it$iv6 = new MutableStateSetter(this.state, 3);
                        $composer6.updateRememberedValue(it$iv6);
                    }
                    $composer6.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv6, null, false, null, null, null, null, null, null, SettingsScreenLambdas.composableLambda10, $composer6, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer6.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with MutableStateSetter tag 4 and content
            // SettingsScreenLambdas.composableLambda13.
            case 6:
                Composer $composer7 = (Composer) p1;
                int $changed7 = ((Number) p2).intValue();
                if ((($changed7 & 3) != 2) || !$composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-212491684, $changed7, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:460)");
                    }
                    $composer7.startReplaceGroup(1501824785);
                    Object it$iv7 = $composer7.rememberedValue();
                    if (it$iv7 == Composer.Companion.getEmpty()) {
                        // Tags 2 to 6 across cases 4, 5, 6, 8 and 9 all build MutableStateSetter
                        // instances over the same state reference held by this lambda.
                        it$iv7 = new MutableStateSetter(this.state, 4);
                        $composer7.updateRememberedValue(it$iv7);
                    }
                    $composer7.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv7, null, false, null, null, null, null, null, null, SettingsScreenLambdas.composableLambda13, $composer7, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // The only text block. It remembers nothing and draws the state's current value as a
            // line of text.
            case 7:
                Composer $composer8 = (Composer) p1;
                int $changed8 = ((Number) p2).intValue();
                if ((($changed8 & 3) != 2) || !$composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1310446945, $changed8, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:458)");
                    }
                    // Reading the state during composition subscribes this scope, so a new value
                    // triggers a recomposition that redraws the text. The value must be a String:
                    // any other type throws ClassCastException. The color comes from
                    // AppColors.textPrimary for the current composer.
                    TextKt.Text__4IGK_g((String) this.state.getValue(), null, AppColors.textPrimary($composer8), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer8, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When this block is skipped, the state is not read, so the text shown is the
                    // one from the last run.
                    $composer8.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with MutableStateSetter tag 5 and content
            // SettingsScreenLambdas.composableLambda16.
            case 8:
                Composer $composer9 = (Composer) p1;
                int $changed9 = ((Number) p2).intValue();
                if ((($changed9 & 3) != 2) || !$composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1875885128, $changed9, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:488)");
                    }
                    $composer9.startReplaceGroup(1501855638);
                    Object it$iv8 = $composer9.rememberedValue();
                    if (it$iv8 == Composer.Companion.getEmpty()) {
                        // As in the other setter cases, the object is built only when the sentinel
                        // is returned and is then reused.
                        it$iv8 = new MutableStateSetter(this.state, 5);
                        $composer9.updateRememberedValue(it$iv8);
                    }
                    $composer9.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv8, null, false, null, null, null, null, null, null, SettingsScreenLambdas.composableLambda16, $composer9, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer9.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with MutableStateSetter tag 6 and content
            // SettingsScreenLambdas.composableLambda19.
            case 9:
                Composer $composer10 = (Composer) p1;
                int $changed10 = ((Number) p2).intValue();
                if ((($changed10 & 3) != 2) || !$composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(194654037, $changed10, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:548)");
                    }
                    $composer10.startReplaceGroup(1501944975);
                    Object it$iv9 = $composer10.rememberedValue();
                    if (it$iv9 == Composer.Companion.getEmpty()) {
                        // Tag 6 is the last of the consecutive setter tags used by the button
                        // cases.
                        it$iv9 = new MutableStateSetter(this.state, 6);
                        $composer10.updateRememberedValue(it$iv9);
                    }
                    $composer10.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv9, null, false, null, null, null, null, null, null, SettingsScreenLambdas.composableLambda19, $composer10, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer10.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // An icon button rather than a text button. Its click handler is MutableStateSetter
            // with tag 20, and its content is GroupItemLabels.ClearSearchLambda.
            case 10:
                Composer $composer11 = (Composer) p1;
                int $changed11 = ((Number) p2).intValue();
                if ((($changed11 & 3) != 2) || !$composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1665095924, $changed11, -1, "com.zalrivel.zalrivel.ui.upload.ArtistSelectionGrid.<anonymous>.<anonymous> (UploadCardScreen.kt:841)");
                    }
                    $composer11.startReplaceGroup(1394652466);
                    Object it$iv10 = $composer11.rememberedValue();
                    if (it$iv10 == Composer.Companion.getEmpty()) {
                        // Tag 20 goes to the same setter class as the button cases, so this icon
                        // and those buttons share a constructor but keep separate instances in
                        // their own slots.
                        it$iv10 = new MutableStateSetter(this.state, 20);
                        $composer11.updateRememberedValue(it$iv10);
                    }
                    $composer11.endReplaceGroup();
                    // IconButton takes the remembered callback as its click handler and the label
                    // lambda as its content. Its flag arguments differ from the TextButton calls
                    // because the two components take different parameter lists.
                    IconButtonKt.IconButton((e5.a_2) it$iv10, null, false, null, null, GroupItemLabels.ClearSearchLambda, $composer11, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer11.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Icon button with MutableStateSetter tag 21 and content
            // GroupItemLabels.SearchLambdaJ.
            case 11:
                Composer $composer12 = (Composer) p1;
                int $changed12 = ((Number) p2).intValue();
                if ((($changed12 & 3) != 2) || !$composer12.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-306991936, $changed12, -1, "com.zalrivel.zalrivel.ui.upload.GroupSelectionDialog.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:574)");
                    }
                    $composer12.startReplaceGroup(-89912785);
                    Object it$iv11 = $composer12.rememberedValue();
                    if (it$iv11 == Composer.Companion.getEmpty()) {
                        // Like case 10, this depends on the remembered slot, so tag 21 is fixed
                        // for the lifetime of the group.
                        it$iv11 = new MutableStateSetter(this.state, 21);
                        $composer12.updateRememberedValue(it$iv11);
                    }
                    $composer12.endReplaceGroup();
                    IconButtonKt.IconButton((e5.a_2) it$iv11, null, false, null, null, GroupItemLabels.SearchLambdaJ, $composer12, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer12.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button whose click handler is StateToggleHandler with tag 8, and whose content
            // is EventDetailLambdas.lambda2.
            case 12:
                Composer $composer13 = (Composer) p1;
                int $changed13 = ((Number) p2).intValue();
                if ((($changed13 & 3) != 2) || !$composer13.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-713853065, $changed13, -1, "com.zalrivel.zalrivel.ui.calendar.EventDetailScreen.<anonymous>.<anonymous> (EventDetailScreen.kt:275)");
                    }
                    $composer13.startReplaceGroup(-860655606);
                    Object it$iv12 = $composer13.rememberedValue();
                    if (it$iv12 == Composer.Companion.getEmpty()) {
                        // Passes the shared state to StateToggleHandler. The effect of tag 8 on
                        // that state is decided inside that class.
                        it$iv12 = new StateToggleHandler(this.state, 8);
                        $composer13.updateRememberedValue(it$iv12);
                    }
                    $composer13.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv12, null, false, null, null, null, null, null, null, EventDetailLambdas.lambda2, $composer13, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer13.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with StateToggleHandler tag 25 and content GroupCardComposables.lambda2.
            case 13:
                Composer $composer14 = (Composer) p1;
                int $changed14 = ((Number) p2).intValue();
                if ((($changed14 & 3) != 2) || !$composer14.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1643360519, $changed14, -1, "com.zalrivel.zalrivel.ui.calendar.UploadEventActivityScreen.<anonymous> (UploadEventActivitySheet.kt:182)");
                    }
                    $composer14.startReplaceGroup(1191289994);
                    Object it$iv13 = $composer14.rememberedValue();
                    if (it$iv13 == Composer.Companion.getEmpty()) {
                        // Tag 25 is remembered in this case's own group, keyed separately from
                        // case 12.
                        it$iv13 = new StateToggleHandler(this.state, 25);
                        $composer14.updateRememberedValue(it$iv13);
                    }
                    $composer14.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv13, null, false, null, null, null, null, null, null, GroupCardComposables.lambda2, $composer14, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer14.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Instead of a button, this block hands the remembered callback to
            // UploadEventActivitySheetKt.tipsSheet, which receives it as its only argument besides
            // the composer.
            case 14:
                Composer $composer15 = (Composer) p1;
                int $changed15 = ((Number) p2).intValue();
                if ((($changed15 & 3) != 2) || !$composer15.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(501348976, $changed15, -1, "com.zalrivel.zalrivel.ui.calendar.UploadEventActivityScreen.<anonymous> (UploadEventActivitySheet.kt:130)");
                    }
                    $composer15.startReplaceGroup(1191235871);
                    Object it$iv14 = $composer15.rememberedValue();
                    if (it$iv14 == Composer.Companion.getEmpty()) {
                        // StateToggleHandler with tag 29 is created once and then passed to the
                        // sheet on every recomposition, so the sheet always sees the same
                        // instance.
                        it$iv14 = new StateToggleHandler(this.state, 29);
                        $composer15.updateRememberedValue(it$iv14);
                    }
                    $composer15.endReplaceGroup();
                    // The trailing 6 is a flag argument passed to the sheet as it stands.
                    UploadEventActivitySheetKt.tipsSheet((e5.a_2) it$iv14, $composer15, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer15.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button whose click handler is DismissAction with tag 5, and whose content is
            // CardDetailLambdas.emptyStateLambda.
            case 15:
                Composer $composer16 = (Composer) p1;
                int $changed16 = ((Number) p2).intValue();
                if ((($changed16 & 3) != 2) || !$composer16.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2068532298, $changed16, -1, "com.zalrivel.zalrivel.ui.card.detail.CardDetailScreen.<anonymous> (CardDetailScreen.kt:292)");
                    }
                    $composer16.startReplaceGroup(-1482845904);
                    Object it$iv15 = $composer16.rememberedValue();
                    if (it$iv15 == Composer.Companion.getEmpty()) {
                        // DismissAction receives the shared state. Whatever it changes on click
                        // comes back into the UI through reads of that state elsewhere.
                        it$iv15 = new DismissAction(this.state, 5);
                        $composer16.updateRememberedValue(it$iv15);
                    }
                    $composer16.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv15, null, false, null, null, null, null, null, null, CardDetailLambdas.emptyStateLambda, $composer16, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer16.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with DismissAction tag 23 and content AlbumDetailLambdas.lambda2.
            case 16:
                Composer $composer17 = (Composer) p1;
                int $changed17 = ((Number) p2).intValue();
                if ((($changed17 & 3) != 2) || !$composer17.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1870665460, $changed17, -1, "com.zalrivel.zalrivel.ui.collection.album.AlbumDetailScreen.<anonymous>.<anonymous> (AlbumDetailScreen.kt:268)");
                    }
                    $composer17.startReplaceGroup(-678436513);
                    Object it$iv16 = $composer17.rememberedValue();
                    if (it$iv16 == Composer.Companion.getEmpty()) {
                        // Tags 5 and 23 go to the same class in different slots, so cases 15 and
                        // 16 never share a callback instance.
                        it$iv16 = new DismissAction(this.state, 23);
                        $composer17.updateRememberedValue(it$iv16);
                    }
                    $composer17.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv16, null, false, null, null, null, null, null, null, AlbumDetailLambdas.lambda2, $composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer17.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button whose click handler is ImageSearchCallback with tag 1, and whose content
            // is AlbumSettingsLambdas.lambda2.
            case 17:
                Composer $composer18 = (Composer) p1;
                int $changed18 = ((Number) p2).intValue();
                if ((($changed18 & 3) != 2) || !$composer18.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(852740999, $changed18, -1, "com.zalrivel.zalrivel.ui.collection.album.AlbumSettingsFlow.<anonymous> (AlbumSettingsFlow.kt:201)");
                    }
                    $composer18.startReplaceGroup(1277888821);
                    Object it$iv17 = $composer18.rememberedValue();
                    if (it$iv17 == Composer.Companion.getEmpty()) {
                        // This is the first of four cases, 17, 19, 20 and 21, that build
                        // ImageSearchCallback over the shared state, each with its own tag.
                        it$iv17 = new ImageSearchCallback(this.state, 1);
                        $composer18.updateRememberedValue(it$iv17);
                    }
                    $composer18.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv17, null, false, null, null, null, null, null, null, AlbumSettingsLambdas.lambda2, $composer18, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer18.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Draws the dropdown arrow from the state with no callback and no remembered slot. The
            // arrow follows the state on every recomposition triggered by a change to it.
            case 18:
                Composer $composer19 = (Composer) p1;
                int $changed19 = ((Number) p2).intValue();
                if ((($changed19 & 3) != 2) || !$composer19.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2035199472, $changed19, -1, "com.zalrivel.zalrivel.ui.collection.imagesearch.GroupSelectionSection.<anonymous>.<anonymous>.<anonymous> (ImageSearchScreen.kt:339)");
                    }
                    // The first argument is the expanded flag, read by casting the state value to
                    // Boolean and unboxing it. A null value throws NullPointerException and a
                    // non-Boolean value throws ClassCastException. The last argument is a flag
                    // value passed as it stands.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.state.getValue()).booleanValue(), null, $composer19, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer19.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with ImageSearchCallback tag 6 and content HeaderLabel.lambda4.
            case 19:
                Composer $composer20 = (Composer) p1;
                int $changed20 = ((Number) p2).intValue();
                if ((($changed20 & 3) != 2) || !$composer20.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(515906249, $changed20, -1, "com.zalrivel.zalrivel.ui.collection.imagesearch.ImageSearchScreen.<anonymous> (ImageSearchScreen.kt:271)");
                    }
                    $composer20.startReplaceGroup(-535861865);
                    Object it$iv18 = $composer20.rememberedValue();
                    if (it$iv18 == Composer.Companion.getEmpty()) {
                        // Tag 6 here goes to ImageSearchCallback, a different class from the tag-6
                        // CommentItem in case 0 and the tag-6 MutableStateSetter in case 9, so
                        // equal tag numbers across classes are unrelated.
                        it$iv18 = new ImageSearchCallback(this.state, 6);
                        $composer20.updateRememberedValue(it$iv18);
                    }
                    $composer20.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv18, null, false, null, null, null, null, null, null, HeaderLabel.lambda4, $composer20, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer20.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with ImageSearchCallback tag 28 and content
            // FeedActionMenuLambdas.lambdaC.
            case 20:
                Composer $composer21 = (Composer) p1;
                int $changed21 = ((Number) p2).intValue();
                if ((($changed21 & 3) != 2) || !$composer21.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-358276603, $changed21, -1, "com.zalrivel.zalrivel.ui.components.FeedActionMenu.<anonymous> (FeedActionMenu.kt:232)");
                    }
                    $composer21.startReplaceGroup(1400294377);
                    Object it$iv19 = $composer21.rememberedValue();
                    if (it$iv19 == Composer.Companion.getEmpty()) {
                        // Remembered in its own group, so rebuilding the surrounding menu with the
                        // same key at the same position keeps this instance.
                        it$iv19 = new ImageSearchCallback(this.state, 28);
                        $composer21.updateRememberedValue(it$iv19);
                    }
                    $composer21.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv19, null, false, null, null, null, null, null, null, FeedActionMenuLambdas.lambdaC, $composer21, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer21.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Text button with ImageSearchCallback tag 29 and content
            // FeedActionMenuLambdas.lambdaG.
            case 21:
                Composer $composer22 = (Composer) p1;
                int $changed22 = ((Number) p2).intValue();
                if ((($changed22 & 3) != 2) || !$composer22.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1252211514, $changed22, -1, "com.zalrivel.zalrivel.ui.components.FeedActionMenu.<anonymous> (FeedActionMenu.kt:274)");
                    }
                    $composer22.startReplaceGroup(1400343240);
                    Object it$iv20 = $composer22.rememberedValue();
                    if (it$iv20 == Composer.Companion.getEmpty()) {
                        // Tags 28 and 29 sit next to each other in the same class, and each is
                        // bound to the state once and then stored.
                        it$iv20 = new ImageSearchCallback(this.state, 29);
                        $composer22.updateRememberedValue(it$iv20);
                    }
                    $composer22.endReplaceGroup();
                    ButtonKt.TextButton((e5.a_2) it$iv20, null, false, null, null, null, null, null, null, FeedActionMenuLambdas.lambdaG, $composer22, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer22.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Catches every kind not listed above, not only the one value the callers may use.
            // Kind 22, kind 99 and kind -1 all render this friend-row text button.
            default:
                Composer $composer23 = (Composer) p1;
                int $changed23 = ((Number) p2).intValue();
                if ((($changed23 & 3) != 2) || !$composer23.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1373078450, $changed23, -1, "com.zalrivel.zalrivel.ui.friend.FriendRow.<anonymous> (FriendListScreen.kt:672)");
                    }
                    $composer23.startReplaceGroup(1851369610);
                    Object it$iv21 = $composer23.rememberedValue();
                    if (it$iv21 == Composer.Companion.getEmpty()) {
                        // SearchQueryChangeHandler receives the shared state with tag 12 and
                        // becomes the button's click handler.
                        it$iv21 = new SearchQueryChangeHandler(this.state, 12);
                        $composer23.updateRememberedValue(it$iv21);
                    }
                    $composer23.endReplaceGroup();
                    // FriendRowContent.FriendListLambdaK is the button content. As in the other
                    // TextButton cases, the trailing integers are passed to the library as they
                    // stand.
                    ButtonKt.TextButton((e5.a_2) it$iv21, null, false, null, null, null, null, null, null, FriendRowContent.FriendListLambdaK, $composer23, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer23.skipToGroupEnd();
                }
                // The default case ends with the same return as every other case, so control never
                // leaves the switch without a value.
                return Q4.B_2.a;
        }
    }
}
