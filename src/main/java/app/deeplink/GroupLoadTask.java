/*
 * Coroutine body that pairs the fixed label "group" with the stored groupId and hands the Pair to
 * k on actionMutable. create copies viewModel and groupId into a fresh instance for the given
 * completion, and invoke runs it at once with Unit. The body never suspends and always returns
 * Unit.
 */
package app.deeplink;

import B6.r0;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GroupLoadTask extends SuspendLambda implements Function2 {
    public final DeepLinkViewModel viewModel;
    public final String groupId;

    public GroupLoadTask(DeepLinkViewModel viewModel, Continuation completion, String groupId) {
        super(2, completion);
        this.viewModel = viewModel;
        this.groupId = groupId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GroupLoadTask(viewModel, completion, groupId);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        GroupLoadTask coroutine = (GroupLoadTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any value is handed on.
        ResultKt.throwOnFailure(result);
        DeepLinkViewModel viewModel = this.viewModel;
        // actionMutable also receives "card" and "series" pairs, so this label is what tells a
        // group id apart. For example, groupId "42" gives Pair("group", "42").
        Pair label = new Pair("group", groupId);
        r0 flow = viewModel.actionMutable;
        // Throws NullPointerException if actionMutable is null.
        flow.getClass();
        flow.k(null, label);
        return Unit.INSTANCE;
    }
}
