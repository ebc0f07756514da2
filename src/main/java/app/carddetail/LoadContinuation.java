/*
 * Carries the suspended state of CardDetailViewModel.checkCollectionStatus, whose only argument is
 * this continuation, so re-entry works from the saved label and fields.
 */
package app.carddetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public LoadContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, before the owner method runs again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkCollectionStatus(this);
    }
}
