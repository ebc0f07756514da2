/*
 * Two-argument composable body shared by the NOT_SELECTED_TEXT and EMPTY_STATE_TEXT singletons,
 * which CameraComposableSingletons wraps. kind picks the text. Kind 0 draws a short Chinese label
 * saying no group is selected, in bodyMedium. Any other value draws the longer explanation that
 * choosing a group limits who sees the content or that the journal can go to everyone's feed, in
 * bodyLarge. Both texts use the theme's primary text colour read through the composer.
 */
package app.ui.journal;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

import e5.n_2;

public final class ComposableTextLambda implements n_2 {
    public static final ComposableTextLambda NOT_SELECTED_TEXT = new ComposableTextLambda(0);
    public static final ComposableTextLambda EMPTY_STATE_TEXT = new ComposableTextLambda(1);
    public final int kind;

    public ComposableTextLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Draws only when the low two bits of the changed mask are not 2 or the composer
                // is not skipping. Otherwise skipToGroupEnd keeps the earlier output, so the Text
                // call reruns only when recomposition needs it.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key equals the key this lambda is registered under in
                        // CameraComposableSingletons.notSelectedText, so traces line up with that
                        // group.
                        ComposerKt.traceEventStart(-515660925, intValue, -1, "com.zalrivel.zalrivel.ui.journal.ComposableSingletons$JournalCameraScreenKt.lambda-3.<anonymous> (JournalCameraScreen.kt:212)");
                    }
                    TextStyle textStyle = AppTypography.bodyMedium;
                    TextKt.Text__4IGK_g("未選擇團體", null, AppColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 1572864, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Q4.B_2.a;
            // Every kind other than 0 lands here, so an instance built with 2 or more would also
            // show the explanation text.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-272124062, intValue2, -1, "com.zalrivel.zalrivel.ui.journal.ComposableSingletons$JournalCameraScreenKt.lambda-4.<anonymous> (JournalCameraScreen.kt:219)");
                    }
                    TextStyle textStyle2 = AppTypography.bodyLarge;
                    TextKt.Text__4IGK_g("你還沒有為這個日誌選擇任何團體。選擇團體可以讓特定朋友群組看到你的內容，或是你可以選擇直接發布到所有人的動態。", null, AppColors.textPrimary(composer2), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 6, 1572864, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Q4.B_2.a;
        }
    }
}
