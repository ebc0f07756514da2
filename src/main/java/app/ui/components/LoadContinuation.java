/*
 * Carries SessionRefresher.acquirePlayer's state across suspensions, keeping a Context and an
 * I6.d_2 beside label and result.
 */
package app.ui.components;

import android.content.Context;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context L$0;
    public I6.d_2 L$1;
    public int label;
    public final SessionRefresher owner;
    public Object result;

    public LoadContinuation(SessionRefresher loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = loader;
    }

    // Stores the result and flags the resume before re-entering the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // acquirePlayer is re-entered with null as its first argument, so anything it needs after
        // resuming must come from L$0 and L$1.
        return this.owner.acquirePlayer(null, this);
    }
}
