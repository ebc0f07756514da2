/*
 * Draws a character counter for a form field of the upload activity sheet, in secondary text
 * colour and caption style. Mode 0 counts the title against 100; any other mode counts the
 * description against 1000. Each time the lambda composes, it reads the length from the captured
 * state.
 */
package ui.calendar;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;
import base.UnitValue;
import functions.Function2;

public final class CounterLambda implements Function2 {
    public final UploadEventActivityUiState state;
    public final int mode;

    public CounterLambda(UploadEventActivityUiState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
        case 0: {
            Composer composer = (Composer) p1;
            int intValue = ((Number) p2).intValue();
            label19: {
                // When the low two bits of the mask equal 2 and the composer allows skipping, the
                // previous output is kept by skipping to the group end. Any other mask draws the
                // text.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace markers are written only while a trace is running. The end marker is
                    // paired with the start inside the same branch.
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-804952962, intValue, -1, "com.example.app.ui.calendar.BasicInformationSection.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:573)");
                    }

                    // The count is String.length, so a title "Party" shows "5/100". The limit is
                    // only displayed, not enforced here.
                    TextKt.Text__4IGK_g(this.state.title.length() + "/100", null, AppColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption, composer, 0, 1572864, 65530);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    break label19;
                }

                composer.skipToGroupEnd();
            }

            return UnitValue.value;
        }
        default: {
            Composer composer2 = (Composer) p1;
            int intValue2 = ((Number) p2).intValue();
            label41: {
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1140802507, intValue2, -1, "com.example.app.ui.calendar.BasicInformationSection.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:611)");
                    }

                    // Same pattern for the description: 250 characters show as "250/1000".
                    TextKt.Text__4IGK_g(this.state.description.length() + "/1000", null, AppColors.textSecondary(composer2), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption, composer2, 0, 1572864, 65530);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    break label41;
                }

                composer2.skipToGroupEnd();
            }

            return UnitValue.value;
        }
        }
    }
}
