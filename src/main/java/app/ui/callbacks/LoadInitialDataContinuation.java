/*
 * Coroutine body that copies the current group list from appDataManager into ImageEditor's
 * uiState. invoke builds a fresh instance through create and runs invokeSuspend at once; the body
 * never suspends, so one call finishes the whole update. Both the success and failure paths write
 * uiState with a compare-and-set retry loop, so a change made by another writer is read again and
 * kept rather than overwritten.
 */
package app.ui.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.util.Log;

import java.util.List;

public final class LoadInitialDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Owning editor; its uiState and appDataManager are read on each run.
     */
    public final ImageEditor this$0;

    public LoadInitialDataContinuation(ImageEditor imageEditor, Continuation continuation) {
        super(2, continuation);
        this.this$0 = imageEditor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to the same editor, so separate runs share no
        // coroutine state.
        return new LoadInitialDataContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadInitialDataContinuation loadInitialDataContinuation = (LoadInitialDataContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadInitialDataContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value, value2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImageEditor imageEditor = this.this$0;
        MutableStateFlow mutableStateFlow = imageEditor.uiState;
        try {
            // Takes a snapshot of the groups flow's current value; later changes to that flow do
            // not reach this copy of uiState.
            List groups = (List) imageEditor.appDataManager.getGroups().getValue();
            // Retries until compareAndSet succeeds against the exact value just read, so the
            // groups are applied on top of whatever another writer left; copy$default keeps the
            // fields its mask selects.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, ImageUiState.copy$default((ImageUiState) value, null, null, null, null, null, null, null, null, null, groups, null, null, false, null, null, false, 122367)));
        } catch (Exception e9) {
            // Any Exception thrown while reading groups lands here. It is logged under the
            // UploadCardViewModel tag, and uiState is still updated through a second copy with a
            // different mask.
            Log.e("UploadCardViewModel", "Error loading initial data", e9);
            do {
                value2 = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value2, ImageUiState.copy$default((ImageUiState) value2, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, 122879)));
        }
        return Unit.INSTANCE;
    }
}
