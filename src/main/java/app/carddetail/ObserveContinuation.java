/*
 * Carries the suspended state of the static CardDetailViewModel.loadPriceInfo. Unlike its siblings
 * it keeps no key, only result, service and label, and re-entry passes the owner explicitly.
 */
package app.carddetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public Object result;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public ObserveContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CardDetailViewModel.loadPriceInfo(this.owner, this);
    }
}
