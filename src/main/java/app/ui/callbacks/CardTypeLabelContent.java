/*
 * Draws one card type label as composable content. invoke receives a composer and change flags and
 * picks the small label typography. It colors the text white when the selected value equals the
 * label, and in the theme's primary text color otherwise, then emits a single Text. The variant
 * set at construction only changes the group and trace keys; every branch draws the same thing.
 * All fields are final, so a new instance is needed whenever the selection changes.
 */
package app.ui.callbacks;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.theme.AppColors;

/** Label of a card type chip; the selected one is drawn in white. */
public final class CardTypeLabelContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 to 3 each have their own branch, and any other value, such
     * as 4 or -1, goes to the default branch.
     */
    public final int variant;
    /**
     * Receiver of equals, so a null value throws when a branch draws; the comparison is
     * case-sensitive, so "Foil" against "foil" gives the non-selected color.
     */
    public final String selected;
    /**
     * The text shown, and also the argument to selected.equals, so a null label gives the
     * non-selected color rather than throwing at that comparison.
     */
    public final String label;

    /**
     * Argument order differs from field order: the first string is the selected value, the second
     * is the label, and the int is the variant.
     */
    public CardTypeLabelContent(String str, String str2, int i) {
        this.variant = i;
        this.selected = str;
        this.label = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        String str = this.selected;
        String str2 = this.label;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two flag bits equal 2 and the composer allows
                // skipping. Flags 6 give 6 & 3 = 2, so with skipping on only skipToGroupEnd runs,
                // while flags 0 or 1 always draw.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are emitted only while a trace is in progress; nothing
                    // they pass is used for drawing.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-219391780, intValue, -1, "com.zalrivel.zalrivel.ui.upload.CardTypeSelection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:1005)");
                    }
                    TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
                    // The color choice calls a composable on only one side, so it gets its own
                    // replace group to keep the slot layout the same whichever side runs.
                    composer.startReplaceGroup(1849844846);
                    // With selected "Gold" and label "Gold" the text is white; with label "Silver"
                    // it takes the theme's primary text color.
                    long white = str.equals(str2) ? AppColors.white : AppColors.textPrimary(composer);
                    composer.endReplaceGroup();
                    // Emits the label with the color and small label style computed above.
                    TextKt.Text__4IGK_g(str2, null, white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the text from the previous composition in place.
                    composer.skipToGroupEnd();
                }
                // Every branch returns this same value, whether it drew or skipped.
                return kotlin.Unit.INSTANCE;
            // Draws exactly as case 0; only the group and trace keys differ.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(785748165, intValue2, -1, "com.zalrivel.zalrivel.ui.upload.CardTypeSelection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:1033)");
                    }
                    TextStyle labelSmall2 = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).getLabelSmall();
                    composer2.startReplaceGroup(1849884430);
                    long white2 = str.equals(str2) ? AppColors.white : AppColors.textPrimary(composer2);
                    composer2.endReplaceGroup();
                    TextKt.Text__4IGK_g(str2, null, white2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall2, composer2, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1798568284, intValue3, -1, "com.zalrivel.zalrivel.ui.upload.CardTypeSelection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:1061)");
                    }
                    TextStyle labelSmall3 = MaterialTheme.INSTANCE.getTypography(composer3, MaterialTheme.$stable).getLabelSmall();
                    composer3.startReplaceGroup(1849923694);
                    long white3 = str.equals(str2) ? AppColors.white : AppColors.textPrimary(composer3);
                    composer3.endReplaceGroup();
                    TextKt.Text__4IGK_g(str2, null, white3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall3, composer3, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-87917437, intValue4, -1, "com.zalrivel.zalrivel.ui.upload.CardTypeSelection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:1089)");
                    }
                    TextStyle labelSmall4 = MaterialTheme.INSTANCE.getTypography(composer4, MaterialTheme.$stable).getLabelSmall();
                    composer4.startReplaceGroup(1849962958);
                    long white4 = str.equals(str2) ? AppColors.white : AppColors.textPrimary(composer4);
                    composer4.endReplaceGroup();
                    TextKt.Text__4IGK_g(str2, null, white4, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall4, composer4, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Catches every variant outside 0 to 3 and draws the same label.
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1622733410, intValue5, -1, "com.zalrivel.zalrivel.ui.upload.CardTypeSelection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:1117)");
                    }
                    TextStyle labelSmall5 = MaterialTheme.INSTANCE.getTypography(composer5, MaterialTheme.$stable).getLabelSmall();
                    composer5.startReplaceGroup(1850002158);
                    long white5 = str.equals(str2) ? AppColors.white : AppColors.textPrimary(composer5);
                    composer5.endReplaceGroup();
                    TextKt.Text__4IGK_g(str2, null, white5, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall5, composer5, 0, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
