/*
 * Holds the suspended state of JournalTabViewModel.loadProfile (result, label, saved view model
 * and profile) and resumes by calling loadProfile again with itself.
 */
package app.profile;

import com.zalrivel.zalrivel.domain.model.UserProfile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadProfileContinuation extends ContinuationImpl {
    public Object result;
    public final JournalTabViewModel this$0;
    public JournalTabViewModel viewModel;
    public int label = 0;
    public UserProfile profile = null;

    public LoadProfileContinuation(final JournalTabViewModel journalTabViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = journalTabViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks this as a resumed call, so loadProfile reuses this object
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProfile(null, this);
    }
}
