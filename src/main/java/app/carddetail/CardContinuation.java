/*
 * Carries the suspended state of the static CardDetailViewModel.fetchRelatedData, which receives
 * the owning view model, a null card and this continuation when resumed.
 */
package app.carddetail;

import com.zalrivel.zalrivel.domain.model.Card;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardContinuation extends ContinuationImpl {
    public Object result;
    public Card card;        // the card argument
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public CardContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        // completion is the caller's continuation, resumed once the whole fetchRelatedData call
        // completes.
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CardDetailViewModel.fetchRelatedData(this.owner, null, this);
    }
}
