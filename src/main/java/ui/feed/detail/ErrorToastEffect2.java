/*
 * A suspend block that shows the deleteSuccessMessage from DiscussionDetailUiState as a short
 * Toast, then writes a copy of the state back to the uiState of DiscussionActions. create builds a
 * fresh instance from the same captured state, context and actions for each run, and invoke starts
 * that instance with Unit.INSTANCE. invokeSuspend never suspends, so a run finishes in one pass.
 */
package ui.feed.detail;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ErrorToastEffect2 extends SuspendLambda implements Function2 {
    public final DiscussionActions actions;
    public final Context context;
    public final State state;

    public ErrorToastEffect2(State state, Context context, DiscussionActions action, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.context = context;
        this.actions = action;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new ErrorToastEffect2(state, context, actions, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ErrorToastEffect2) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block was resumed with a failure, throwOnFailure rethrows it here, before the
        // message is read or a toast is shown.
        ResultKt.throwOnFailure($result);
        // The message is read from the Compose State, while the write below goes to the uiState
        // flow of actions. When the message is null, the method returns without touching the flow.
        String msg = ((DiscussionDetailUiState) state.getValue()).deleteSuccessMessage;
        if (msg != null) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            DiscussionActions action = actions;
            MutableStateFlow flow = action.uiState;
            // Clear the shown message so the toast appears only once
            while (true) {
                Object next = flow.getValue();
                DiscussionDetailUiState it = (DiscussionDetailUiState) next;
                // If another writer replaces the value between getValue and compareAndSet, the
                // loop rereads and copies the newer state, so that writer's change survives.
                if (flow.compareAndSet(next, DiscussionDetailUiState.copy(it, null, null, null, null, false, false, false, null, null, null, null, null, false, false, null, 131071))) {
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
