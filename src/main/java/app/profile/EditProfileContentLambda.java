/*
 * Restarts ProfileScreenKt.profileScreen during recomposition with the arguments it was first
 * called with: five e5.a_2 actions, four e5.k_2 navigation callbacks, the JournalTabViewModel and
 * the FriendViewModel. All eleven are passed, followed by the composer, in the same order they
 * were captured.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.friend.FriendViewModel;

public final class EditProfileContentLambda implements e5.n_2 {
    private final e5.a_2 profileToUploadOptions;
    private final e5.a_2 profileToMoodLog;
    private final e5.a_2 profileToManageEvents;
    private final e5.a_2 profileToOutfitGarments;
    private final e5.a_2 profileToListOnMarketplace;
    private final e5.k_2 navigateToSettings;
    private final e5.k_2 navigateToResetPassword;
    private final e5.k_2 navigateToPrivacy;
    private final e5.k_2 navigateToHelpSupport;
    private final JournalTabViewModel uiState;
    private final FriendViewModel viewModel;
    /**
     * profileScreen takes two changed-flag words, so the flags for its parameters are split across
     * $changed and $changed1.
     */
    private final int $changed;
    private final int $changed1;

    public EditProfileContentLambda(e5.a_2 profileToUploadOptions, e5.a_2 profileToMoodLog, e5.a_2 profileToManageEvents, e5.a_2 profileToOutfitGarments, e5.a_2 profileToListOnMarketplace, e5.k_2 navigateToSettings, e5.k_2 navigateToResetPassword, e5.k_2 navigateToPrivacy, e5.k_2 navigateToHelpSupport, JournalTabViewModel uiState, FriendViewModel viewModel, int i, int i2) {
        this.profileToUploadOptions = profileToUploadOptions;
        this.profileToMoodLog = profileToMoodLog;
        this.profileToManageEvents = profileToManageEvents;
        this.profileToOutfitGarments = profileToOutfitGarments;
        this.profileToListOnMarketplace = profileToListOnMarketplace;
        this.navigateToSettings = navigateToSettings;
        this.navigateToResetPassword = navigateToResetPassword;
        this.navigateToPrivacy = navigateToPrivacy;
        this.navigateToHelpSupport = navigateToHelpSupport;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Only the first word has 1 ORed in, which marks the restarted call as forced; the second
        // word passes through updateChangedFlags without it. Example: $changed 0 and $changed1 4
        // become updateChangedFlags(1) and updateChangedFlags(4).
        ProfileScreenKt.profileScreen(this.profileToUploadOptions, this.profileToMoodLog, this.profileToManageEvents, this.profileToOutfitGarments, this.profileToListOnMarketplace, this.navigateToSettings, this.navigateToResetPassword, this.navigateToPrivacy, this.navigateToHelpSupport, this.uiState, this.viewModel, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Q4.B_2.a;
    }
}
