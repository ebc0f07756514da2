/*
 * Fills the trailing icon slot of a series dropdown. When the flag set at construction is true, it
 * draws the standard exposed dropdown icon for the shared expanded state; otherwise it emits
 * nothing.
 */
package app.ui.callbacks;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class SeriesDropdownTrailingIcon implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean showTrailingIcon;
    public final MutableState expanded;

    /**
     * The state comes first and the flag second, the reverse of the field order.
     */
    public SeriesDropdownTrailingIcon(MutableState mutableState, boolean z) {
        this.showTrailingIcon = z;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-270842314, intValue, -1, "com.zalrivel.zalrivel.ui.upload.SeriesSelectionDropdown.<anonymous>.<anonymous> (UploadCardScreen.kt:741)");
            }
            // With the flag false the expanded state is never read, so changes to it do not
            // recompose this slot.
            if (this.showTrailingIcon) {
                ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
