/*
 * Draws the default flip-camera icon in white at a fixed 24 dp size with a fixed content
 * description, and is shared through INSTANCE. It follows the same skip-and-trace pattern as the
 * close icon body.
 */
package app.lambdas;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlipCameraAndroidKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class FlipCameraIconComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final FlipCameraIconComposable INSTANCE = new FlipCameraIconComposable();

    public FlipCameraIconComposable() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. The body is skipped only in that case and
        // only when the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(642989861, changed, -1, "com.example.cardapp.ui.collection.imagesearch.components.ComposableSingletons$CardDetectionViewKt.lambda-6.<anonymous> (CardDetectionView.kt:478)");
            }
            // Unlike the close icons, this call supplies an explicit 24 dp size modifier instead
            // of leaving the modifier to its default.
            IconKt.Icon_ww6aTOc(FlipCameraAndroidKt.getFlipCameraAndroid(Icons.INSTANCE.getDefault()), "\u5207\u63db\u93e1\u982d", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
