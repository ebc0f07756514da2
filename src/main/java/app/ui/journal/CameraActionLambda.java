/*
 * No-argument callbacks bound to a JournalCreationViewModel, where kind selects the action. Kinds
 * 0 and 2 both call showMedia, kind 3 and every other value call resetState, and kind 1 updates
 * uiStateFlow and may start loading recent topics.
 */
package app.ui.journal;

import B6.r0;

import androidx.lifecycle.Y_2;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import e5.a_2;

public final class CameraActionLambda implements a_2 {
    public final int kind;
    public final JournalCreationViewModel viewModel;

    public CameraActionLambda(JournalCreationViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        JournalCreationViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                viewModel.showMedia();
                return Q4.B_2.a;
            case 1:
                r0 stateFlow = viewModel.uiStateFlow;
                // Retry until the state update is applied atomically
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.i(value, JournalCreationUiState.copy((JournalCreationUiState) value, null, false, false, false, null, null, null, null, null, null, null, null, null, null, null, false, 1966079))) {
                        break;
                    }
                }
                // The topic is read again from the flow after the update, so any value written
                // since the loop ended is what decides. An empty topic hands a new
                // RecentTopicsLoader to E_2.z together with Y_2.j(viewModel); a non-empty one
                // starts nothing.
                if (((JournalCreationUiState) stateFlow.getValue()).topic.length() == 0) {
                    y6.E_2.z(Y_2.j(viewModel), null, new RecentTopicsLoader(viewModel, null), 3);
                }
                return Q4.B_2.a;
            case 2:
                viewModel.showMedia();
                return Q4.B_2.a;
            case 3:
                viewModel.resetState();
                return Q4.B_2.a;
            default:
                viewModel.resetState();
                return Q4.B_2.a;
        }
    }
}
