/*
 * Zero-argument callback whose behaviour is picked by id. Each branch hands the launcher one
 * argument and sets the shared state to false, then returns the shared kotlin.Unit.INSTANCE value.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

public final class ProfileImageAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final MutableState state;

    public ProfileImageAction(androidx.activity.compose.ManagedActivityResultLauncher launcher, MutableState state, int i) {
        this.id = i;
        this.launcher = launcher;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.launcher.launch("image/*");
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.launcher.launch(null);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                // The default branch passes a photo-picker request for images only, not a
                // string or null.
                androidx.activity.result.PickVisualMediaRequest request = androidx.activity.result.PickVisualMediaRequestKt.PickVisualMediaRequest(
                        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                this.launcher.launch(request);
                return kotlin.Unit.INSTANCE;
        }
    }
}
