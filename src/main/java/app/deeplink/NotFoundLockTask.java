/*
 * Coroutine body that calls showToast on the DeepLinkHandler with a fixed string literal. The
 * literal differs from the one shared by NotFoundCardTask and NotFoundPostTask. create copies the
 * handler into a fresh instance bound to the given completion, and invoke runs that instance at
 * once with Unit. No view model state is touched.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotFoundLockTask extends SuspendLambda implements Function2 {
    /**
     * Shared by every copy made through create.
     */
    public final DeepLinkHandler handler;

    public NotFoundLockTask(DeepLinkHandler handler, Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotFoundLockTask(handler, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotFoundLockTask coroutine = (NotFoundLockTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before showToast is called.
        ResultKt.throwOnFailure(result);
        // This literal is used only here; the card and post tasks share a different one.
        handler.showToast("\u627e\u4e0d\u5230\u8a72\u9451\u5b9a\uff0c\u53ef\u80fd\u5df2\u88ab\u522a\u9664\u6216\u7121\u6b0a\u67e5\u770b");
        return Unit.INSTANCE;
    }
}
