/*
 * Keeps the suspended state of CommentThreadController.performFeedAction: L$0 saves a controller,
 * label the step reached, and result the value delivered on resumption.
 */
package ui.feed.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedActionContinuation extends ContinuationImpl {
    public CommentThreadController L$0;
    public int label;
    public Object result;
    public final CommentThreadController this$0;

    public FeedActionContinuation(CommentThreadController commentThreadController, ContinuationImpl completion) {
        super(completion);
        this.this$0 = commentThreadController;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set before performFeedAction is entered again. Both leading arguments
        // are null on this call, so only this object carries state in.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performFeedAction(null, null, this);
    }
}
