/*
 * Holds the suspended state of GroupDetailViewModel.loadCards. Its fields keep values across a
 * suspension, and resuming re-enters loadCards with this object.
 */
package ui.groupdetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public GroupDetailViewModel L$0;
    public boolean Z$0;
    public Object result;
    public final GroupDetailViewModel this$0;
    public int label;

    public LoadContinuation(GroupDetailViewModel groupDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = groupDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed, so loadCards can reuse it. The flag
        // argument is always false.
        this.label |= Integer.MIN_VALUE;
        return GroupDetailViewModel.loadCards(this.this$0, false, this);
    }
}
