/*
 * Draws a small outlined help icon, 14dp square and tinted with the theme's secondary text color.
 * It is a stateless singleton that Compose calls with a composer and change flags. The boxed
 * invoke unboxes the flags and hands off to the typed invoke, which either skips the group or
 * emits the icon between optional trace markers.
 */
package app.feed.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.HelpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicThreadsHelpIcon implements Function2 {
   public static final TopicThreadsHelpIcon INSTANCE = new TopicThreadsHelpIcon();

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Unboxes the flags; a non-Number argument would fail the cast with ClassCastException.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // When the low two bits equal 2, no input changed. Drawing is skipped only in that case and
      // only when the composer allows skipping; otherwise the icon is emitted.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            // The trace key here matches the key used for this lambda in TopicThreadsSingletons.
            ComposerKt.traceEventStart(838820187, changed, -1, "com.example.app.ui.feed.components.ComposableSingletons$TopicThreadsSectionKt.lambda-1.<anonymous> (TopicThreadsSection.kt:88)");
         }

         // The string is the icon's content description, and the size modifier fixes both width
         // and height at 14dp.
         IconKt.Icon_ww6aTOc(HelpKt.getHelp(Icons.AutoMirrored.Outlined.INSTANCE), "幫助", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), AppColors.textSecondary(composer), composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
   }
}
