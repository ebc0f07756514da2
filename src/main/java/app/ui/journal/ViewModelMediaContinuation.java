/*
 * Continuation for JournalCreationViewModel.insertJournal that carries five string fields and a
 * result slot. On resume, invokeSuspend saves the result, sets the top bit of continuationFlags,
 * and re-enters insertJournal with two nulls and itself, returning that call's value.
 */
package app.ui.journal;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import W4.c_2;

public final class ViewModelMediaContinuation extends c_2 {
    public String userName;
    public String caption;
    public String location;
    public Object result;
    public int continuationFlags;
    public String headline;
    public String description;
    public final JournalCreationViewModel viewModel;

    public ViewModelMediaContinuation(JournalCreationViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        JournalCreationViewModel viewModel = this.viewModel;
        return JournalCreationViewModel.insertJournal(viewModel, null, null, this);
    }
}
