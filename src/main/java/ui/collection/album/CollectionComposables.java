/*
 * Holds two shared ComposableLambda instances, each built once at class load from a
 * TextButtonLambdas body, with a fixed integer key and tracking turned off.
 */
package ui.collection.album;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CollectionComposables {
    public static final ComposableLambda albumItemLambda = ComposableLambdaKt.composableLambdaInstance(-765932972, false, TextButtonLambdas.CONFIRM_BUTTON_LAMBDA);

    public static final ComposableLambda albumHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-716503697, false, TextButtonLambdas.CANCEL_BUTTON_LAMBDA_1);
}
