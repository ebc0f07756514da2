/*
 * Carries the suspended state of the static CardDetailViewModel.loadStatistics, including a raw
 * ArrayList field. On resume it re-enters that method with the owner and this continuation.
 */
package app.carddetail;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public FeedContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CardDetailViewModel.loadStatistics(this.owner, this);
    }
}
