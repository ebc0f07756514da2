/*
 * Restarts one of two composables, chosen by caseIndex, and passes each the same enabled, loading
 * and onClick values it was built with. Compose can therefore rerun that call on its own.
 */
package ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.imagesearch.ImageSearchScreenKt;

public final class SearchButtonLambda implements e5.n_2 {
    public final int caseIndex;
    public final boolean enabled;
    public final boolean loading;
    public final e5.a_2 onClick;
    public final int changedFlags;

    public SearchButtonLambda(boolean enabled, boolean loading, e5.a_2 onClick, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        // caseIndex 0 restarts notificationSettingsItem; every other value, not only 1, restarts
        // SearchButtonSection, and changedArg is never read.
        switch (caseIndex) {
            case 0: {
                // ORing in 1 sets the low force bit, so the restarted call is not skipped, and
                // updateChangedFlags converts the stored flags before they reach the callee.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NotificationSettingsItemKt.notificationSettingsItem(this.enabled, this.loading, this.onClick, composer, updateChangedFlags);
                return Q4.B_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ImageSearchScreenKt.SearchButtonSection(this.enabled, this.loading, this.onClick, composer, updateChangedFlags);
                return Q4.B_2.a;
            }
        }
    }
}
