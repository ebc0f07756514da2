/*
 * Holds shared ComposableLambda wrappers for fixed pieces of the series screens: spacers, menu
 * icons, a loading spinner, and the error and empty views. Each one is created once when the class
 * loads, with a constant key and tracking turned off. Every caller therefore reuses the same
 * instance instead of allocating a new lambda on each composition.
 */
package app.seriesdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SeriesMenuLambdas {
    /**
     * The integer is the group key that Compose uses to identify this lambda; keeping each key
     * distinct and stable lets composition match the group across recompositions.
     */
    public static final ComposableLambda spacer1 = ComposableLambdaKt.composableLambdaInstance(756418147, false, SpacerLambda1.INSTANCE);
    public static final ComposableLambda spacer2 = ComposableLambdaKt.composableLambdaInstance(-1788495012, false, SpacerLambda2.INSTANCE);
    public static final ComposableLambda threeDotsIcon = ComposableLambdaKt.composableLambdaInstance(-24959197, false, ThreeDotsIconLambda.INSTANCE);
    public static final ComposableLambda playIcon = ComposableLambdaKt.composableLambdaInstance(2043707707, false, PlayIconLambda.INSTANCE);
    public static final ComposableLambda shuffleIcon = ComposableLambdaKt.composableLambdaInstance(181417690, false, ShuffleIconLambda.INSTANCE);
    public static final ComposableLambda listIcon = ComposableLambdaKt.composableLambdaInstance(-689816983, false, ListIconLambda.INSTANCE);
    public static final ComposableLambda loadingSpinner = ComposableLambdaKt.composableLambdaInstance(1512745459, false, LoadingSpinnerLambda.INSTANCE);
    public static final ComposableLambda errorDisplay = ComposableLambdaKt.composableLambdaInstance(224346460, false, ErrorDisplayLambda.INSTANCE);
    public static final ComposableLambda emptyState = ComposableLambdaKt.composableLambdaInstance(-23228921, false, EmptyStateLambda.INSTANCE);
    public static final ComposableLambda errorContent = ComposableLambdaKt.composableLambdaInstance(-1670269831, false, ErrorContentLambda.INSTANCE);
}
