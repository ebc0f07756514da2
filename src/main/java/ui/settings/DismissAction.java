/*
 * No-argument callback that closes a feedback dialog. It sets showDialog to false and then resets
 * the FeedbackActions controller.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final FeedbackActions controller;
    public final MutableState showDialog;

    public DismissAction(FeedbackActions feedbackActions, MutableState mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = feedbackActions;
        this.showDialog = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every caseIndex gives the same result, including values outside 0 to 2 that fall to
        // default, so the index does not change behaviour.
        switch (this.caseIndex) {
            case 0:
                // The dialog is marked hidden before the reset runs, so resetState always runs
                // with the dialog already closed.
                this.showDialog.setValue(Boolean.FALSE);
                this.controller.resetState();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.showDialog.setValue(Boolean.FALSE);
                this.controller.resetState();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.showDialog.setValue(Boolean.FALSE);
                this.controller.resetState();
                return kotlin.Unit.INSTANCE;
            default:
                this.showDialog.setValue(Boolean.FALSE);
                this.controller.resetState();
                return kotlin.Unit.INSTANCE;
        }
    }
}
