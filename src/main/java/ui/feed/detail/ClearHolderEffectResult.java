/*
 * When disposed, clears the shared ActiveHolder.current field by setting it to null.
 */
package ui.feed.detail;

import androidx.compose.runtime.DisposableEffectResult;
import state.ActiveHolder;

public final class ClearHolderEffectResult implements DisposableEffectResult {
    public final void dispose() {
        ActiveHolder.current = null;
    }
}
