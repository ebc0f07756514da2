/*
 * Holds resume state for one suspended call of ArtistDetailViewModel.loadCards and calls back into
 * that function when resumed.
 */
package ui.artistdetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ArtistDetailViewModel.loadCards.
public final class ArtistDetailViewModelContinuation extends ContinuationImpl {
    public int label;
    public final ArtistDetailViewModel this$0;
    public Object result;
    public ArtistDetailViewModel viewModel;
    public boolean flag;

    public ArtistDetailViewModelContinuation(ArtistDetailViewModel artistDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = artistDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits of label unchanged, so a label of 2 becomes
        // Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return ArtistDetailViewModel.loadCards(this.this$0, false, this);
    }
}
