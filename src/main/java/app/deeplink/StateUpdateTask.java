/*
 * Coroutine body that records a feed id and a ContentKind on the view model in a fixed order. It
 * sets currentFeedId, hands the kind to k on errorMutable and hands FALSE to k on
 * isLoadingMutable. Depending on the kind's ordinal, it then raises isSubmitting or isPostLoading,
 * or throws. create copies feedId and kind into a fresh instance, and invoke runs it immediately
 * with Unit.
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

public final class StateUpdateTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String feedId;
    /**
     * Must be non-null: invokeSuspend calls ordinal() on it, and that throws NullPointerException
     * otherwise.
     */
    public final ContentKind kind;

    public StateUpdateTask(DeepLinkViewModel viewModel, String feedId, ContentKind kind, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.feedId = feedId;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String feedId = this.feedId;
        ContentKind kind = this.kind;
        return new StateUpdateTask(viewModel, feedId, kind, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StateUpdateTask coroutine = (StateUpdateTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any field changes.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        // Set first, so currentFeedId is already updated when the kind and loading values are
        // handed on.
        viewModel.currentFeedId.setValue(feedId);
        ContentKind kind = this.kind;
        r0 errorFlow = viewModel.errorMutable;
        errorFlow.getClass();
        // The same kind value later drives the flag choice below.
        errorFlow.k(null, kind);
        Boolean value = Boolean.FALSE;
        r0 loading = viewModel.isLoadingMutable;
        loading.getClass();
        // Loading is handed FALSE for every kind, before any flag is raised or an exception is
        // thrown.
        loading.k(null, value);
        // The first two kinds set no extra flag; the third and fourth each raise their own
        int ordinal = kind.ordinal();
        // For example, ordinal 1 skips both flags and the task ends with only the three earlier
        // updates.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Reached only for an ordinal above 3. currentFeedId, errorMutable and
                    // isLoadingMutable have already been updated by then.
                    throw new Q4.g_2(0);
                }
                // For example, a kind with ordinal 3 ends with isPostLoading set to TRUE and
                // isSubmitting untouched.
                Boolean flagTrue = Boolean.TRUE;
                viewModel.isPostLoading.setValue(flagTrue);
            } else {
                Boolean flagTrue = Boolean.TRUE;
                // Ordinal 2 sets isSubmitting to TRUE and leaves isPostLoading untouched.
                viewModel.isSubmitting.setValue(flagTrue);
            }
        }
        return Unit.INSTANCE;
    }
}
