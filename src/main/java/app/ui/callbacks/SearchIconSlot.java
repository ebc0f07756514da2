/*
 * Draws the filled search icon with a search content description, as a slot for an outlined text
 * field. GroupItemLabels wraps INSTANCE as SearchLambda under 1447595727, the same key traced
 * here.
 */
package app.ui.callbacks;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconSlot implements Function2<Object, Object, Object> {
    public static final SearchIconSlot INSTANCE = new SearchIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $this$OutlinedTextField, Object obj) {
        // With flags 2 (2 & 3 = 2) and a skipping composer the slot is skipped; flags 0 or 1
        // always draw it.
        if ((((Number) obj).intValue() & 3) != 2 || !((Composer) $this$OutlinedTextField).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1447595727, ((Number) obj).intValue(), -1, "com.zalrivel.zalrivel.ui.upload.ComposableSingletons$UploadCardScreenKt.lambda-23.<anonymous> (UploadCardScreen.kt:834)");
            }
            // The icon gets no modifier, and the tint is left to the defaults selected by the
            // trailing mask.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), "搜尋", null, 0L, (Composer) $this$OutlinedTextField, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ((Composer) $this$OutlinedTextField).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
