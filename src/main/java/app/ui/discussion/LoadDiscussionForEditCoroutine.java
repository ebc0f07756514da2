/*
 * Sets up the discussion creation state for editing or for creating, depending on whether the
 * deep-link view model reports a current feed id. With an id, it rewrites the state with an edited
 * copy and then passes a LoadFeedContinuation for that id to y6.E_2.z. Without one, it replaces
 * the state with a new DiscussionCreationState that keeps only the user profile and available
 * groups. invoke always runs a new instance made by create, which reuses the captured view models
 * with the new continuation.
 */
package app.ui.discussion;

import B6.r0;

import android.util.Log;

import app.deeplink.DeepLinkViewModel;

import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;
import com.zalrivel.zalrivel.ui.discussion.LoadFeedContinuation;

// Coroutine state host
public final class LoadDiscussionForEditCoroutine extends W4.j_2 implements e5.n_2 {
    public final DeepLinkViewModel deepLinkViewModel;
    public final DiscussionCreationViewModel viewModel;

    public LoadDiscussionForEditCoroutine(DeepLinkViewModel deepLinkViewModel, DiscussionCreationViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.deepLinkViewModel = deepLinkViewModel;
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        return new LoadDiscussionForEditCoroutine(this.deepLinkViewModel, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadDiscussionForEditCoroutine) create((y6.C_2) scope, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        String currentFeedId = this.deepLinkViewModel.getCurrentFeedId();
        DiscussionCreationViewModel discussionCreationViewModel = this.viewModel;
        r0 mutableStateFlow = discussionCreationViewModel.mutableUiState;
        // Only a null feed id selects create mode; any non-null id selects edit mode.
        if (currentFeedId != null) {
            Log.d("DiscussionCreationScreen", "Configuring for edit mode: " + currentFeedId);
            Log.d("DiscussionCreationViewModel", "Configuring for edit mode - feedId: ".concat(currentFeedId));
            Object value;
            do {
                // Each pass reads the current value and builds the copy from it; if i does not
                // return true for that pair, the loop reads again, so the copy is always based on
                // the latest value read.
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.i(value, DiscussionCreationState.copy((DiscussionCreationState) value, true, false, false, null, null, null, null, "", "", R4.B_2.x, null, null, null, null, null, null, null, null, null, null, R4.D_2.x, null, false, 25424334)));
            // The state rewrite has finished before LoadFeedContinuation is even constructed.
            y6.E_2.z(androidx.lifecycle.Y_2.j(discussionCreationViewModel), null, new LoadFeedContinuation(discussionCreationViewModel, currentFeedId, null), 3);
        } else {
            Log.d("DiscussionCreationScreen", "Configuring for create mode");
            Log.d("DiscussionCreationViewModel", "Configuring for create mode");
            while (true) {
                Object value = mutableStateFlow.getValue();
                DiscussionCreationState discussionCreationState = (DiscussionCreationState) value;
                // This uses the same retry pattern. Every field other than userProfile and
                // availableGroups comes from the constructor, so nothing else from the previous
                // state is carried over.
                if (mutableStateFlow.i(value, new DiscussionCreationState(discussionCreationState.userProfile, discussionCreationState.availableGroups, 25165809))) {
                    break;
                }
            }
        }
        return Q4.B_2.a;
    }
}
