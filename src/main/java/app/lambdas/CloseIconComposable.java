/*
 * Draws the default close icon in white with a fixed content description, and is shared through
 * INSTANCE because it holds no state. It skips work when nothing changed, and emits trace events
 * only while tracing is active.
 */
package app.lambdas;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class CloseIconComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public CloseIconComposable() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. Only then, and only if the composer
        // allows skipping, is the group skipped instead of redrawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-807400159, changed, -1, "com.example.cardapp.ui.collection.imagesearch.components.ComposableSingletons$CardDetectionViewKt.lambda-1.<anonymous> (CardDetectionView.kt:200)");
            }
            // The modifier argument is null, so the icon falls back to the Icon default.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "\u95dc\u9589", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
