/*
 * Runs as a coroutine body. When the journal detail state holds a deleteSuccessMessage, the body
 * shows that text in a short toast and then writes a new state into the view model's uiState. It
 * never suspends, so one pass of invokeSuspend does all the work and returns Unit. create makes a
 * fresh instance bound to the same state, context and view model for each launch.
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
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastEffect extends SuspendLambda implements Function2 {
    public final State $state;
    public final Context $context;
    public final JournalDetailViewModel $viewModel;

    public ErrorToastEffect(State state, Context context, JournalDetailViewModel journalDetailViewModel, Continuation completion) {
        super(2, completion);
        this.$state = state;
        this.$context = context;
        this.$viewModel = journalDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Context context = this.$context;
        JournalDetailViewModel journalDetailViewModel = this.$viewModel;
        return new ErrorToastEffect(this.$state, context, journalDetailViewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ErrorToastEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any state is read.
        ResultKt.throwOnFailure($result);
        // The message is read from the Compose State, while the update below goes to the view
        // model's uiState.
        String error = ((JournalDetailState) this.$state.getValue()).deleteSuccessMessage;
        if (error != null) {
            // Duration 0 is Toast.LENGTH_SHORT; a null message shows nothing and leaves uiState
            // untouched.
            Toast.makeText(this.$context, error, Toast.LENGTH_SHORT).show();
            JournalDetailViewModel journalDetailViewModel = this.$viewModel;
            JournalDetailViewModel this_$iv = journalDetailViewModel;
            // Retry until the state is swapped for a copy without the shown message.
            while (true) {
                Object value;
                Object oldValue = this_$iv.uiState.getValue();
                value = oldValue;
                // compareAndSet succeeds only if uiState still holds the value just read. If
                // another writer swaps in s2 after s1 was read, the set fails and the next pass
                // copies s2, so the other writer's change is kept.
                if (this_$iv.uiState.compareAndSet(value, JournalDetailState.copy$default((JournalDetailState) oldValue, null, null, 0, null, null, false, false, false, null, null, null, null, null, false, false, null, 524287))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
