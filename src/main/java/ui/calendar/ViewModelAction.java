/*
 * A zero-argument action over a CalendarViewModel whose type number picks what it does. Types 0
 * and 1 both call refresh, and type 2 writes one field of the UI state. Any other value clears the
 * search history and then saves it. Each run performs exactly one action and returns Unit.
 */
package ui.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int type;
    public final CalendarViewModel viewModel;

    public ViewModelAction(CalendarViewModel calendarViewModel, int i) {
        this.type = i;
        this.viewModel = calendarViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 2: {
                B6.r0 stateFlow = this.viewModel.mutableUiState;
                // Repeats until i accepts the copy. The mask -2049 has only bit 11 clear, matching
                // the false given at position 11, so that field becomes false and the rest keep
                // their values.
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.i(value, CalendarUiState.copy$default((CalendarUiState) value, null, null, null, null, null, null, null, null, null, null, null, false, 0, null, null, null, null, null, false, null, null, null, null, false, false, false, false, false, null, 0L, 0, 0, 0, -2049, 27))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default: {
                CalendarViewModel calendarViewModel = this.viewModel;
                B6.r0 stateFlow = calendarViewModel.mutableUiState;
                // Replace the search history with an empty list
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.i(value, CalendarUiState.copy$default((CalendarUiState) value, null, null, null, null, null, null, null, null, null, null, null, false, 0, null, null, null, null, R4.B_2.x, false, null, null, null, null, false, false, false, false, false, null, 0L, 0, 0, 0, -131073, 31))) {
                        break;
                    }
                }
                // Saving comes after the loop, so it runs only once the cleared list has been
                // stored in the state.
                calendarViewModel.saveSearchHistory();
                return Unit.INSTANCE;
            }
        }
    }
}
