/*
 * Shared singleton composable body that draws the default filled delete icon without a content
 * description, unless the composer lets it skip.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class DeleteIconComposable implements kotlin.jvm.functions.Function2 {
    public static final DeleteIconComposable INSTANCE = new DeleteIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when both conditions hold: the low two bits of the flags are exactly 2 and
        // the composer is skipping. Flags 3 (binary 11) always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(741892677, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$EditProfileScreenKt.lambda-7.<anonymous> (EditProfileScreen.kt:273)");
            }
            // Only the icon vector differs from the photo icon; the trailing arguments, including
            // the fixed ints 48 and 12, are the same.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
