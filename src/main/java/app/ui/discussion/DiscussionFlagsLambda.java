/*
 * Replays one TopNavigationBar call with the two actions, three flags and change-flag word
 * captured at construction. It passes the composer from invoke's first argument and the stored
 * flag word with its lowest bit set, run through updateChangedFlags.
 */
package app.ui.discussion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Compose composable lambda
public final class DiscussionFlagsLambda implements e5.n_2 {
    public final e5.a_2 firstAction;
    public final e5.a_2 secondAction;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;

    public DiscussionFlagsLambda(e5.a_2 firstAction, e5.a_2 secondAction, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The three booleans are positional, so swapping firstFlag, secondFlag or thirdFlag would
        // still compile but feed them to different parameters.
        DiscussionCreationScreenKt.TopNavigationBar(this.firstAction, this.secondAction, this.firstFlag, this.secondFlag, this.thirdFlag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Q4.B_2.a;
    }
}
