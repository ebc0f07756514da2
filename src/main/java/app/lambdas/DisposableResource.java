/*
 * Cleanup handle returned from Compose disposable effects, where kind selects what to release when
 * the effect leaves composition. Kind 0 shuts down an executor, kind 1 unregisters an
 * activity-result launcher and kinds 2 and 3 remove a back callback. Kind 4 clears two feed
 * references, kind 5 releases a provider taken from a pending result, and any other kind detaches
 * a permission state's launcher.
 */
package app.lambdas;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.concurrent.ExecutorService;

import ui.feed.FeedViewModel;

public final class DisposableResource implements DisposableEffectResult {
    public final int kind;
    public final Object resource;

    public DisposableResource(Object obj, int i) {
        this.kind = i;
        this.resource = obj;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.resource).shutdown();
                return;
            case 1:
                // When field a is null, disposal throws IllegalStateException instead of passing
                // silently.
                androidx.activity.result.ActivityResultLauncher activityLauncher = ((androidx.activity.compose.ActivityResultLauncherHolder) this.resource).getLauncher();
                kotlin.Unit unregister = null;
                if (activityLauncher != null) {
                    activityLauncher.unregister();
                    unregister = kotlin.Unit.INSTANCE;
                }
                if (unregister != null) {
                    return;
                }
                throw new IllegalStateException("Launcher has not been initialized");
            case 2:
                ((androidx.activity.OnBackPressedCallback) this.resource).remove();
                return;
            case 3:
                ((androidx.activity.OnBackPressedCallback) this.resource).remove();
                return;
            case 4:
                FeedViewModel feedViewModel = (FeedViewModel) this.resource;
                // Nulling both fields drops the view model's feed references once the effect ends.
                feedViewModel.setJournalFeed(null);
                feedViewModel.setRelatedFeeds(null);
                return;
            case 5:
                // A failed future is treated as having nothing to release
                Object pendingValue;
                try {
                    // A thrown error is turned into a value by kotlin.ResultKt.createFailure. That value then meets the
                    // same Result.Failure check below, so d() runs only for a non-null result that is not
                    // a Result.Failure.
                    pendingValue = (androidx.camera.lifecycle.ProcessCameraProvider) ((com.google.common.util.concurrent.ListenableFuture) this.resource).get();
                } catch (Throwable e) {
                    pendingValue = kotlin.ResultKt.createFailure(e);
                }
                androidx.camera.lifecycle.ProcessCameraProvider provider = (androidx.camera.lifecycle.ProcessCameraProvider) (pendingValue instanceof kotlin.Result.Failure ? null : pendingValue);
                if (provider != null) {
                    provider.unbindAll();
                }
                return;
            default:
                ((com.google.accompanist.permissions.MutablePermissionState) this.resource).setLauncher$permissions_release(null);
                return;
        }
    }

    /**
     * The scope is ignored; this constructor always selects kind 5.
     */
    public DisposableResource(DisposableEffectScope disposableEffectScope, com.google.common.util.concurrent.ListenableFuture pendingResult) {
        this.kind = 5;
        this.resource = pendingResult;
    }
}
