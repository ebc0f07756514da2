/*
 * Holds one shared composable lambda, built once when the class loads from ActionLambda.INSTANCE,
 * with tracking off.
 */
package ui.profile.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(2089931101, false, ActionLambda.INSTANCE);
}
