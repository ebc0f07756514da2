/*
 * A suspend block that calls load on an EventDetailViewModel each time it runs and finishes
 * without suspending. create copies the bound view model into a fresh instance for the given
 * continuation, and invoke builds that instance and runs it at once. There is no once-only guard
 * here, so every launch loads again.
 */
package ui.calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ViewModelInitializer extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final EventDetailViewModel viewModel;

    public ViewModelInitializer(EventDetailViewModel eventDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eventDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelInitializer) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ViewModelInitializer(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        this.viewModel.load();
        return Unit.INSTANCE;
    }
}
