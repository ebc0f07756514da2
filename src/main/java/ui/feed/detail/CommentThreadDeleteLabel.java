/*
 * Draws a single line of fixed red text, 刪除回覆, in AppTypography.labelStyle as a stateless
 * composable body. Its one INSTANCE is wrapped as lambda5 in CommentThreadScreenLambdas under key
 * 186632164, the same key this body reports when tracing.
 */
package ui.feed.detail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.ui.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CommentThreadScreen.kt */

public final class CommentThreadDeleteLabel implements Function2 {
    public static final CommentThreadDeleteLabel INSTANCE = new CommentThreadDeleteLabel();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping. With flags 6 (6 & 3 = 2) it can skip; with flags 7 (7 & 3 = 3) the text is
        // always drawn.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(186632164, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$CommentThreadScreenKt.lambda-5.<anonymous> (CommentThreadScreen.kt:451)");
            }
            TextKt.Text__4IGK_g("刪除回覆", null, Color.Companion.getRed_0d7_KjU(), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, AppTypography.labelStyle, composer, 390, 1572864, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
