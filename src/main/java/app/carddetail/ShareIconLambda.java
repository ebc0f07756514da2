/*
 * Shared composable lambda that draws the default Material share icon with no content description.
 * It skips when Compose reports no change and brackets the draw with trace events while tracing is
 * active.
 */
package app.carddetail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lambda: Icon(Icons.Default.Share, null) singleton. */
public final class ShareIconLambda implements Function2 {
    /**
     * Holds no state, so a single static instance is reused.
     */
    public static final ShareIconLambda INSTANCE = new ShareIconLambda();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        // Same skip rule as the other singleton lambdas: skip only when changed & 3 equals 2 and
        // the composer is skipping.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-456479853, flags, -1, "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-13.<anonymous> (CardDetailScreen.kt:571)");
            }
            ImageVector iv = ShareKt.getShare(Icons.INSTANCE.getDefault());
            // Passes 0L as the tint, whereas the delete icon passes AppColors.warning.
            IconKt.Icon_ww6aTOc(iv, null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
