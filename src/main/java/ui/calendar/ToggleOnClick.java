/*
 * Click handler that puts a check in front of closing: when the current UI state reports draft
 * content, it opens a dialog through the shared visible state, and otherwise it runs the fallback
 * action directly. The state is read when the click happens, not when the handler is built.
 */
package ui.calendar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOnClick implements Function0 {
    public final int variant;
    public final Function0 fallback;
    public final State state;
    public final MutableState visible;

    public ToggleOnClick(Function0 $fallback, State $state, MutableState $visible, int i) {
        this.variant = i;
        this.fallback = $fallback;
        this.state = $state;
        this.visible = $visible;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A state whose value is not an UploadEventUiState fails this cast with
                // ClassCastException.
                if (((UploadEventUiState) this.state.getValue()).hasDraftContent()) {
                    UploadEventActivitySheetKt.setDialogVisible(this.visible, true);
                } else {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((UploadEventUiState) this.state.getValue()).hasDraftContent()) {
                    UploadEventActivitySheetKt.setDialogVisible(this.visible, true);
                } else {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
