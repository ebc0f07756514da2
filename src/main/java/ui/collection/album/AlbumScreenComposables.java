/*
 * Holds five shared ComposableLambda singletons, each created once at class load by pairing a
 * fixed integer key with a body object and tracking turned off. Each key is passed unchanged to
 * composableLambdaInstance, so editing one changes the identity Compose gives that lambda's group.
 */
package ui.collection.album;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AlbumScreenComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1573559680, false, SelectFromLibraryButtonLambda.SELECT_FROM_LIBRARY_BUTTON_LAMBDA);

    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-772355326, false, ChoosePresetButtonLabel.INSTANCE);

    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1157728887, false, ReplaceImageButtonLabel.INSTANCE);

    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(541701550, false, TextFieldTrailingIcon.INSTANCE);

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1147079869, false, TextButtonLambdas.CANCEL_BUTTON_LAMBDA_2);
}
