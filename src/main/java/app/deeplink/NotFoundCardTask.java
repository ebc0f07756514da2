/*
 * Coroutine body that calls showToast on the DeepLinkHandler with a fixed string literal.
 * NotFoundPostTask passes the identical literal. create makes a fresh instance holding the same
 * handler for the given completion, and invoke runs its invokeSuspend immediately with Unit,
 * returning Unit. No view model state is read or changed.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotFoundCardTask extends SuspendLambda implements Function2 {
    /**
     * The only captured value; each copy made by create shares this handler.
     */
    public final DeepLinkHandler handler;

    public NotFoundCardTask(DeepLinkHandler handler, Continuation completion) {
        super(2, completion);
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotFoundCardTask(handler, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotFoundCardTask coroutine = (NotFoundCardTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown and no toast is requested.
        ResultKt.throwOnFailure(result);
        // Same literal as NotFoundPostTask, so the two cases show the same text.
        handler.showToast("\u627e\u4e0d\u5230\u8a72\u8cbc\u6587\uff0c\u53ef\u80fd\u5df2\u88ab\u522a\u9664\u6216\u7121\u6b0a\u67e5\u770b");
        return Unit.INSTANCE;
    }
}
