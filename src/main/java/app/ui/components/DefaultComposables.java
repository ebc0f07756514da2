/*
 * Keeps one static composable lambda wrapping EventSearchHeaderLambda.INSTANCE, created once at
 * class initialization and shared by every caller.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-529002103, false, EventSearchHeaderLambda.INSTANCE);

}
