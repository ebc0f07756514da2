/*
 * Carries the suspended state of CardDetailViewModel.addToCollection; on resume it stores the
 * awaited result and re-enters that method with this same object.
 */
package app.carddetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public RefreshContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The three leading arguments are passed as null, so anything the call needs comes from
        // this object's fields.
        return this.owner.addToCollection(null, null, null, this);
    }
}
