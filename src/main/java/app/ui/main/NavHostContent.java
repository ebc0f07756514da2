/*
 * Supplies the composable body for two navigation destinations. At each composition it remembers a
 * set of callback objects bound to navController and then hands them to a screen. Branch 0 builds
 * five SettingsActions (20 to 24) and calls settingsScreen. Branch 1 builds four NavCallbacks (21
 * to 24), three ComposableSlotCache objects (16 to 18) and one KeyFactory(26), then calls
 * profileScreen. onAction is passed through untouched in both. The remember calls are positional,
 * so their order inside the replace group must stay the same from one composition to the next.
 */
package app.ui.main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.ComposeSupport;

import app.layout.LayoutHelpers;

import app.profile.ProfileScreenKt;

import c2.E_2;

import ui.feed.KeyFactory;

import ui.settings.SettingsActions;
import ui.settings.SettingsComposables;

/** Destination content: branch 0 shows the settings screen, branch 1 the profile screen. */
public final class NavHostContent implements e5.p_2 {

    /**
     * Set only by the constructors: 0 for (navController, onAction) and 1 for (onAction,
     * navController). Swapping the arguments at a call site therefore switches the screen.
     */
    public final int branch;
    public final E_2 navController;
    /**
     * Passed unchanged to the screen, as the second argument of settingsScreen and the first of
     * profileScreen.
     */
    public final e5.a_2 onAction;

    public NavHostContent(E_2 navController, e5.a_2 onAction) {
        this.branch = 0;
        this.navController = navController;
        this.onAction = onAction;
    }

