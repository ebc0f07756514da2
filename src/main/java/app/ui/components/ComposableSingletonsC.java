/*
 * Wraps ImageFullScreenCloseIcon once in a static composable lambda whose key matches the one that
 * icon passes to traceEventStart.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsC {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1558189558, false, ImageFullScreenCloseIcon.INSTANCE);
}
