/*
 * Holds seven ComposableLambda instances built once when the class is initialised, each from its
 * own integer key and a body object held elsewhere. All pass false as the tracked argument, and
 * every caller reading a field shares the same instance.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderItems {
    /**
     * Bodies come either from static fields of holder classes, as here, or from INSTANCE
     * singletons, as in most of the other fields.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2121677525, false, HeaderLambdaBodies.lambda1Body);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-716043252, false, HeaderLambda2Body.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2044597933, false, SharedLambdaBodies.headerLambda3Body);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1701714124, false, HeaderLambda4Body.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-46769949, false, HeaderLambda5Body.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(344407387, false, HeaderLambda6Body.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1619274, false, HeaderLambda7Body.INSTANCE);
}
