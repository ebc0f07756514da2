/*
 * Creates two shared composable lambdas at class load, one wrapping the thread section's main
 * content and one its side content. Each is keyed by a fixed integer and built with tracking off.
 */
package app.feed.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThreadSectionSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-322608305, false, ThreadSectionMainContent.INSTANCE);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2120048406, false, ThreadSectionSideContent.INSTANCE);
}
