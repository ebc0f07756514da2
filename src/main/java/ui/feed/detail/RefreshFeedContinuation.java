/*
 * Holds the resume state for DiscussionActions.refreshFeed. When resumed, it records the delivered
 * value in result and re-enters refreshFeed, passing itself as the continuation.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Feed;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshFeedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public DiscussionActions owner;
    public Feed feed;
    public final DiscussionActions repository;

    public RefreshFeedContinuation(DiscussionActions repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the call as a resumption
        this.label = this.label | 0x80000000;
        return this.repository.refreshFeed(this);
    }
}
