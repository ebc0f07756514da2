/*
 * Restart body that reruns either FeedbackScreen or FeedbackDialog, chosen by caseIndex, with the
 * stored dismiss callback and FeedbackActions controller.
 */
package ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogComposableWrapper implements e5.n_2 {
    public final int caseIndex;
    public final e5.a_2 onDismiss;
    public final FeedbackActions controller;
    public final int changedFlags;

    public DialogComposableWrapper(e5.a_2 onDismiss, FeedbackActions feedbackActions, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onDismiss = onDismiss;
        this.controller = feedbackActions;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        // caseIndex 0 selects FeedbackScreen; every other value selects FeedbackDialog.
        switch (caseIndex) {
            case 0: {
                // The stored flags get their low force bit set so the restarted call is not
                // skipped. They pass through updateChangedFlags before reaching the callee, and
                // changedArg is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackScreenKt.FeedbackScreen(this.onDismiss, this.controller, composer, updateChangedFlags);
                return Q4.B_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackDialogKt.FeedbackDialog(this.onDismiss, this.controller, composer, updateChangedFlags);
                return Q4.B_2.a;
            }
        }
    }
}
