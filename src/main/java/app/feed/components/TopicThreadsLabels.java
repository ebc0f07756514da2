/*
 * Renders one of two fixed text labels as a Compose Function2, with the variant field deciding
 * which one. The shared instances SELECT_TOPIC_HINT and EMPTY_TOPIC_DESCRIPTION cover variants 0
 * and 1. Each branch unboxes the composer and flags. It skips when the low two flag bits are 2 and
 * the composer allows skipping. Otherwise it emits a single Text between trace start and end
 * calls.
 */
package app.feed.components;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicThreadsLabels implements Function2 {
   public static final TopicThreadsLabels SELECT_TOPIC_HINT = new TopicThreadsLabels(0);
   public static final TopicThreadsLabels EMPTY_TOPIC_DESCRIPTION = new TopicThreadsLabels(1);
   // Selects which label this instance renders.
   public final int variant;

   /**
    * Any value other than 0 selects the default branch, so a variant of 2 or -1 would also render
    * the description label.
    */
   public TopicThreadsLabels(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-910663615, changed, -1, "com.example.app.ui.feed.components.ComposableSingletons$TopicThreadsSectionKt.lambda-5.<anonymous> (TopicThreadsSection.kt:292)");
               }

               // The hint uses the bodySmall style and keeps Text's default color.
               TextKt.Text__4IGK_g("發布日誌時選擇或創建主題", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodySmall, composer, 6, 1572864, 65534);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }
            return Unit.INSTANCE;
         }
         // The description label is chosen for every variant except 0.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1183099902, changed, -1, "com.example.app.ui.feed.components.ComposableSingletons$TopicThreadsSectionKt.lambda-6.<anonymous> (TopicThreadsSection.kt:298)");
               }

               // The caption style is paired with an explicit secondary text color, unlike the
               // hint, which leaves color at its default.
               TextStyle style = AppTypography.caption;
               TextKt.Text__4IGK_g("相同主題的日誌會在這裡被串聯起來，創建一個主題讓大家來蓋樓吧！", null, AppColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 1572864, 65530);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
