/*
 * Lets DeepLinkFeedService.fetchJournal resume: invokeSuspend stores the result, sets the sign bit
 * of label and re-enters that method with a null argument and this object.
 */
package app.collection;

import W4.c_2;

public final class JournalContinuation extends c_2 {
    public int label;
    public Object result;
    public final DeepLinkFeedService owner;

    public JournalContinuation(DeepLinkFeedService owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeepLinkFeedService.fetchJournal(this.owner, null, this);
    }
}
