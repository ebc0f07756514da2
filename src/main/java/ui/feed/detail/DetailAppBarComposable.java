/*
 * A Function2 that draws the top app bar for the discussion detail screen when kind is 0 and for
 * the journal detail screen otherwise. Both branches follow the same steps. They skip work when
 * allowed, open a trace section if tracing is on, call TopAppBar, and close the trace section.
 * TopAppBar gets a fixed title slot, a remembered navigation lambda built from navController, a
 * remembered actions lambda built from the MutableState, and colors based on
 * AppColors.backgroundLight. The branches differ in the title slot, the lambda keys, and the int
 * passed to ScaffoldTopBarLambda and ScreenSectionComposables.
 */
package ui.feed.detail;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.profile.ScreenSectionComposables;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.settings.ScaffoldTopBarLambda;

public final class DetailAppBarComposable implements Function2 {
    public final c2.E_2 navController;
    public final MutableState state;
    public final int kind;

    public DetailAppBarComposable(c2.E_2 navController, MutableState state, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer $composer;
        int $changed;
        switch (kind) {
            case 0: {
                $composer = (Composer) composer;
                $changed = ((Number) changed).intValue();
                // When the low two bits of changed equal 2 and the composer reports skipping, the
                // bar is not redrawn and skipToGroupEnd keeps the previous output. Any other
                // combination draws it.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    // The start and end trace calls sit inside the same drawing path, so a section
                    // is recorded only for an actual draw.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-52820078, $changed, -1, "com.zalrivel.zalrivel.ui.feed.detail.DiscussionDetailScreen.<anonymous> (DiscussionDetailScreen.kt:95)");
                    }

                    // The discussion bar takes its title from
                    // DiscussionDetailComposables.titleSlot, while the journal branch below uses
                    // ComposableSingletons.discussionDetailBarSlot.
                    ComposableLambda topBar = DiscussionDetailComposables.titleSlot;

                    // rememberComposableLambda with a fixed key keeps one lambda instance across
                    // recompositions and updates its captured values. Each branch uses its own
                    // pair of keys. For the colors, only the first value comes from
                    // backgroundLight, and the other four are passed as 0L.
                    AppBarKt.TopAppBar_GHTll3U(topBar, null, ComposableLambdaKt.rememberComposableLambda(138238040, true, new ScaffoldTopBarLambda(navController, 14), $composer, 54), ComposableLambdaKt.rememberComposableLambda(1493807489, true, new ScreenSectionComposables(state, 4), $composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping must still move the composer past this group, otherwise the slots
                    // that follow would not line up with the previous composition.
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default:
                $composer = (Composer) composer;
                $changed = ((Number) changed).intValue();
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-37704312, $changed, -1, "com.zalrivel.zalrivel.ui.feed.detail.JournalDetailScreen.<anonymous> (JournalDetailScreen.kt:133)");
                    }

                    ComposableLambda topBar = ComposableSingletons.discussionDetailBarSlot;

                    // Same call shape as the discussion branch, with keys -418805042 and
                    // -105498953 and the values 15 and 5 passed to the two lambda classes.
                    AppBarKt.TopAppBar_GHTll3U(topBar, null, ComposableLambdaKt.rememberComposableLambda(-418805042, true, new ScaffoldTopBarLambda(navController, 15), $composer, 54), ComposableLambdaKt.rememberComposableLambda(-105498953, true, new ScreenSectionComposables(state, 5), $composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(AppColors.backgroundLight($composer), 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15, 30), null, $composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
