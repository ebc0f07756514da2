/*
 * A suspend block that writes one change into the calendar UI state: it rebuilds the current
 * CalendarUiState with copy$default and stores the result. It finishes in a single run, with no
 * suspension.
 */
package ui.calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StateResetLoop extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final CalendarViewModel viewModel;

    public StateResetLoop(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StateResetLoop) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new StateResetLoop(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // Each pass reads the latest value and builds the copy from it. The loop repeats until i
        // returns true, and only then does the block end.
        while (true) {
            B6.r0 stateFlow = this.viewModel.mutableUiState;
            Object value = stateFlow.getValue();
            // The mask Integer.MAX_VALUE has only bit 31 clear, matching the 0 given at position
            // 31; the other fields keep their current values.
            if (stateFlow.i(value, CalendarUiState.copy$default((CalendarUiState) value, null, null, null, null, null, null, null, null, null, null, null, false, 0, null, null, null, null, null, false, null, null, null, null, false, false, false, false, false, null, 0L, 0, 0, 0, Integer.MAX_VALUE, 31))) {
                return Unit.INSTANCE;
            }
        }
    }
}
