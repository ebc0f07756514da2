/*
 * Holds the seven composable lambdas of the discussion detail screen as static untracked
 * singletons, created once when the class loads. lambda2, lambda3 and lambda5 wrap the back, more
 * and share icons. Their keys match the ones those bodies report to tracing, so a key changed here
 * must also be changed there.
 */
package ui.feed.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: DiscussionDetailScreen.kt */
public abstract class DiscussionDetailComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1619389098, false, MergedComposableLambdas.discussionDetailLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1291193867, false, DiscussionDetailBackIcon.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-916219772, false, DiscussionDetailMoreIcon.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1667898743, false, ComposableSingletons$DiscussionDetailScreenKt$lambda$4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(159728446, false, DiscussionDetailShareIcon.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1390146381, false, ComposableSingletons$DiscussionDetailScreenKt$lambda$6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1331610101, false, ComposableSingletons$DiscussionDetailScreenKt$lambda$7$1.INSTANCE);
}
