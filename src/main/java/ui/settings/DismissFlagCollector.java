/*
 * Effect body that runs against the latest feedback state. If that state reports a successful
 * submit, it raises the screen's dismiss flag and then rewrites the view model's state through
 * copy. When submitSuccess is false it does nothing.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DismissFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Compose state owned by the screen; this body only ever sets it to true.
     */
    public final MutableState $shouldDismissState;
    public final FeedbackActions $viewModel;
    public final State $uiStateState;

    public DismissFlagCollector(FeedbackActions feedbackActions, State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = feedbackActions;
        this.$uiStateState = state;
        this.$shouldDismissState = mutableState;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        FeedbackActions feedbackActions = this.$viewModel;
        // The new instance shares the same view model and state holders, so its writes reach the
        // composition that launched it.
        return new DismissFlagCollector(feedbackActions, this.$uiStateState, this.$shouldDismissState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissFlagCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Reads the value held by the Compose State at the moment the effect runs, not at the
        // moment it was created.
        if (((FeedbackUiState) this.$uiStateState.getValue()).submitSuccess) {
            // Set before the state rewrite, so the screen sees the dismiss request even though the
            // state it came from is replaced right after.
            this.$shouldDismissState.setValue(Boolean.TRUE);
            // Uses the same compare-and-set retry as FeedbackActions.resetState, but passes a
            // different copy mask, so a different set of fields is carried over.
            MutableStateFlow mutableStateFlow = this.$viewModel.state;
            Object value;
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, ((FeedbackUiState) value).copy(((FeedbackUiState) value).isSubmitting, false, ((FeedbackUiState) value).errorMessage)));
        }
        return Unit.INSTANCE;
    }
}
