/*
 * View model for the feedback screen's UI state. It keeps a mutable flow that it writes and a
 * read-only view of that flow for the screen to observe, and it also holds a shared client
 * instance.
 */
package ui.settings;

import androidx.lifecycle.ViewModel;

import com.zalrivel.zalrivel.data.remote.SupabaseService;

import io.github.jan.supabase.SupabaseClient;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// -- ViewModel --

public final class FeedbackActions extends ViewModel {
    public final SupabaseClient supabase = SupabaseService.Companion.getInstance();
    public final MutableStateFlow<FeedbackUiState> state;
    public final StateFlow<FeedbackUiState> stateFlow;

    public static final EmptyHolder Companion = new EmptyHolder();

    public FeedbackActions() {
        // The initial state: not submitting, no success, no error.
        MutableStateFlow<FeedbackUiState> mutableStateFlowC = StateFlowKt.MutableStateFlow(new FeedbackUiState(false, false, null));
        this.state = mutableStateFlowC;
        // The screen observes stateFlow; writes go through state, which DismissFlagCollector also
        // updates.
        this.stateFlow = FlowKt.asStateFlow(mutableStateFlowC);
    }

    /**
     * Rewrites the state through FeedbackUiState.copy inside a compare-and-set loop, so a write
     * that lands between the read and the set forces a retry instead of being overwritten.
     */
    public final void resetState() {
        MutableStateFlow<FeedbackUiState> mutableStateFlow = this.state;
        FeedbackUiState value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, value.copy(value.isSubmitting, value.submitSuccess, null)));
    }
}
