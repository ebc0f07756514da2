/*
 * Restarts the show-all toggle button with its captured enabled flag and click callback.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function2;

public final class FlagLambda implements Function2 {
    public final boolean enabled;
    public final ComposeNodeFactory onClick;
    public final int flags;
    public final int changedFlags;

    public FlagLambda(int flags, int changedFlags, ComposeNodeFactory onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // flags is passed through unchanged, while only changedFlags gets bit 0 set and is
        // adapted. The second argument is ignored entirely and not even type-checked.
        UploadEventActivitySheetKt.showAllToggleButton(this.enabled, this.onClick, (Composer) p1, this.flags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitValue.value;
    }
}
