/*
 * Keeps the feed search screen's composable lambdas as static singletons, each built once at class
 * load with a fixed key and the tracked flag set to false, so every caller shares one instance.
 * The clear and remove icon keys equal the keys those bodies report to the trace. Several bodies
 * come from other classes' INSTANCE singletons or from static fields of JournalItemAction.
 */
package ui.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedSearchComposables {

    public static final ComposableLambda searchBarLambda = ComposableLambdaKt.composableLambdaInstance(
            -6247760, false, FriendRowContent.INSTANCE
    );

    public static final ComposableLambda searchEmptyLambda = ComposableLambdaKt.composableLambdaInstance(
            -567999311, false, MenuComposables.INSTANCE
    );

    public static final ComposableLambda feedItemLambda = ComposableLambdaKt.composableLambdaInstance(
            63366178, false, JournalItemAction.feedItemLambda
    );

    public static final ComposableLambda clearIconLambda = ComposableLambdaKt.composableLambdaInstance(
            593681476, false, FeedSearchClearIcon.INSTANCE
    );

    public static final ComposableLambda feedFooterLambda = ComposableLambdaKt.composableLambdaInstance(
            -637614423, false, JournalItemAction.feedFooterLambda
    );

    public static final ComposableLambda removeIconLambda = ComposableLambdaKt.composableLambdaInstance(
            2047166468, false, FeedSearchRemoveIcon.INSTANCE
    );
}
