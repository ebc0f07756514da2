/*
 * Calls q on the held c2.E_2 navigator as a two-argument suspend block, returning Unit without
 * ever suspending. invoke always runs a fresh copy made by create, not this instance.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshCommentsSuspend extends SuspendLambda implements Function2 {
    public final c2.E_2 navigator;

    public RefreshCommentsSuspend(c2.E_2 navigator, Continuation completion) {
        super(2, completion);
        this.navigator = navigator;
    }

    /**
     * The value argument is dropped; only the navigator and the new completion reach the copy.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshCommentsSuspend(this.navigator, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((RefreshCommentsSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        this.navigator.q();
        return Unit.INSTANCE;
    }
}
