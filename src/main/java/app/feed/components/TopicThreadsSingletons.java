/*
 * Builds six shared composable lambdas at class load. Each pairs a fixed key with one singleton
 * content function: the help icon, the header content, two slot contents and the two text labels.
 * The keys for lambda3, lambda7 and lambda8 equal the trace keys that TopicThreadsHelpIcon and
 * TopicThreadsLabels report when they draw.
 */
package app.feed.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopicThreadsSingletons {
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(838820187, false, TopicThreadsHelpIcon.INSTANCE);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2052084791, false, TopicThreadsHeaderContent.INSTANCE);
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(955539297, false, TopicThreadsSlots.FIRST_SLOT);
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-679646854, false, TopicThreadsSlots.SECOND_SLOT);
   /**
    * Variant 0 of TopicThreadsLabels, the topic selection hint.
    */
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-910663615, false, TopicThreadsLabels.SELECT_TOPIC_HINT);
   /**
    * Variant 1 of TopicThreadsLabels, the empty topic description.
    */
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1183099902, false, TopicThreadsLabels.EMPTY_TOPIC_DESCRIPTION);
}
