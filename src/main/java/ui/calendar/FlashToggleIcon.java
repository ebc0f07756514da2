/*
 * Draws an 18 dp flash icon whose picture, content description and tint all follow the one
 * isFlashOn flag given at construction. When the flag is true it shows the flash-on icon tinted
 * yellow. Otherwise it shows the flash-off icon tinted with AppColors.white.
 */
package ui.calendar;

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

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlashToggleIcon implements Function2 {
    public final boolean isFlashOn;

    public FlashToggleIcon(boolean z) {
        this.isFlashOn = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the change flags equal 2 and the
        // composer reports it may skip; otherwise the icon is emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1035352777, intValue, -1, "com.example.calendarapp.ui.calendar.CameraTopBar.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:1835)");
            }
            // All three choices below read this one local, so the icon, text and tint always agree
            // with each other.
            boolean z = this.isFlashOn;
            Icons.Filled filled = Icons.INSTANCE.getDefault();
            ImageVector icon = z ? FlashOnKt.getFlashOn(filled) : FlashOffKt.getFlashOff(filled);
            String str = z ? "關閉閃光燈" : "開啟閃光燈";
            long tint = z ? Color.Companion.getYellow_0d7_KjU() : AppColors.white;
            IconKt.Icon_ww6aTOc(icon, str, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
