/*
 * Holds the blocked-users screen's composable lambdas as singletons, each wrapped once when the
 * class loads so the same object is reused across compositions.
 */
package ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BlockedUsersScreenComposables {

    public static final ComposableLambda lambda1Content;
    public static final ComposableLambda backButtonIcon;

    public static final ComposableLambda lambda3Content;

    static {
        lambda1Content = ComposableLambdaKt.composableLambdaInstance(-1511230189, false, ScreenContentLambdas.BLOCKED_USERS_FIRST);
        // Registered under the same key that BackButtonLambda passes to its trace events.
        backButtonIcon = ComposableLambdaKt.composableLambdaInstance(2129586738, false, BackButtonLambda.INSTANCE);
        lambda3Content = ComposableLambdaKt.composableLambdaInstance(-1707780909, false, ComposeLambdas.BLOCKED_USERS_RETRY_3);
    }
}
