/*
 * Continuation for FeedViewModel.loadNews. On resume it stores the result, flags the label, and
 * calls loadNews again with a null first argument and itself, so the function continues from its
 * saved label.
 */
package ui.feed;

public final class FeedSearchContinuation extends W4.c_2 {

    public Object result;
    public int label;
    public FeedViewModel viewModel;
    public String query;
    public final FeedViewModel viewModel2;

    public FeedSearchContinuation(FeedViewModel viewModel, W4.c_2 continuation) {
        super(continuation);
        this.viewModel2 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        return viewModel2.loadNews(null, this);
    }
}
