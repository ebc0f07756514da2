/*
 * Holds the camera screen's static composable pieces. Each is created once, when the class loads,
 * by wrapping a stateless lambda singleton in composableLambdaInstance with a fixed key and
 * tracking turned off. Composables can reuse these fields instead of allocating a new lambda on
 * every composition. The class is abstract and declares no instance members, so it is used only
 * through its static fields.
 */
package app.ui.journal;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CameraComposableSingletons {
    public static final ComposableLambda emptyPlaceholder = ComposableLambdaKt.composableLambdaInstance(225580266, false, JournalCameraComposables.PUBLISH_DIRECT_LABEL);
    public static final ComposableLambda loadingPlaceholder = ComposableLambdaKt.composableLambdaInstance(712653992, false, JournalCameraComposables.BACK_LABEL);
    /**
     * The keys here equal the trace keys inside ComposableTextLambda and CloseIconLambda, so the
     * keys and the traces stay aligned only while both sides are changed together.
     */
    public static final ComposableLambda notSelectedText = ComposableLambdaKt.composableLambdaInstance(-515660925, false, ComposableTextLambda.NOT_SELECTED_TEXT);
    public static final ComposableLambda emptyStateText = ComposableLambdaKt.composableLambdaInstance(-272124062, false, ComposableTextLambda.EMPTY_STATE_TEXT);
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(-1645402676, false, CloseIconLambda.INSTANCE);
    public static final ComposableLambda stepOneContent = ComposableLambdaKt.composableLambdaInstance(-1812273713, false, JournalCameraComposables.ALLOW_CAMERA_LABEL);
    public static final ComposableLambda stepTwoContent = ComposableLambdaKt.composableLambdaInstance(-1465858223, false, JournalCameraComposables.SELECT_GROUP_LABEL);
    public static final ComposableLambda mediaPickerContent = ComposableLambdaKt.composableLambdaInstance(219741623, false, JournalLoadEffect.INSTANCE);
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(728119474, false, PreviewContentLambda.INSTANCE);
    public static final ComposableLambda bottomBarContent = ComposableLambdaKt.composableLambdaInstance(-582279952, false, ManageGroupLabel.INSTANCE);
}
