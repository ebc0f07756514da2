/*
 * Draws a white 20 dp Close icon from the default Material icon set, as a stateless singleton that
 * ComposableSingletonsC wraps under the same key used for tracing here.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class ImageFullScreenCloseIcon implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final ImageFullScreenCloseIcon INSTANCE = new ImageFullScreenCloseIcon();

    public ImageFullScreenCloseIcon() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer is skipping: a mask of 2 with skipping true jumps to the group end, while a
        // mask of 3 or a non-skipping composer draws the icon.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                str = "com.zalrivel.zalrivel.ui.components.ComposableSingletons$ImageFullScreenViewKt.lambda-1.<anonymous> (ImageFullScreenView.kt:116)";
                // The trace name is set in both branches but only read while tracing;
                // traceEventEnd below must pair with this start.
                ComposerKt.traceEventStart(1558189558, iIntValue, -1, str);
            } else {
                str = "com.zalrivel.zalrivel.ui.components.ComposableSingletons$ImageFullScreenViewKt.lambda-1.<anonymous> (ImageFullScreenView.kt:116)";
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "\u95dc\u9589", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
