/*
 * Holds fifteen ComposableLambda wrappers, each built once at class initialisation around a
 * stateless body object and a fixed integer key. Every composition that uses them shares the same
 * instances. The wrapped bodies are static singletons, so they cannot capture per-screen values.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The false argument creates each wrapper untracked. The key identifies the lambda's group, so
     * keys must stay distinct and stable, because Compose uses them to match groups across
     * recompositions.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1339499567, false, EditProfileLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1852996816, false, EditProfileMiscLambdas.LAMBDA_2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(845071159, false, EditProfileSlotLambdas.LAMBDA_3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1731783075, false, EditProfileSlotLambdas.LAMBDA_4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(104872704, false, EditProfileLambda5.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-162701016, false, EditProfileSlotLambdas.LAMBDA_6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(741892677, false, EditProfileLambda7.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-325495277, false, EditProfileSlotLambdas.LAMBDA_8);
    /**
     * The key 2070417328 is the same value CancelIconLambda passes to traceEventStart, so traces
     * of that body line up with this wrapper.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(2070417328, false, CancelIconLambda.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(864297592, false, EditProfileSlotLambdas.LAMBDA_10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1194515909, false, EditProfileLambda11.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1351661787, false, EditProfileMiscLambdas.LAMBDA_12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1778216285, false, EditProfileMiscLambdas.LAMBDA_13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(199540002, false, EditProfileSlotLambdas.LAMBDA_14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1734666397, false, EditProfileSlotLambdas.LAMBDA_15);
}
