/*
 * Carries the suspended state of CardDetailViewModel.fetchSeries. On resume the awaited value is
 * stored in result, and fetchSeries is re-entered with a null first argument and this object.
 */
package app.carddetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public String key;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public DeleteContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSeries(null, this);
    }
}
