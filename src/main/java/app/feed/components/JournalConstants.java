/*
 * Creates one shared composable lambda at class load, keyed by a fixed integer and wrapping
 * JournalContentLambda.INSTANCE.
 */
package app.feed.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JournalConstants {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1243519446, false, JournalContentLambda.INSTANCE);
}
