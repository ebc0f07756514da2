package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsD {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1514591727, false, LinkPreviewSkeleton.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-579577723, false, LinkPreviewLoading.INSTANCE);
}