    public NavHostContent(e5.a_2 onAction, E_2 navController) {
        this.branch = 1;
        this.onAction = onAction;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        c2.k_2 navBackStackEntry = (c2.k_2) obj2;
        Composer composer = (Composer) obj3;
        // The four untyped arguments are cast to the scope, the back stack entry and the composer.
        // checkParams receives the scope and the entry with their parameter labels, and its int
        // result becomes traceEventStart's second argument.
        int i = ComposeSupport.checkParams((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        switch (this.branch) {
            case 0: {
                // Tracing runs only while a trace is in progress, and each traceEventStart here is
                // matched by the traceEventEnd before the return.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1774458115, i, -1, "com.zalrivel.zalrivel.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:524)");
                }
                // Everything remembered for the settings screen sits inside this replace group,
                // which is closed at endReplaceGroup before the screen is called.
                composer.startReplaceGroup(-1582793498);
                E_2 navController = this.navController;
                // changedInstance compares by identity, so an equal but new navController still
                // counts as changed.
                boolean changed = composer.changedInstance(navController);
                Object rememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                // Each callback is rebuilt only when navController differs from the last
                // composition or the slot is still empty. Otherwise the stored object is reused,
                // so the screen keeps receiving the same callback identities.
                if (changed || rememberedValue == companion.getEmpty()) {
                    rememberedValue = new SettingsActions(navController, 20);
                    composer.updateRememberedValue(rememberedValue);
                }
                e5.a_2 function0 = (e5.a_2) rememberedValue;
                // The boolean result gates the rebuild of the next slot in the same way changed
                // does for the first.
                boolean changedInstance = ComposeSupport.changedInGroup(-1582787567, composer, navController);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new SettingsActions(navController, 21);
                    composer.updateRememberedValue(rememberedValue2);
                }
                e5.a_2 function02 = (e5.a_2) rememberedValue2;
                boolean changedInstance2 = ComposeSupport.changedInGroup(-1582782831, composer, navController);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue3 == companion.getEmpty()) {
                    rememberedValue3 = new SettingsActions(navController, 22);
                    composer.updateRememberedValue(rememberedValue3);
                }
                e5.a_2 function03 = (e5.a_2) rememberedValue3;
                boolean changedInstance3 = ComposeSupport.changedInGroup(-1582778194, composer, navController);
                Object rememberedValue4 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue4 == companion.getEmpty()) {
                    rememberedValue4 = new SettingsActions(navController, 23);
                    composer.updateRememberedValue(rememberedValue4);
                }
                e5.a_2 function04 = (e5.a_2) rememberedValue4;
                boolean changedInstance4 = ComposeSupport.changedInGroup(-1582773618, composer, navController);
                Object rememberedValue5 = composer.rememberedValue();
                if (changedInstance4 || rememberedValue5 == companion.getEmpty()) {
                    rememberedValue5 = new SettingsActions(navController, 24);
                    composer.updateRememberedValue(rememberedValue5);
                }
                composer.endReplaceGroup();
                // Argument order matters: SettingsActions 20, then onAction, then 21 to 24,
                // followed by a null and a 0.
                SettingsComposables.settingsScreen(function0, this.onAction, function02, function03, function04, (e5.a_2) rememberedValue5, null, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Q4.B_2.a;
            }
            // Reached for branch 1, the only other value the constructors set.
            default: {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-985650437, i, -1, "com.zalrivel.zalrivel.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:486)");
                }
                // The profile screen's nine remembered objects live in this replace group in a
                // fixed order: NavCallbacks 21 to 24, ComposableSlotCache 16 and 17,
                // KeyFactory(26), then ComposableSlotCache 18.
                composer.startReplaceGroup(-1582846804);
                E_2 navController = this.navController;
                boolean changedInstance5 = composer.changedInstance(navController);
                Object rememberedValue6 = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (changedInstance5 || rememberedValue6 == companion.getEmpty()) {
                    // NavCallbacks branches 21 to 24 hand the routes settings, edit_profile,
                    // chat_list and friend_list to navController.
                    rememberedValue6 = new NavCallbacks(navController, 21);
                    composer.updateRememberedValue(rememberedValue6);
                }
                e5.a_2 function05 = (e5.a_2) rememberedValue6;
                boolean changedInstance6 = ComposeSupport.changedInGroup(-1582842256, composer, navController);
                Object rememberedValue7 = composer.rememberedValue();
                if (changedInstance6 || rememberedValue7 == companion.getEmpty()) {
                    rememberedValue7 = new NavCallbacks(navController, 22);
                    composer.updateRememberedValue(rememberedValue7);
                }
                e5.a_2 function06 = (e5.a_2) rememberedValue7;
                boolean changedInstance7 = ComposeSupport.changedInGroup(-1582837683, composer, navController);
                Object rememberedValue8 = composer.rememberedValue();
                if (changedInstance7 || rememberedValue8 == companion.getEmpty()) {
                    rememberedValue8 = new NavCallbacks(navController, 23);
                    composer.updateRememberedValue(rememberedValue8);
                }
                e5.a_2 function07 = (e5.a_2) rememberedValue8;
                boolean changedInstance8 = ComposeSupport.changedInGroup(-1582833233, composer, navController);
                Object rememberedValue9 = composer.rememberedValue();
                if (changedInstance8 || rememberedValue9 == companion.getEmpty()) {
                    rememberedValue9 = new NavCallbacks(navController, 24);
                    composer.updateRememberedValue(rememberedValue9);
                }
                e5.a_2 function08 = (e5.a_2) rememberedValue9;
                boolean changedInstance9 = ComposeSupport.changedInGroup(-1582828508, composer, navController);
                Object rememberedValue10 = composer.rememberedValue();
                if (changedInstance9 || rememberedValue10 == companion.getEmpty()) {
                    rememberedValue10 = new ComposableSlotCache(navController, 16);
                    composer.updateRememberedValue(rememberedValue10);
                }
                e5.k_2 function1 = (e5.k_2) rememberedValue10;
                boolean changedInstance10 = ComposeSupport.changedInGroup(-1582823033, composer, navController);
                Object rememberedValue11 = composer.rememberedValue();
                if (changedInstance10 || rememberedValue11 == companion.getEmpty()) {
                    rememberedValue11 = new ComposableSlotCache(navController, 17);
                    composer.updateRememberedValue(rememberedValue11);
                }
                e5.k_2 function12 = (e5.k_2) rememberedValue11;
                // This slot is checked only for emptiness, not for a changed navController, since
                // KeyFactory(26) takes no navController. It is created once and then kept.
                Object rememberedGroup = LayoutHelpers.rememberedGroup(composer, -1582817648);
                if (rememberedGroup == companion.getEmpty()) {
                    rememberedGroup = new KeyFactory(26);
                    composer.updateRememberedValue(rememberedGroup);
                }
                e5.k_2 function13 = (e5.k_2) rememberedGroup;
                boolean changedInstance11 = ComposeSupport.changedInGroup(-1582812956, composer, navController);
                Object rememberedValue12 = composer.rememberedValue();
                if (changedInstance11 || rememberedValue12 == companion.getEmpty()) {
                    rememberedValue12 = new ComposableSlotCache(navController, 18);
                    composer.updateRememberedValue(rememberedValue12);
                }
                e5.k_2 function14 = (e5.k_2) rememberedValue12;
                composer.endReplaceGroup();
                // onAction goes first, then the eight remembered callbacks in the order they were
                // built, then two nulls and two int arguments.
                ProfileScreenKt.profileScreen(this.onAction, function05, function06, function07, function08, function1, function12, function13, function14, null, null, composer, 12582912, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Q4.B_2.a;
            }
        }
    }
}
