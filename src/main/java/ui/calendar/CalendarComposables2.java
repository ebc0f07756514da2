/*
 * Holds five composable lambdas that are built once, when the class loads. Each wraps a stateless
 * body under a fixed key with tracking off, so every use refers to the same instances.
 */
package ui.calendar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CalendarComposables2 {

    public static final ComposableLambda commentLabelLambda = ComposableLambdaKt.composableLambdaInstance(1003213560, false, ComposableSingletonLambda.commentLabel);
    /**
     * Its key matches the one BackArrowIcon passes to its trace call.
     */
    public static final ComposableLambda backArrowLambda = ComposableLambdaKt.composableLambdaInstance(1614801145, false, BackArrowIcon.INSTANCE);
    public static final ComposableLambda commentPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(1496694169, false, ComposableSingletonLambda.commentPlaceholder);
    public static final ComposableLambda loadingIndicatorLambda = ComposableLambdaKt.composableLambdaInstance(1657252792, false, LoadingIndicatorItem.INSTANCE);
    public static final ComposableLambda commentEmptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-834598929, false, CommentEmptyStateItem.INSTANCE);
}
