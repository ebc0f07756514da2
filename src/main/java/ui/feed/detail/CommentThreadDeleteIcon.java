/*
 * Draws the filled Delete icon from the default icon set in red, with a null content description,
 * so the icon gets no accessibility label of its own. INSTANCE is registered as lambda6 in
 * CommentThreadScreenLambdas, which matches the trace key -1575543065 used below.
 */
package ui.feed.detail;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: CommentThreadScreen.kt */

public final class CommentThreadDeleteIcon implements Function2 {
    public static final CommentThreadDeleteIcon INSTANCE = new CommentThreadDeleteIcon();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // Skipping needs both conditions: flags whose low bits are 2, for example 2 or 10, and a
        // composer that allows skipping; any other value redraws the icon.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1575543065, changedFlags, -1, "com.example.app.ui.feed.detail.ComposableSingletons$CommentThreadScreenKt.lambda-6.<anonymous> (CommentThreadScreen.kt:462)");
            }
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), null, null, Color.Companion.getRed_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
