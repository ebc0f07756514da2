/*
 * Saved state for a suspended call inside IgnoringStateMachine. On resume, invokeSuspend stores
 * the value in result, sets the sign bit of label, and re-enters the machine through access$resume
 * with this frame. L$0 and L$1 carry values across the suspension.
 */
package continuations;

import i7.L_2;

import W4.c_2;

public final class ResultContinuation extends c_2 {
    public Object L$0;
    public L_2 L$1;
    public int label;
    public Object result;
    public final IgnoringStateMachine this$0;

    public ResultContinuation(IgnoringStateMachine ignoringStateMachine, c_2 continuation) {
        super(continuation);
        this.this$0 = ignoringStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return IgnoringStateMachine.access$resume(this.this$0, this);
    }
}
