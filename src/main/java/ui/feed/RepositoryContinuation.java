/*
 * Continuation for FeedLikeStateManager.refreshLikeStatus. On resume it saves the result, flags
 * the label, and calls refreshLikeStatus again with repository2, a null argument and itself, so
 * execution continues from the saved label.
 */
package ui.feed;

public final class RepositoryContinuation extends W4.c_2 {

    public Object result;
    public int label;
    public FeedLikeStateManager repository;
    public String query;
    public final FeedLikeStateManager repository2;

    public RepositoryContinuation(FeedLikeStateManager repository, W4.c_2 continuation) {
        super(continuation);
        this.repository2 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        return FeedLikeStateManager.refreshLikeStatus(repository2, null, this);
    }
}
