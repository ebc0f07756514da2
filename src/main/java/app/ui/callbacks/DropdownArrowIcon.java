/*
 * Draws the trailing arrow of a group selection dropdown, choosing between the default filled up
 * and down arrow icons from a shared expanded state each time it composes.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material.icons.filled.ArrowDropUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class DropdownArrowIcon implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Shared with the dropdown that toggles it, so reading its value during composition makes this
     * icon recompose when the state changes. The value must be a Boolean or the cast fails.
     */
    public final MutableState expanded;

    public DropdownArrowIcon(MutableState mutableState) {
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two flag bits are 2 and skipping is allowed, for example with flags
        // 6.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(336471684, intValue, -1, "com.zalrivel.zalrivel.ui.upload.GroupSelectionDropdown.<anonymous>.<anonymous> (UploadCardScreen.kt:491)");
            }
            // Arrow points up while the dropdown is open.
            IconKt.Icon_ww6aTOc(((Boolean) this.expanded.getValue()).booleanValue() ? ArrowDropUpKt.getArrowDropUp(Icons.INSTANCE.getDefault()) : ArrowDropDownKt.getArrowDropDown(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
