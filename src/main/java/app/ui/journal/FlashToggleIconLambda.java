/*
 * Draws the flash button icon for the camera top bar from the captured active flag. When active,
 * it shows FlashOn tinted yellow; otherwise it shows FlashOff tinted white, both at 20 dp. The
 * content description names the action a tap would take: turning the flash off when active and on
 * when not.
 */
package app.ui.journal;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FlashOffKt;
import androidx.compose.material.icons.filled.FlashOnKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import e5.n_2;

public final class FlashToggleIconLambda implements n_2 {
    public final boolean active;

    public FlashToggleIconLambda(boolean active) {
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Redraws only if the low two bits of the changed mask differ from 2 or the composer is
        // not skipping; otherwise skipToGroupEnd keeps the previous icon. Because active is fixed
        // at construction, a change in flash state needs a new instance.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(156138257, intValue, -1, "com.zalrivel.zalrivel.ui.journal.CameraTopBar.<anonymous>.<anonymous> (JournalCameraScreen.kt:501)");
            }
            boolean z = this.active;
            Icons.Filled filled = Icons.INSTANCE.getDefault();
            ImageVector imageVector = z ? FlashOnKt.getFlashOn(filled) : FlashOffKt.getFlashOff(filled);
            String str = z ? "關閉閃光燈" : "開啟閃光燈";
            long yellow_0d7_KjU = z ? Color.Companion.getYellow_0d7_KjU() : Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc(imageVector, str, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), yellow_0d7_KjU, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Q4.B_2.a;
    }
}
