/*
 * Carries the suspended state of the static CardDetailViewModel.checkWishlistStatus. Because that
 * method is static, the owning view model is passed to it explicitly along with this continuation.
 */
package app.carddetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public CardDetailViewModel service;
    public int label;
    public final CardDetailViewModel owner;

    public SaveContinuation(CardDetailViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CardDetailViewModel.checkWishlistStatus(this.owner, this);
    }
}
