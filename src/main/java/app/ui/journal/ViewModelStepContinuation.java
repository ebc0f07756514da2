/*
 * Continuation object for the suspending JournalCreationViewModel.createFeedEntry. Resuming it
 * stores the result, sets the sign bit of continuationFlags, and calls createFeedEntry again with
 * null and this object, returning whatever that call returns.
 */
package app.ui.journal;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import W4.c_2;

public final class ViewModelStepContinuation extends c_2 {
    public int continuationFlags;
    public String title;
    public Object result;
    public final JournalCreationViewModel viewModel;

    public ViewModelStepContinuation(JournalCreationViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        JournalCreationViewModel viewModel = this.viewModel;
        return JournalCreationViewModel.createFeedEntry(viewModel, null, this);
    }
}
