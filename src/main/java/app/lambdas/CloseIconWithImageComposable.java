/*
 * Draws the default close icon in white for the image-based detection screen. It has the same body
 * as the plain close icon, differing only in its trace key, and keeps the same skip rule.
 */
package app.lambdas;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class CloseIconWithImageComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final CloseIconWithImageComposable INSTANCE = new CloseIconWithImageComposable();

    public CloseIconWithImageComposable() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean nothing changed. With skipping allowed, the composer jumps
        // to the group end instead of drawing.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1662396544, changed, -1, "com.example.cardapp.ui.collection.imagesearch.components.ComposableSingletons$CardDetectionViewWithImageKt.lambda-3.<anonymous> (CardDetectionViewWithImage.kt:157)");
            }
            // The modifier argument is null, so the icon keeps its default size.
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
