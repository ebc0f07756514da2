/*
 * A coroutine body that launches an activity from the captured context and intent, then returns
 * Unit. create builds a fresh task with the same context and intent for the given continuation.
 * invoke runs it and returns Unit itself rather than the invokeSuspend result.
 */
package app.image.share;

import Q4.B_2;

import W4.j_2;

import android.content.Context;
import android.content.Intent;

import e5.n_2;

import y6.C_2;

import U4.d_2;
import V4.a_2;
import F.f_2;

public final class StartActivityTask extends j_2 implements n_2 {
    public final Context $context;
    public final Intent $intent;

    public StartActivityTask(Context context, Intent intent, d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$intent = intent;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new StartActivityTask(this.$context, this.$intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartActivityTask startActivityTask = (StartActivityTask) create((C_2) obj, (d_2) obj2);
        B_2 unitValue = B_2.a;
        startActivityTask.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        f_2.D(obj);
        // startActivity does not suspend, so the body finishes in one step. Any exception it
        // throws propagates to the caller.
        this.$context.startActivity(this.$intent);
        return B_2.a;
    }
}
