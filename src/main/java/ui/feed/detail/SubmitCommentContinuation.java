/*
 * Holds the resume state for JournalActions.submitComment. On resumption it saves the incoming
 * value in result, then calls submitComment again with itself as the continuation.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Feed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitCommentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public JournalActions owner;
    public Feed feed;
    public final JournalActions repository;

    public SubmitCommentContinuation(JournalActions repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as a resumption
        this.label = this.label | 0x80000000;
        return this.repository.submitComment(this);
    }
}
