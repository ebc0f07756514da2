/*
 * A suspend block that reads searchQuery from the view model's current CalendarUiState and hands
 * that same text to onSearchQueryChanged, so the query handling runs again on the stored value. It
 * never suspends, and it finishes with Unit.
 */
package ui.calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ViewModelStateSync extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final CalendarViewModel viewModel;

    public ViewModelStateSync(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke first builds a fresh copy tied to the given continuation through create, then
        // runs that copy's body straight away.
        return ((ViewModelStateSync) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ViewModelStateSync(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        // Re-apply the search query currently held in the UI state
        this.viewModel.onSearchQueryChanged(((CalendarUiState) ((B6.r0) this.viewModel.uiState.x).getValue()).searchQuery);
        return Unit.INSTANCE;
    }
}
