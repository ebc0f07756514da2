/*
 * Wraps three bodies in shared ComposableLambda instances at class initialisation; the keys for
 * lambda2 and lambda3 are the same integers their bodies pass to traceEventStart.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-700852245, false, SharedLambdaBodies.searchLambda1Body);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1701908116, false, SearchIconSingleton.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-38895387, false, ClearIconSingleton.INSTANCE);
}
