/*
 * Renders one of two fixed text messages and picks between them by the variant set at
 * construction. Variant 0 draws the short escaped string in AppTypography.titleStyle, and every
 * other variant draws the long one in AppTypography.bodyStyle. Each branch runs its own skip check
 * and trace pairing, with trace keys 59214207 and 637980352. Those keys match the keys
 * ComposableSlotCache gives placeholderTextLambda and noDescriptionTextLambda, which wrap these
 * two instances.
 */
package app.ui.discussion;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderTextComposable implements Function2 {

    /**
     * Variant 1 reaches the default branch. Any value other than 0 would show this same long text.
     */
    public static final PlaceholderTextComposable noDescriptionInstance = new PlaceholderTextComposable(1);

    public static final PlaceholderTextComposable noneSelectedInstance = new PlaceholderTextComposable(0);

    /**
     * Set once in the constructor and read on every invoke to choose the branch, so one instance
     * always renders the same message.
     */
    public final int variant;

    public PlaceholderTextComposable(int value) {
        this.variant = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                // If the low two bits of the flags equal 2 and skipping is allowed, nothing has
                // changed, so the group is skipped and no text is emitted.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(59214207, changedFlags, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-3.<anonymous> (DiscussionCreationScreen.kt:301)");
                    }
                    // Only the text and the style are given. All other Text arguments are zeros,
                    // nulls or false, so the style alone sets color, size and spacing.
                    TextKt.Text__4IGK_g("\u672a\u9078\u64c7\u5718\u9ad4", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.titleStyle, composer, 6, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Catches every variant except 0, not only 1.
            default:
                Composer descriptionComposer = (Composer) composerArg;
                int descriptionChangedFlags = ((Number) changedArg).intValue();
                // The same skip rule as variant 0, applied to this branch's own composer and
                // flags.
                if ((descriptionChangedFlags & 3) == 2 && descriptionComposer.getSkipping()) {
                    descriptionComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(637980352, descriptionChangedFlags, -1, "com.zalrivel.zalrivel.ui.discussion.ComposableSingletons$DiscussionCreationScreenKt.lambda-4.<anonymous> (DiscussionCreationScreen.kt:307)");
                    }
                    TextKt.Text__4IGK_g("\u4f60\u9084\u6c92\u6709\u70ba\u9019\u500b\u8a0e\u8ad6\u9078\u64c7\u4efb\u4f55\u5718\u9ad4\u3002\u9078\u64c7\u5718\u9ad4\u53ef\u4ee5\u8b93\u7279\u5b9a\u670b\u53cb\u7fa4\u7d44\u770b\u5230\u4f60\u7684\u5167\u5bb9\uff0c\u6216\u662f\u4f60\u53ef\u4ee5\u9078\u64c7\u76f4\u63a5\u767c\u5e03\u5230\u6240\u6709\u4eba\u7684\u52d5\u614b\u3002", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodyStyle, descriptionComposer, 6, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
