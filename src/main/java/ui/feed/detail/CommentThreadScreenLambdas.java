/*
 * Holds the six composable lambdas of the comment thread screen as static singletons, each built
 * once when the class loads and then reused on every composition. Each one wraps a Function2 body
 * under a fixed key, and the argument false marks it as untracked. A key here must match the one
 * its body passes to traceEventStart, as lambda5 and lambda6 do.
 */
package ui.feed.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: CommentThreadScreen.kt */
public abstract class CommentThreadScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2130046892, false, MergedComposableLambdas.commentThreadLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(967760493, false, ComposableSingletons$CommentThreadScreenKt$lambda$2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1460215188, false, ComposableSingletons$CommentThreadScreenKt$lambda$3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1775429412, false, ComposableSingletons$CommentThreadScreenKt$lambda$4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(186632164, false, CommentThreadDeleteLabel.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1575543065, false, CommentThreadDeleteIcon.INSTANCE);
}
