/*
 * Effect body that raises a Compose error flag whenever the feedback state it runs against holds
 * an error message. It only ever writes true and never sets the flag back to false.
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

public final class ErrorFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Screen-owned flag; this body writes it but does not read it.
     */
    public final MutableState $hasError$delegate;
    public final State $uiStateState;

    public ErrorFlagSetter(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$uiStateState = state;
        this.$hasError$delegate = mutableState;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same State and MutableState objects, so the flag it sets is
        // the one the screen reads.
        return new ErrorFlagSetter(this.$uiStateState, this.$hasError$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorFlagSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null errorMessage leaves the flag as it was, so a flag raised earlier stays true after
        // the message clears.
        if (((FeedbackUiState) this.$uiStateState.getValue()).errorMessage != null) {
            this.$hasError$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
