/*
 * Resumes collector.emit: invokeSuspend keeps the result, sets the sign bit of stateBits, then
 * calls emit again with a null value and this continuation.
 */
package app.search;

// 流收集器續體類
public final class FlowCollectorContinuation extends W4.c_2 {
    public Object result;
    public final B6.B_2 collector;
    public int stateBits;

    public FlowCollectorContinuation(B6.B_2 collector, U4.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
