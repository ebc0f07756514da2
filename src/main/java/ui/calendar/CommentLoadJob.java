/*
 * Coroutine body that updates the uiState flow of a CalendarCommentDetailViewModel: it writes two
 * successive copies of the current state, the first with the fourth boolean argument true and the
 * second with it false, and if an exception is thrown it logs it and writes a copy that carries an
 * error message string.
 */
package ui.calendar;

import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CommentLoadJob extends SuspendLambda implements Function2 {
    public final CalendarCommentDetailViewModel this$0;

    public CommentLoadJob(CalendarCommentDetailViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each create returns a new job bound to the same view model, so every launch starts with
        // fresh coroutine state.
        return new CommentLoadJob(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a fresh job and runs its body immediately with Unit as the result, then
        // returns Unit.
        CommentLoadJob job = (CommentLoadJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableStateFlow uiState = this.this$0.uiState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D($result);
        try {
            Object value;
            // Read, copy and compareAndSet loop: if another writer changes uiState between
            // getValue and compareAndSet, the copy is rebuilt from the newer value, so concurrent
            // updates are not lost.
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value, CommentDetailState.copy$default((CommentDetailState) value, null, null, false, true, false, null, 895)));
            Object value2;
            do {
                value2 = uiState.getValue();
            } while (!uiState.compareAndSet(value2, CommentDetailState.copy$default((CommentDetailState) value2, null, null, false, false, false, null, 879)));
        } catch (Exception e) {
            // The catch covers both updates above, and the error state is written with the same
            // retry loop.
            Log.e("CalendarCommentDetailVM", "Error loading comments", e);
            Object value;
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value, CommentDetailState.copy$default((CommentDetailState) value, null, null, false, false, false, "無法載入留言", 383)));
        }
        return Unit.INSTANCE;
    }
}
