/*
 * Renders one small Compose slot, chosen by an integer, for the app's screens and dialogs: an icon
 * button, a text button, or a whole top app bar. Compose calls invoke with the current Composer
 * and a changed-bits integer, and it always returns Unit. Every branch passes the same stored
 * onClick callback to whatever it draws, so one callback handles the click. The top bar branches
 * build a second instance of this class with a lower kind for the bar's navigation icon slot. That
 * nested instance carries the same onClick, so the icon renders through this same switch on a
 * later call.
 */
package app.profile;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.callbacks.GroupItemLabels;
import app.ui.components.AppIcons;
import app.ui.components.FeedbackLambdaHolder;
import app.ui.theme.AppColors;
import app.feed.components.TopicThreadsSingletons;
import app.notification.NotificationComposables;
import app.search.SearchScreenLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.calendar.CalendarSearchLambdas;
import ui.calendar.GroupCardComposables;
import ui.chat.ChatListLambdas;
import ui.chat.LoadingItem;
import ui.feed.detail.CommentThreadScreenLambdas;
import ui.friend.FriendRowContent;
import ui.settings.EmptyStateItem;
import ui.settings.SettingsComposables2;
import ui.settings.SettingsScreenComposables;
import ui.settings.SettingsScreenLambdas;

/**
 * Implements the two-argument Kotlin function shape that Compose content lambdas use, so instances
 * can be handed to rememberComposableLambda or used as button content. The first argument is the
 * Composer and the second is the boxed changed mask.
 */
public final class ScreenSlotLambda implements Function2 {
    /** Selects which screen's top bar slot or dialog button this lambda renders. */
    public final int kind;
    /**
     * Click handler given to every button this lambda draws. In the top bar branches it is also
     * given to the nested ScreenSlotLambda and, in kinds 2 and 4, to an EmptyStateItem. Because
     * invoke calls no other method on it, whether it may be null depends on the called Compose
     * functions.
     */
    public final Function0 onClick;

