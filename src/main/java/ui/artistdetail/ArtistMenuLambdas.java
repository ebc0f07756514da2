/*
 * Holds ten ComposableLambda singletons, created once when the class loads. Each wraps the
 * INSTANCE of a composable body, so every caller reuses the same lambda object instead of building
 * a new one for each composition. Which body a field runs is fixed by its third argument alone.
 */
package ui.artistdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ArtistMenuLambdas {
    /**
     * The integer is the key handed to composableLambdaInstance, false is its tracked argument,
     * and the last argument is the body that runs when the lambda is invoked.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1280505357, false, SpacerItem60.INSTANCE);
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(469548780, false, SpacerItem100.INSTANCE);
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(1256970925, false, BackIconComposable.INSTANCE);
    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(2071853461, false, PersonIconComposable.INSTANCE);
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-1079210602, false, AddIconComposable.INSTANCE);
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(-1653543513, false, MoreIconComposable.INSTANCE);
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-1523055139, false, ShareRowComposable.INSTANCE);
    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(1739888596, false, CalendarMessageUpdate.INSTANCE);
    public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(1784961594, false, SearchHeaderUpdate.INSTANCE);
    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(914592473, false, RetryButtonText.INSTANCE);
}
