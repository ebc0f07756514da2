/*
 * A coroutine body that launches an activity from the captured context and intent, then returns
 * Unit. create builds a fresh task with the same context and intent for the given continuation.
 * invoke runs it and returns Unit itself rather than the invokeSuspend result.
 */
package app.image.share;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class StartActivityTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Intent $intent;

    public StartActivityTask(Context context, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$intent = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartActivityTask(this.$context, this.$intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartActivityTask startActivityTask = (StartActivityTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        startActivityTask.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // startActivity does not suspend, so the body finishes in one step. Any exception it
        // throws propagates to the caller.
        this.$context.startActivity(this.$intent);
        return Unit.INSTANCE;
    }
}
