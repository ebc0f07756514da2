/*
 * Continuation frame for DiscussionThreadViewModel.loadCards that stores the resumed result and
 * passes itself back into loadCards, so the suspended load carries on from where it stopped.
 */
package app.seriesdetail;

import continuations.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public final DiscussionThreadViewModel outer;
    public Object result;
    /**
     * Flag bits for the resumed call; invokeSuspend sets the sign bit before it enters loadCards
     * again.
     */
    public int resultFlags;
    public DiscussionThreadViewModel owner;
    public boolean savedFlag;

    public RetryContinuation(DiscussionThreadViewModel threadViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.outer = threadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks this call as a resumption of the suspended load.
        this.resultFlags |= Integer.MIN_VALUE;
        return DiscussionThreadViewModel.loadCards(this.outer, false, this);
    }
}
