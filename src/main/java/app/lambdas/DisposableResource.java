/*
 * Cleanup handle returned from Compose disposable effects, where kind selects what to release when
 * the effect leaves composition. Kind 0 shuts down an executor, and kinds 1 to 3 call b or e on
 * the held object. Kind 4 clears two feed references, kind 5 releases a provider taken from a
 * pending result, and any other kind detaches a camera session callback.
 */
package app.lambdas;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.concurrent.ExecutorService;

import ui.feed.FeedViewModel;
import v2.CameraSession;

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
                f.g_2 activityLauncher = ((d.a_2) this.resource).a;
                kotlin.Unit unregister = null;
                if (activityLauncher != null) {
                    activityLauncher.b();
                    unregister = kotlin.Unit.INSTANCE;
                }
                if (unregister != null) {
                    return;
                }
                throw new IllegalStateException("Launcher has not been initialized");
            case 2:
                ((d.f_2) this.resource).e();
                return;
            case 3:
                ((d.p_2) this.resource).e();
                return;
            case 4:
                FeedViewModel feedViewModel = (FeedViewModel) this.resource;
                // Nulling both fields drops the view model's feed references once the effect ends.
                feedViewModel.journalFeed = null;
                feedViewModel.relatedFeeds = null;
                return;
            case 5:
                // A failed future is treated as having nothing to release
                Object pendingValue;
                try {
                    // A thrown error is turned into a value by kotlin.ResultKt.m. That value then meets the
                    // same Q4.n_2 check below, so d() runs only for a non-null result that is not
                    // a Q4.n_2.
                    pendingValue = (O.d_2) ((k3.c_2) this.resource).get();
                } catch (Throwable e) {
                    pendingValue = kotlin.ResultKt.m(e);
                }
                O.d_2 provider = (O.d_2) (pendingValue instanceof Q4.n_2 ? null : pendingValue);
                if (provider != null) {
                    provider.d();
                }
                return;
            default:
                ((CameraSession) this.resource).callback = null;
                return;
        }
    }

    /**
     * The scope is ignored; this constructor always selects kind 5.
     */
    public DisposableResource(DisposableEffectScope disposableEffectScope, k3.c_2 pendingResult) {
        this.kind = 5;
        this.resource = pendingResult;
    }
}
