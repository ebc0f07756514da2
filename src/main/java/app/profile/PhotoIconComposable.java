/*
 * Stateless composable body, shared as a single INSTANCE, that draws the default filled photo icon
 * with no content description.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PhotoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PhotoIconComposable implements kotlin.jvm.functions.Function2 {
    public static final PhotoIconComposable INSTANCE = new PhotoIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. Flags 6 (binary 110) have low bits 10 and can skip, while flags 3
        // never do.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by the same check, so they stay paired within
            // this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(104872704, intValue, -1, "com.zalrivel.zalrivel.ui.profile.ComposableSingletons$EditProfileScreenKt.lambda-5.<anonymous> (EditProfileScreen.kt:260)");
            }
            // Only the icon vector is chosen here; the remaining arguments are null or 0L,
            // followed by the composer and two fixed ints.
            IconKt.Icon_ww6aTOc(PhotoKt.getPhoto(Icons.INSTANCE.getDefault()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
