/*
 * Prepares the journal creation state, choosing edit or create mode from
 * feedSource.getCurrentFeedId(). With an id, uiStateFlow switches to the SETTINGS panel with
 * several fields reset, and a FeedForEditLoader is launched for that feed. Without an id, the
 * state is rebuilt keeping only the user profile and available groups, and a topic from
 * DeepLinkViewModel is copied in when one is present.
 */
package app.ui.journal;

import B6.r0;

import android.util.Log;

import androidx.lifecycle.Y_2;

import app.deeplink.DeepLinkViewModel;

import com.zalrivel.zalrivel.ui.journal.FeedForEditLoader;
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import java.util.List;

import U4.d_2;

import W4.j_2;

import V4.a_2;

import y6.C_2;

import y6.E_2;

import Q4.B_2;

import e5.n_2;

public final class ConfigureJournalLambda extends j_2 implements n_2 {
    public final DeepLinkViewModel feedSource;
    public final JournalCreationViewModel viewModel;

    public ConfigureJournalLambda(DeepLinkViewModel feedSource, JournalCreationViewModel viewModel, d_2 completion) {
        super(2, completion);
        this.feedSource = feedSource;
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 create(Object o, d_2 completion) {
        return new ConfigureJournalLambda(this.feedSource, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ConfigureJournalLambda copy = (ConfigureJournalLambda) create((C_2) o, (d_2) o1);
        B_2 result = B_2.a;
        copy.invokeSuspend(result);
        return result;
    }

    // Sets up the journal state for editing an existing feed or creating a new one
    @Override
    public final Object invokeSuspend(Object o) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        F.f_2.D(o);
        String feedId = this.feedSource.getCurrentFeedId();
        JournalCreationViewModel viewModel = this.viewModel;
        r0 stateFlow = viewModel.uiStateFlow;
        if (feedId != null) {
            Log.d("JournalCameraScreen", "Configuring for edit mode: ".concat(feedId));
            Log.d("JournalCreationViewModel", "Configuring for edit mode - feedId: ".concat(feedId));
            while (true) {
                Object value = stateFlow.getValue();
                if (stateFlow.i(value, JournalCreationUiState.copy((JournalCreationUiState) value, JournalPanel.SETTINGS, true, false, false, null, null, null, null, null, "", R4.D_2.x, null, "", null, null, false, 1527324))) {
                    break;
                }
            }
            // The loader is launched only after the loop has stored the edit-mode state, so it
            // starts with the SETTINGS panel already in place.
            E_2.z(Y_2.j(viewModel), null, new FeedForEditLoader(feedId, viewModel, null), 3);
        } else {
            Log.d("JournalCameraScreen", "Configuring for create mode");
            Log.d("JournalCreationViewModel", "Configuring for create mode");
            while (true) {
                Object value2 = stateFlow.getValue();
                JournalCreationUiState state = (JournalCreationUiState) value2;
                List groups = state.availableGroups;
                // This builds a new state instead of copying, so every field other than
                // userProfile and availableGroups takes whatever the three-argument constructor
                // gives it, dropping values left from an earlier journal.
                if (stateFlow.i(value2, new JournalCreationUiState(state.userProfile, groups, 2080739))) {
                    break;
                }
            }
            // The topic comes from DeepLinkViewModel.Companion.getInstance(), not from feedSource,
            // and is applied in a separate update after the reset. A null topic leaves the reset
            // state unchanged.
            String topic = (String) DeepLinkViewModel.Companion.getInstance().artistState.getValue();
            if (topic != null) {
                while (true) {
                    Object value3 = stateFlow.getValue();
                    if (stateFlow.i(value3, JournalCreationUiState.copy((JournalCreationUiState) value3, null, false, false, false, null, null, null, null, null, null, null, null, topic, null, topic, false, 1802239))) {
                        break;
                    }
                }
            }
        }
        return B_2.a;
    }
}
