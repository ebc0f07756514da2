/*
 * Keeps two static composable lambdas, one wrapping SearchDirectActionTextLambda and one wrapping
 * DialogContent, each built once with its own key and shared by all callers.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FriendActionLabels {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1306874958, false, SearchDirectActionTextLambda.INSTANCE);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(322981623, false, DialogContent.INSTANCE);

}
