/*
 * Frame for a suspending call on ContinuationOwner. invokeSuspend stores the resumed value, sets
 * label's sign bit to mark a resume, and calls resume again with a null first argument and this
 * frame.
 */
package continuations;

import W4.c_2;

public final class StepContinuation extends c_2 {
    public IgnoringStateMachine L$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final ContinuationOwner this$0;
    public ContinuationOwner this$1;

    public StepContinuation(ContinuationOwner continuationOwner, c_2 continuation) {
        super(continuation);
        this.this$0 = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
