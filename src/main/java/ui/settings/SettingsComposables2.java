/*
 * Holds the feedback screen's eleven composable lambdas, each wrapped once at class load with its
 * own key. The bodies come from three places: dedicated singleton classes, ScreenContentLambdas
 * entries and ComposeLambdas entries.
 */
package ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables2 {
    public static final ComposableLambda contentLambdaA;
    public static final ComposableLambda contentLambdaB;

    public static final ComposableLambda contentLambdaC;

    public static final ComposableLambda contentLambdaD;

    public static final ComposableLambda contentLambdaE;

    public static final ComposableLambda contentLambdaF;

    public static final ComposableLambda contentLambdaG;

    public static final ComposableLambda contentLambdaH;

    public static final ComposableLambda contentLambdaI;

    public static final ComposableLambda contentLambdaJ;

    public static final ComposableLambda contentLambdaK;

    static {
        // The second argument, false, makes the lambda untracked. Keys must stay distinct within
        // this group so Compose can tell the lambdas apart.
        contentLambdaA = ComposableLambdaKt.composableLambdaInstance(125840771, false, FeedbackFirstContent.INSTANCE);
        // The same key that FeedbackBackButtonLambda passes to its trace events.
        contentLambdaB = ComposableLambdaKt.composableLambdaInstance(1031192738, false, FeedbackBackButtonLambda.INSTANCE);
        // Entries from ComposeLambdas and ScreenContentLambdas alternate in this list; the order
        // of these assignments does not affect the result.
        contentLambdaC = ComposableLambdaKt.composableLambdaInstance(-1864553391, false, ComposeLambdas.FEEDBACK_CLOSE_3);
        contentLambdaD = ComposableLambdaKt.composableLambdaInstance(2017041256, false, FeedbackFourthContent.INSTANCE);
        contentLambdaE = ComposableLambdaKt.composableLambdaInstance(-366439089, false, ScreenContentLambdas.FEEDBACK_FIFTH);
        contentLambdaF = ComposableLambdaKt.composableLambdaInstance(1449048400, false, ScreenContentLambdas.FEEDBACK_SIXTH);
        contentLambdaG = ComposableLambdaKt.composableLambdaInstance(-1633411187, false, ComposeLambdas.FEEDBACK_CONFIRM_7);
        contentLambdaH = ComposableLambdaKt.composableLambdaInstance(-1162125484, false, ScreenContentLambdas.FEEDBACK_EIGHTH);
        contentLambdaI = ComposableLambdaKt.composableLambdaInstance(-2056060395, false, ScreenContentLambdas.FEEDBACK_NINTH);
        contentLambdaJ = ComposableLambdaKt.composableLambdaInstance(-349160266, false, ComposeLambdas.FEEDBACK_CONFIRM_10);
        contentLambdaK = ComposableLambdaKt.composableLambdaInstance(1584834237, false, ScreenContentLambdas.FEEDBACK_ELEVENTH);
    }
}
