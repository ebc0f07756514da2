/*
 * Continuation that resumes BlockedUsersViewModel.unblockUser after it suspends, by calling that
 * method again with itself.
 */
package ui.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryingContinuation extends ContinuationImpl {
    /**
     * Holds the value or failure that the suspended call resumed with.
     */
    public Object result;
    public final BlockedUsersViewModel this$0;
    public int label;
    /**
     * L$0 and L$1 keep the suspended call's locals across the suspension.
     */
    public String L$1;
    public BlockedUsersViewModel L$0;

    public RetryingContinuation(BlockedUsersViewModel blockedUsersViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = blockedUsersViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null argument and passes this object as the continuation.
        return this.this$0.unblockUser(null, this);
    }
}
