/*
 * Holds composable lambda singletons for the image-based card detection screen. Each is created
 * once at class load around a stateless INSTANCE body, with a fixed key.
 */
package app.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CardDetectionWithImageComposables {
    public static final ComposableLambda cardWithImageLambda1 = ComposableLambdaKt.composableLambdaInstance(-860683689, false, BackButtonLambda.INSTANCE);
    public static final ComposableLambda cardWithImageLambda2 = ComposableLambdaKt.composableLambdaInstance(-1772575936, false, BackButtonAltLambda.INSTANCE);
    /**
     * This key equals the trace key used inside CloseIconWithImageComposable, so the two must
     * change together.
     */
    public static final ComposableLambda closeIconWithImageLambda = ComposableLambdaKt.composableLambdaInstance(-1662396544, false, CloseIconWithImageComposable.INSTANCE);
    public static final ComposableLambda cardWithImageLambda4 = ComposableLambdaKt.composableLambdaInstance(-1650301258, false, CloseIconContent.INSTANCE);
    public static final ComposableLambda cardWithImageLambda5 = ComposableLambdaKt.composableLambdaInstance(455654381, false, ScaffoldBar.INSTANCE);
    public static final ComposableLambda cardWithImageLambda6 = ComposableLambdaKt.composableLambdaInstance(1032850094, false, SelectFandomAction.INSTANCE);
    public static final ComposableLambda cardWithImageLambda7 = ComposableLambdaKt.composableLambdaInstance(81157986, false, SelectCardButtonLambda.INSTANCE);
}
