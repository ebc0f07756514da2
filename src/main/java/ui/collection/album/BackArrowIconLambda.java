/*
 * Draws the auto-mirrored back arrow icon with a fixed description string and the
 * AppColors.textPrimary tint; it captures nothing, so the single INSTANCE is shared.
 */
package ui.collection.album;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;

public final class BackArrowIconLambda implements Function2 {
    public static final BackArrowIconLambda INSTANCE = new BackArrowIconLambda();

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int intValue = ((Number) second).intValue();
        // Skips only when the mask's low two bits are exactly 2 and the composer allows skipping;
        // for example 6 & 3 = 2 skips, while 7 & 3 = 3 forces drawing.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The begin and end trace calls sit under the same isTraceInProgress check, so an
            // event is recorded only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1592964501, intValue, -1, "com.zalrivel.zalrivel.ui.collection.album.ComposableSingletons$AlbumDetailScreenKt.lambda-4.<anonymous> (AlbumDetailScreen.kt:317)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, AppColors.textPrimary(composer), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
