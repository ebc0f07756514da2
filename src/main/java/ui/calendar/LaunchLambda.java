/*
 * Coroutine body that, when run, starts a separate LoadParticipants coroutine in the view model's
 * scope. It then finishes at once without waiting for that coroutine.
 */
package ui.calendar;

import androidx.lifecycle.ViewModelKt;

import async.CoroutineLauncher;
import async.CoroutineScope;
import base.UnitValue;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.ResultKt;
import suspend.SuspendLambda;

public final class LaunchLambda extends SuspendLambda implements Function2 {
    public final CalendarViewModel2 viewModel;

    public LaunchLambda(CalendarViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh copy through create and runs it with Unit. The captured view
        // model is shared, but no run state is kept on this instance.
        LaunchLambda launch = (LaunchLambda) create((CoroutineScope) p1, (Continuation) p2);
        UnitValue unit = UnitValue.value;
        launch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        CalendarViewModel2 viewModel2 = this.viewModel;
        LaunchLambda launch = new LaunchLambda(viewModel2, continuation);
        return launch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here before anything is launched.
        ResultKt.throwOnFailure(result);
        CalendarViewModel2 viewModel2 = this.viewModel;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new LoadParticipants(viewModel2, null), 3);
        return UnitValue.value;
    }
}
