/*
 * Holds composable lambda singletons for the card detection screen. Each one wraps a stateless
 * body object under a fixed integer key. All are created once when the class loads, so every
 * caller receives the same instance.
 */
package app.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SelectionButtonLabels {
    /**
     * This key equals the one CloseIconComposable passes to traceEventStart, which ties its trace
     * events to this lambda.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-807400159, false, CloseIconComposable.INSTANCE);
    public static final ComposableLambda cardDetectionLambda2 = ComposableLambdaKt.composableLambdaInstance(-2086639273, false, AlbumCreationViewModel.INSTANCE);
    public static final ComposableLambda cardDetectionLambda3 = ComposableLambdaKt.composableLambdaInstance(1324869390, false, OnActionClick.INSTANCE);
    public static final ComposableLambda cardDetectionLambda4 = ComposableLambdaKt.composableLambdaInstance(1871262031, false, DetectionHintContent.INSTANCE);
    public static final ComposableLambda cardDetectionLambda5 = ComposableLambdaKt.composableLambdaInstance(-738006216, false, FilterChip.INSTANCE);
    /**
     * This key matches the trace key inside FlipCameraIconComposable, so changing either one
     * breaks the pairing.
     */
    public static final ComposableLambda flipCameraIconLambda = ComposableLambdaKt.composableLambdaInstance(642989861, false, FlipCameraIconComposable.INSTANCE);
    public static final ComposableLambda cardDetectionLambda7 = ComposableLambdaKt.composableLambdaInstance(940257497, false, ScaffoldContent.INSTANCE);
    /**
     * These last two take separate fields of PermissionTextLambda rather than a single INSTANCE,
     * so each lambda gets its own body.
     */
    public static final ComposableLambda cardDetectionLambda8 = ComposableLambdaKt.composableLambdaInstance(1483869211, false, PermissionTextLambda.permissionTextInstance);
    public static final ComposableLambda cardDetectionLambda9 = ComposableLambdaKt.composableLambdaInstance(-464928060, false, PermissionTextLambda.openSettingsTextInstance);
}
