/*
 * Frame for FlowStepOwner.process that keeps two p_2 values and a K_2 across suspension. On resume
 * it records the value, sets label's sign bit, and re-enters process with a null first argument.
 */
package continuations;

import i7.K_2;
import i7.p_2;

import W4.c_2;

public final class PairContinuation extends c_2 {
    public p_2 L$0;
    public p_2 L$1;
    public K_2 L$2;
    public int label;
    public Object result;
    public final FlowStepOwner this$0;

    public PairContinuation(FlowStepOwner flowStepOwner, c_2 continuation) {
        super(continuation);
        this.this$0 = flowStepOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
