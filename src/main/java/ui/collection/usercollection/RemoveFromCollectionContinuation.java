/*
 * Holds the paused state of UserCollectionViewModel.removeFromCollection: the owning view model,
 * the value it is resumed with, and a label counter.
 */
package ui.collection.usercollection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserCollectionViewModel.removeFromCollection.
public final class RemoveFromCollectionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserCollectionViewModel viewModel;

    public RemoveFromCollectionContinuation(UserCollectionViewModel userCollectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = userCollectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits. It then re-enters
        // removeFromCollection with this object as the continuation and null as the first
        // argument, so the method must read its progress from here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.removeFromCollection(null, this);
    }
}
