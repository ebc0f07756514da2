/*
 * Serves as the suspension frame of FriendViewModel.refresh: it keeps the resume value and a
 * label, and on resumption calls refresh again with itself so that refresh continues from the
 * saved state.
 */
package ui.friend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FriendListViewModelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public FriendViewModel viewModelRef;
    public final FriendViewModel viewModel;

    public FriendListViewModelContinuation(FriendViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the suspended refresh
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refresh(this);
    }
}