    /**
     * Both fields are final, so one instance always renders the same slot with the same handler. A
     * different slot needs a new instance.
     */
    public ScreenSlotLambda(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    /**
     * The casts assume p0 is a Composer and p1 a Number. Any other argument types throw
     * ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kinds fall into three groups. Kinds 0, 1, 3, 5, 8, 11, 13, 14, 15, 18, 20, 22 and the
        // default draw an IconButton. Kinds 7, 9, 10, 17 and 19 draw a TextButton. Kinds 2, 4, 6,
        // 12, 16, 21 and 23 draw a top bar whose navigation icon is the kind one lower.
        switch (this.kind) {
        case 0: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            // A value of 2 in the two low bits lets the body be skipped when the composer also
            // reports skipping. skipToGroupEnd then keeps what was drawn last time, and nothing
            // from onClick is re-read. Any other low-bit value, or a composer that is not
            // skipping, runs the full body.
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // The trace start and end calls are paired and both run only while tracing is active.
            // An early return between them would leave a trace event open.
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1874652084, $changed, -1, "com.example.app.ui.profile.OtherUserProfileScreen.<anonymous>.<anonymous> (OtherUserProfileScreen.kt:71)");
    }
            // The last integer, 30, is 2+4+8+16, which sets bits 1 through 4. This marks the four
            // placeholder arguments between onClick and the content (null, false, null, null) to
            // take their default values. Only onClick and the static icon content are really
            // supplied.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, ComposableSingletons.lambda1, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 1: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(215901061, $changed, -1, "com.example.app.ui.settings.FeedbackScreen.<anonymous>.<anonymous> (FeedbackScreen.kt:86)");
    }
            // Same icon button shape as kind 0, but with different static content. Kind 2 reaches
            // this branch through the nested instance it builds for its navigation icon.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, SettingsComposables2.contentLambdaB, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 2: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1184065089, $changed, -1, "com.example.app.ui.settings.FeedbackScreen.<anonymous> (FeedbackScreen.kt:76)");
    }
            // Builds a top bar with a static title, a navigation icon from a nested
            // ScreenSlotLambda(1), and actions from EmptyStateItem(0). Both share this.onClick.
            // The key 215901061 given to rememberComposableLambda is the same one kind 1 traces
            // with. The default mask 178 is 2+16+32+128, bits 1, 4, 5 and 7, which marks the
            // modifier null, the 0.0F, and the two later nulls as defaults. The actions slot is
            // really supplied here.
            AppBarKt.TopAppBar_GHTll3U(SettingsComposables2.contentLambdaA, null, ComposableLambdaKt.rememberComposableLambda(215901061, true, new ScreenSlotLambda(1, this.onClick), $composer, 54), ComposableLambdaKt.rememberComposableLambda(-1714392530, true, new EmptyStateItem(0, this.onClick), $composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 3: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1917388279, $changed, -1, "com.example.app.ui.settings.IssueReportScreen.<anonymous>.<anonymous> (IssueReportScreen.kt:83)");
    }
            IconButtonKt.IconButton(this.onClick, null, false, null, null, SettingsScreenComposables.composableLambda02, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 4: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1996478287, $changed, -1, "com.example.app.ui.settings.IssueReportScreen.<anonymous> (IssueReportScreen.kt:73)");
    }
            // Same layout as kind 2: nested ScreenSlotLambda(3) for the navigation icon and
            // EmptyStateItem(1) for actions, with the same 178 default mask and the light
            // background color.
            AppBarKt.TopAppBar_GHTll3U(SettingsScreenComposables.composableLambda01, null, ComposableLambdaKt.rememberComposableLambda(1917388279, true, new ScreenSlotLambda(3, this.onClick), $composer, 54), ComposableLambdaKt.rememberComposableLambda(-2064272928, true, new EmptyStateItem(1, this.onClick), $composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 5: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(704008931, $changed, -1, "com.example.app.ui.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:92)");
    }
            IconButtonKt.IconButton(this.onClick, null, false, null, null, SettingsScreenLambdas.composableLambda02, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 6: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-53492067, $changed, -1, "com.example.app.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:82)");
    }
            // Unlike kinds 2 and 4, the actions slot is null. The mask 186 (2+8+16+32+128)
            // therefore also sets bit 3, so the bar uses its default actions. The bar color comes
            // from AppColors.background rather than backgroundLight.
            AppBarKt.TopAppBar_GHTll3U(SettingsScreenLambdas.composableLambda01, null, ComposableLambdaKt.rememberComposableLambda(704008931, true, new ScreenSlotLambda(5, this.onClick), $composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.background($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 7: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-539148856, $changed, -1, "com.example.app.ui.upload.GroupSelectionDialog.<anonymous> (UploadCardScreen.kt:701)");
    }
            // The default mask 510 sets bits 1 through 8 (2+4+…+256). These cover the eight
            // placeholder arguments between onClick and the content, so TextButton uses defaults
            // for everything except the callback and the static label.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, GroupItemLabels.PreviewLambdaH, $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 8: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1881126237, $changed, -1, "com.example.app.ui.calendar.CalendarSearchScreen.<anonymous>.<anonymous> (CalendarSearchScreen.kt:57)");
    }
            // Icon button for kind 8. No branch in this class nests kind 8, so it is reached only
            // through an instance built with kind 8 elsewhere.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, CalendarSearchLambdas.lambda2, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 9: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-801726584, $changed, -1, "com.example.app.ui.calendar.DatePickerDialog.<anonymous> (UploadEventActivitySheet.kt:2286)");
    }
            // Text button for a dialog, built like kind 7. Only the static label lambda differs.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, GroupCardComposables.lambda42, $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 10: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(243587556, $changed, -1, "com.example.app.ui.calendar.TimePickerDialog.<anonymous> (UploadEventActivitySheet.kt:2332)");
    }
            // Same TextButton shape as kind 9, with a different static label. The shared 510 mask
            // again leaves all styling at its defaults.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, GroupCardComposables.timePickerLambda, $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 11: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1073791417, $changed, -1, "com.example.app.ui.calendar.TipsSheet.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:1195)");
    }
            // Navigation icon that kind 12 builds through its nested instance. The traced key
            // matches the one kind 12 passes to rememberComposableLambda.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, GroupCardComposables.closeIconLambda, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 12: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(288584141, $changed, -1, "com.example.app.ui.calendar.TipsSheet.<anonymous> (UploadEventActivitySheet.kt:1186)");
    }
            // Top bar with a navigation icon but no actions, so the mask is 186 as in kind 6. It
            // uses the light background color like kinds 2 and 4.
            AppBarKt.TopAppBar_GHTll3U(GroupCardComposables.lambda23, null, ComposableLambdaKt.rememberComposableLambda(-1073791417, true, new ScreenSlotLambda(11, this.onClick), $composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 13: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-644420552, $changed, -1, "com.example.app.ui.chat.ChatListScreen.<anonymous>.<anonymous> (ChatListScreen.kt:72)");
    }
            // Plain icon button slot. The content comes from a static lambda and the click goes
            // straight to onClick.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, ChatListLambdas.lambda2, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 14: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1700790553, $changed, -1, "com.example.app.ui.chat.ChatRoomScreen.<anonymous>.<anonymous>.<anonymous> (ChatRoomScreen.kt:162)");
    }
            // Same icon button call as the other icon kinds. Only the static content lambda
            // differs.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, LoadingItem.lambda1, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 15: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-805333586, $changed, -1, "com.example.app.ui.collection.search.CardSearchScreen.<anonymous>.<anonymous> (CardSearchScreen.kt:113)");
    }
            // Navigation icon drawn inside the kind 16 top bar.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, SearchScreenLambdas.backIconLambda, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 16: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(32961716, $changed, -1, "com.example.app.ui.collection.search.CardSearchScreen.<anonymous> (CardSearchScreen.kt:104)");
    }
            // Same structure as kind 12, with the nested ScreenSlotLambda(15) as navigation icon
            // and no actions. It uses AppColors.background, like kind 6.
            AppBarKt.TopAppBar_GHTll3U(SearchScreenLambdas.titleLambda, null, ComposableLambdaKt.rememberComposableLambda(-805333586, true, new ScreenSlotLambda(15, this.onClick), $composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.background($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 17: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1117957716, $changed, -1, "com.example.app.ui.components.CollectionAlbumSearchSheet.<anonymous>.<anonymous>.<anonymous> (CollectionAlbumSearchSheet.kt:63)");
    }
            // TextButton slot, built like kinds 7, 9 and 10, with its own static label.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, FeedbackLambdaHolder.secondaryLambda, $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 18: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-522499031, $changed, -1, "com.example.app.ui.components.WebViewScreen.<anonymous>.<anonymous>.<anonymous> (WebViewScreen.kt:64)");
    }
            // Icon button whose content is a shared app icon lambda, not a screen-specific one.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, AppIcons.appIconLambda, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 19: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(179081533, $changed, -1, "com.example.app.ui.feed.components.TopicThreadsHelpDialog.<anonymous> (TopicThreadsSection.kt:305)");
    }
            // Dialog text button with the standard 510 default mask, so only onClick and the label
            // are supplied.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, TopicThreadsSingletons.lambda6, $composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 20: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-977943062, $changed, -1, "com.example.app.ui.feed.detail.CommentThreadScreen.<anonymous>.<anonymous> (CommentThreadScreen.kt:83)");
    }
            // Navigation icon drawn inside the kind 21 centered top bar.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, CommentThreadScreenLambdas.lambda2, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 21: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1931557775, $changed, -1, "com.example.app.ui.feed.detail.CommentThreadScreen.<anonymous> (CommentThreadScreen.kt:74)");
    }
            // The only branch that uses the center-aligned top bar, and it takes its colors from
            // the matching centerAlignedTopAppBarColors. The colors call's mask 30 marks the four
            // 0L color arguments as defaults, so only the container color is set. The nested
            // ScreenSlotLambda(20) fills the navigation icon and the actions stay default (mask
            // 186).
            AppBarKt.CenterAlignedTopAppBar_GHTll3U(CommentThreadScreenLambdas.lambda1, null, ComposableLambdaKt.rememberComposableLambda(-977943062, true, new ScreenSlotLambda(20, this.onClick), $composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 22: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1298590558, $changed, -1, "com.example.app.ui.friend.FriendListScreen.<anonymous>.<anonymous> (FriendListScreen.kt:79)");
    }
            // Navigation icon that kind 23 builds through its nested instance.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, FriendRowContent.FriendListLambdaB, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        case 23: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(435822872, $changed, -1, "com.example.app.ui.friend.FriendListScreen.<anonymous> (FriendListScreen.kt:76)");
    }
            // Light-background top bar with a nested ScreenSlotLambda(22) as navigation icon and
            // default actions, the same pattern as kind 12.
            AppBarKt.TopAppBar_GHTll3U(FriendRowContent.FriendListLambdaA, null, ComposableLambdaKt.rememberComposableLambda(1298590558, true, new ScreenSlotLambda(22, this.onClick), $composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 390, 186);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        // Any kind outside 0 to 23, including negative values, falls here and draws this icon
        // button. An out-of-range kind therefore fails silently instead of throwing.
        default: {
            Composer $composer = (Composer)p0;
            int $changed = ((Number)p1).intValue();
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-688964216, $changed, -1, "com.example.app.ui.notification.NotificationTopBar.<anonymous> (NotificationScreen.kt:189)");
    }
            // Same IconButton call and 30 default mask as the other icon kinds, with its own
            // static content lambda.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, NotificationComposables.topBarLambda, $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
    }
            return Unit.INSTANCE;
        }
        }
    }
}
