package ui.calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ImagePickerLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final d.j_2 launcher;

    public ImagePickerLauncher(d.j_2 launcher, Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImagePickerLauncher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ImagePickerLauncher(this.launcher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        this.launcher.a("image/*");
        return Unit.INSTANCE;
    }
}
