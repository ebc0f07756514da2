/*
 * Holds thirteen static composable lambdas, each built once at class initialization by wrapping a
 * shared ButtonLabelLambda or ComposeLambdaSwitch constant with its own fixed key and tracked set
 * to false. Callers reuse these instances instead of allocating a new lambda on every composition,
 * so the fields must stay static and final.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Each key is a distinct literal; keep keys unique when adding an entry, since the Compose
     * runtime uses the key to identify the lambda's group across recompositions.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(834375389, false, ButtonLabelLambda.CANCEL_TEXT_FEED_ACTION);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-305620438, false, ButtonLabelLambda.DELETE_TEXT);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-995451928, false, ButtonLabelLambda.RETRY_TEXT);
    /**
     * Field letters carry no meaning of their own: which content a caller gets depends on the
     * constant passed here, not on the field's place in the list.
     */
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1048108093, false, ComposeLambdaSwitch.LAMBDA_5);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-1393023838, false, ComposeLambdaSwitch.LAMBDA_6);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-1199555349, false, ButtonLabelLambda.BLOCK_TEXT);
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-1889386839, false, ButtonLabelLambda.CANCEL_TEXT_SEVEN);
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(-1942043004, false, ComposeLambdaSwitch.LAMBDA_7);
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(2008008547, false, ComposeLambdaSwitch.LAMBDA_8);
    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(-1037688464, false, ComposeLambdaSwitch.LAMBDA_3);
    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(-1121909095, false, ComposeLambdaSwitch.LAMBDA_4);
    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(925998078, false, ButtonLabelLambda.CANCEL_TEXT_TWELVE);
    public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(824448683, false, ButtonLabelLambda.SUBMIT_REVIEW_TEXT);

}
