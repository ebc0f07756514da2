/*
 * Serves as a recompose callback that calls one of two composables again with the arguments
 * captured at construction. The constructor used sets variant, and the four Object fields are
 * shared between the variants with different types. invoke casts them back according to variant,
 * so a field holding the wrong type would throw ClassCastException. On every call the stored
 * changed flags get their lowest bit set and pass through updateChangedFlags, while the default
 * mask is forwarded unchanged.
 */
package app.feed.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.friend.FriendListScreenKt;

// Recomposes either the topic threads section (variant 0) or an icon action item (variant 1).
public final class TopicThreadsWrapper implements Function2 {
   public final int variant;
   /**
    * Holds an ImageVector for variant 1 and the Function2 content for variant 0.
    */
   public final Object iconOrContent;
   /**
    * Holds the title String for variant 1 and the Function1 callback for variant 0.
    */
   public final Object titleOrCallback;
   /**
    * Holds the text String for variant 1 and the Modifier for variant 0.
    */
   public final Object textOrModifier;
   /**
    * Holds the label String for variant 1 and the TopicThreadsViewModel for variant 0.
    */
   public final Object labelOrViewModel;
   public final Function0 onClick;
   /**
    * invoke sets bit 0 of these flags before forwarding them. For example, a stored value of 4 is
    * sent on as 5, after updateChangedFlags.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public TopicThreadsWrapper(ImageVector icon, String title, String text, String label, Function0 onClick, int changedFlags, int defaultFlags) {
      variant = 1;
      iconOrContent = icon;
      titleOrCallback = title;
      textOrModifier = text;
      labelOrViewModel = label;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object forceArg) {
      switch (variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            TopicThreadsViewModel viewModel = (TopicThreadsViewModel)labelOrViewModel;
            int defaults = defaultFlags;
            TopicThreadsSectionKt.TopicThreadsSection(this.onClick, (Function2)iconOrContent, (Function1)titleOrCallback, (Modifier)textOrModifier, viewModel, composer, updateChangedFlags, defaults);
            return Unit.INSTANCE;
         }
         // Only the two constructors set variant, to 0 or 1, so this branch handles the icon
         // action item.
         default: {
            Composer composer = (Composer)composerArg;
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            String title = (String)titleOrCallback;
            Function0 action = this.onClick;
            int defaults = defaultFlags;
            FriendListScreenKt.IconActionItem((ImageVector)iconOrContent, title, (String)textOrModifier, (String)labelOrViewModel, action, composer, updateChangedFlags, defaults);
            return Unit.INSTANCE;
         }
      }
   }

   public TopicThreadsWrapper(Function0 onClick, Function2 content, Function1 callback, Modifier modifier, TopicThreadsViewModel viewModel, int changedFlags, int defaultFlags) {
      variant = 0;
      this.onClick = onClick;
      iconOrContent = content;
      titleOrCallback = callback;
      textOrModifier = modifier;
      labelOrViewModel = viewModel;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }
}
