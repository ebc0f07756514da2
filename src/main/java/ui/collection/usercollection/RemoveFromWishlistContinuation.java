/*
 * Holds the paused state of UserCollectionViewModel.removeFromWishlist: the owning view model, the
 * value it is resumed with, and a label counter.
 */
package ui.collection.usercollection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserCollectionViewModel.removeFromWishlist.
public final class RemoveFromWishlistContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserCollectionViewModel viewModel;

    public RemoveFromWishlistContinuation(UserCollectionViewModel userCollectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = userCollectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits. It then re-enters removeFromWishlist
        // with this object and a null first argument, so the method must read its progress from
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.removeFromWishlist(null, this);
    }
}
