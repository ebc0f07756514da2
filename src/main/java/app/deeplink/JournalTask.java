/*
 * Coroutine body that sets artistState to the stored artistId and hands ContentKind.JOURNAL to k
 * on errorMutable. It then hands Boolean.FALSE to k on isLoadingMutable. The sequence matches
 * StateUpdateTask, except that the kind is fixed and no extra flag is raised. create copies
 * viewModel and artistId into a fresh instance, and invoke runs it at once with Unit.
 */
package app.deeplink;

import B6.r0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class JournalTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String artistId;

    public JournalTask(DeepLinkViewModel viewModel, Continuation completion, String artistId) {
        super(2, completion);
        this.viewModel = viewModel;
        this.artistId = artistId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new JournalTask(viewModel, completion, artistId);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        JournalTask coroutine = (JournalTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before artistState changes.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        // artistId goes in unchecked, so a null id is stored as given.
        viewModel.artistState.setValue(artistId);
        // Fixed kind, so this body never reaches StateUpdateTask's throwing branch.
        ContentKind kind = ContentKind.JOURNAL;
        r0 errorFlow = viewModel.errorMutable;
        errorFlow.getClass();
        errorFlow.k(null, kind);
        Boolean value = Boolean.FALSE;
        // Cleared last, after the id and kind are in place; the loading flag is FALSE whichever
        // artist was given.
        r0 loading = viewModel.isLoadingMutable;
        loading.getClass();
        loading.k(null, value);
        return Unit.INSTANCE;
    }
}
