/*
 * Coroutine body that behaves the same as LaunchLambda. Running it starts a separate
 * LoadParticipants coroutine in the view model's scope and returns Unit without waiting.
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

public final class LaunchLambda2 extends SuspendLambda implements Function2 {
    public final CalendarViewModel2 viewModel;

    public LaunchLambda2(CalendarViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create yields a new instance carrying only the view model, which then runs once with
        // Unit. The scope passed as p1 is not stored.
        LaunchLambda2 launch = (LaunchLambda2) create((CoroutineScope) p1, (Continuation) p2);
        UnitValue unit = UnitValue.value;
        launch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        CalendarViewModel2 viewModel2 = this.viewModel;
        LaunchLambda2 launch = new LaunchLambda2(viewModel2, continuation);
        return launch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here before the launch. The LoadParticipants job
        // belongs to the view model's scope, so it is cancelled along with that scope.
        ResultKt.throwOnFailure(result);
        CalendarViewModel2 viewModel2 = this.viewModel;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, new LoadParticipants(viewModel2, null), 3);
        return UnitValue.value;
    }
}
