/*
 * Shared composable lambda that draws the default Material delete icon, tinted with
 * AppColors.warning and with no content description. It skips when Compose reports no change and
 * wraps the draw in trace events while tracing is active.
 */
package app.carddetail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lambda: Icon(Icons.Default.Delete, tint=warning) singleton. */
public final class DeleteIconLambda implements Function2 {
    /**
     * Holds no state, so one static instance serves every use.
     */
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1402849128, flags, -1, "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-15.<anonymous> (CardDetailScreen.kt:595)");
            }
            ImageVector iv = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            // AppColors.warning is read each time the icon is drawn, so the tint is whatever that
            // field holds at draw time.
            long tint = AppColors.warning;
            IconKt.Icon_ww6aTOc(iv, null, null, tint, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
