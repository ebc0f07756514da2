/*
 * Keeps the journal topic screen's composable lambdas as static singletons, each built once at
 * class load under a fixed key with the tracked flag set to false, so all callers share one
 * instance. The back-icon key 766909271 is the same one JournalTopicBackIcon reports to the trace.
 */
package ui.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JournalTopicComposables {

    /**
     * Wraps the 24 dp back arrow; the other entries wrap INSTANCE singletons defined in other
     * classes of this package.
     */
    public static final ComposableLambda journalBackLambda = ComposableLambdaKt.composableLambdaInstance(
            766909271, false, JournalTopicBackIcon.INSTANCE
    );

    public static final ComposableLambda journalTitleLambda = ComposableLambdaKt.composableLambdaInstance(
            -1255449260, false, PlaceholderBoxItem.INSTANCE
    );

    public static final ComposableLambda journalListLambda = ComposableLambdaKt.composableLambdaInstance(
            -2097382103, false, JournalTopicCardContent.INSTANCE
    );

    public static final ComposableLambda journalEmptyLambda = ComposableLambdaKt.composableLambdaInstance(
            -1175854602, false, CreateJournalButtonContent.INSTANCE
    );

    public static final ComposableLambda journalFooterLambda = ComposableLambdaKt.composableLambdaInstance(
            184559583, false, BuildFloorButtonContent.INSTANCE
    );

    public static final ComposableLambda journalActionLambda = ComposableLambdaKt.composableLambdaInstance(
            913517796, false, PlaceholderItemLambda.INSTANCE
    );
}
