/*
 * Carries SessionRefresher.releasePlayer's state across suspensions, keeping an h1.p_2 and an
 * I6.d_2 beside label and result.
 */
package app.ui.components;

public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public h1.p_2 L$0;
    public I6.d_2 L$1;
    public int label;
    public final SessionRefresher owner;
    public Object result;

    public ObserveContinuation(SessionRefresher loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = loader;
    }

    // Stores the result and flags the resume before re-entering the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // releasePlayer gets null as its first argument here, so its resumed path must read L$0
        // and L$1 instead.
        return this.owner.releasePlayer(null, this);
    }
}
