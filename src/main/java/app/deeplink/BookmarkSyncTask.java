/*
 * Coroutine body that packs userId, the types set and cursorId into a Triple and hands it to k on
 * selectedFeedMutable. ClearJournalTask passes null to j on the same field. create copies all four
 * captured values into a fresh instance, and invoke runs that instance's invokeSuspend immediately
 * with Unit.
 */
package app.deeplink;

import B6.r0;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Set;
import java.util.UUID;

public final class BookmarkSyncTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final UUID userId;
    /**
     * May be null; invokeSuspend substitutes an empty set before building the Triple.
     */
    public final Set types;
    public final UUID cursorId;

    public BookmarkSyncTask(DeepLinkViewModel viewModel, UUID userId, Set types, UUID cursorId, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userId = userId;
        this.types = types;
        this.cursorId = cursorId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // All captured values, including a null types set, are carried over unchanged; the null
        // substitution happens only when the body runs.
        Set set = types;
        UUID uuid = cursorId;
        return new BookmarkSyncTask(viewModel, userId, set, uuid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BookmarkSyncTask coroutine = (BookmarkSyncTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before selectedFeedMutable is touched.
        ResultKt.throwOnFailure(result);
        r0 flow = viewModel.selectedFeedMutable;
        Set set = types;
        // A missing set is published as an empty one
        Set set1 = set == null ? EmptySet.INSTANCE : set;
        UUID uuid = cursorId;
        UUID id = this.userId;
        // Order is (userId, types, cursorId). With types null, the Triple is (userId, EmptySet,
        // cursorId). Neither UUID is checked for null.
        Triple request = new Triple(id, set1, uuid);
        // Throws NullPointerException if selectedFeedMutable is null.
        flow.getClass();
        flow.k(null, request);
        return Unit.INSTANCE;
    }
}
