/*
 * Continuation for JournalCreationViewModel.uploadMedia2, with slots for a media Uri, a saved view
 * model and a state object besides the result. Resuming records the result, ORs Integer.MIN_VALUE
 * into resumeFlags, and calls uploadMedia2 with two nulls and this object.
 */
package app.ui.journal;

import android.net.Uri;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import W4.c_2;

public final class ViewModelUriContinuation extends c_2 {
    public Uri mediaUri;
    public Object result;
    public int resumeFlags;
    public Object state;
    public JournalCreationViewModel savedModel;
    public final JournalCreationViewModel viewModel;

    public ViewModelUriContinuation(JournalCreationViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        JournalCreationViewModel viewModel = this.viewModel;
        return JournalCreationViewModel.uploadMedia2(viewModel, null, null, this);
    }
}
