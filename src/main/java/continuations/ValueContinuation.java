/*
 * Frame for ContinuationOwner.process. Unlike the other frames, it stores the resumed value in L$2
 * instead of a result field. It then sets label's sign bit and re-enters process with this frame.
 */
package continuations;

import i7.H_2;

import W4.c_2;

public final class ValueContinuation extends c_2 {
    public Object L$0;
    public H_2 L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public final ContinuationOwner this$0;
    public ContinuationOwner this$1;

    public ValueContinuation(ContinuationOwner continuationOwner, c_2 continuation) {
        super(continuation);
        this.this$0 = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
