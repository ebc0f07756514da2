/*
 * Holds the paused state of UserCollectionViewModel.loadUploadedCards2: the owning view model, the
 * value it is resumed with, and a label counter.
 */
package ui.collection.usercollection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for UserCollectionViewModel.loadUploadedCards2.
public final class LoadUploadedCardsContinuation extends ContinuationImpl {
    public int label;
    public UserCollectionViewModel model;
    public Object result;
    public final UserCollectionViewModel viewModel;

    public LoadUploadedCardsContinuation(UserCollectionViewModel userCollectionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = userCollectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits. It then calls loadUploadedCards2
        // again with this object as its only argument, so the method continues from the state
        // saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadUploadedCards2(this);
    }
}
