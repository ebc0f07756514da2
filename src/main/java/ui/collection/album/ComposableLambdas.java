/*
 * Holds two ComposableLambda instances that are built once when the class loads. Each wraps a body
 * object under a fixed integer key.
 */
package ui.collection.album;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The integer is the key passed to composableLambdaInstance, and false is its tracked flag.
     */
    public static final ComposableLambda lambdaPrimary = ComposableLambdaKt.composableLambdaInstance(1211962319, false, TextButtonLambdas.CANCEL_BUTTON_LAMBDA_6);
    public static final ComposableLambda lambdaSecondary = ComposableLambdaKt.composableLambdaInstance(-1338067990, false, SecondaryContentLambda.INSTANCE);
}
