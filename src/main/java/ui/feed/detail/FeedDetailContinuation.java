/*
 * Holds the suspended state of CommentThreadController.loadFeed: L$0 and L$1 keep a controller and
 * a Feed across a suspension, label records the step reached, and result receives the value on
 * resumption.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedDetailContinuation extends ContinuationImpl {
    public CommentThreadController L$0;
    public Feed L$1;
    public int label;
    public Object result;
    public final CommentThreadController this$0;

    public FeedDetailContinuation(CommentThreadController commentThreadController, ContinuationImpl completion) {
        super(completion);
        this.this$0 = commentThreadController;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit before loadFeed is entered again; for example, label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFeed(this);
    }
}
