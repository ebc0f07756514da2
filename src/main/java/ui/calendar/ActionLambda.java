/*
 * Click callback for event detail actions, chosen by mode: 0 launches ToggleLikeAction, 1 calls
 * load directly, and any other value launches ToggleJoinAction.
 */
package ui.calendar;

import androidx.lifecycle.ViewModelKt;

import async.CoroutineLauncher;
import base.UnitValue;
import functions.ComposeNodeFactory;

public final class ActionLambda implements ComposeNodeFactory {
    public final EventDetailViewModel viewModel;
    public final int mode;

    public ActionLambda(EventDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
        case 0:
            // The toggle actions run in the view model's scope, so they keep going after the click
            // returns and end if that scope is cancelled.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, new ToggleLikeAction(this.viewModel, null), 3);
            break;
        case 1:
            this.viewModel.load();
            break;
        default:
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, new ToggleJoinAction(this.viewModel, null), 3);
            break;
        }
        return UnitValue.value;
    }
}
