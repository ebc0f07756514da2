/*
 * Builds each composable lambda that takes no parameters exactly once, when the class loads, so
 * every recomposition of the screen gets the same instances.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances used by the user collection screen.
public abstract class ComposableSingletons {
    /**
     * Each key here must stay equal to the key its body passes to traceEventStart. For example,
     * 1574758749 appears both here and in ArrowBackIconComposable.
     */
    public static final ComposableLambda arrowBackIconLambda = ComposableLambdaKt.composableLambdaInstance(1574758749, false, ArrowBackIconComposable.INSTANCE);
    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(1736546958, false, AddIconComposable.INSTANCE);
    public static final ComposableLambda cardPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-1369542499, false, CardPlaceholderLambda.INSTANCE);
    public static final ComposableLambda retryLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1020885011, false, ButtonLabelLambda.INSTANCE.getRetryLabel());
    public static final ComposableLambda createWishlistLabelLambda = ComposableLambdaKt.composableLambdaInstance(1384659881, false, ButtonLabelLambda.INSTANCE.getCreateWishlistLabel());
}
