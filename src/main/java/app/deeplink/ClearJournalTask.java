/*
 * Coroutine body that passes null to j on selectedFeedMutable, the field BookmarkSyncTask hands
 * its (userId, types, cursorId) Triple to. create builds a fresh instance with the same view
 * model, and invoke runs its invokeSuspend immediately with Unit, returning Unit.
 */
package app.deeplink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearJournalTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;

    public ClearJournalTask(DeepLinkViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearJournalTask(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearJournalTask coroutine = (ClearJournalTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before selectedFeedMutable is touched.
        ResultKt.throwOnFailure(result);
        // Calls j with null, not the k method BookmarkSyncTask uses.
        viewModel.selectedFeedMutable.j(null);
        return Unit.INSTANCE;
    }
}
