/*
 * Restarts ProfileScreenKt.profileScreen during recomposition with the arguments it was first
 * called with: five kotlin.jvm.functions.Function0 actions, four kotlin.jvm.functions.Function1 navigation callbacks, the JournalTabViewModel and
 * the FriendViewModel. All eleven are passed, followed by the composer, in the same order they
 * were captured.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.friend.FriendViewModel;

public final class EditProfileContentLambda implements kotlin.jvm.functions.Function2 {
    private final kotlin.jvm.functions.Function0 profileToUploadOptions;
    private final kotlin.jvm.functions.Function0 profileToMoodLog;
    private final kotlin.jvm.functions.Function0 profileToManageEvents;
    private final kotlin.jvm.functions.Function0 profileToOutfitGarments;
    private final kotlin.jvm.functions.Function0 profileToListOnMarketplace;
    private final kotlin.jvm.functions.Function1 navigateToSettings;
    private final kotlin.jvm.functions.Function1 navigateToResetPassword;
    private final kotlin.jvm.functions.Function1 navigateToPrivacy;
    private final kotlin.jvm.functions.Function1 navigateToHelpSupport;
    private final JournalTabViewModel uiState;
    private final FriendViewModel viewModel;
    /**
     * profileScreen takes two changed-flag words, so the flags for its parameters are split across
     * $changed and $changed1.
     */
    private final int $changed;
    private final int $changed1;

    public EditProfileContentLambda(kotlin.jvm.functions.Function0 profileToUploadOptions, kotlin.jvm.functions.Function0 profileToMoodLog, kotlin.jvm.functions.Function0 profileToManageEvents, kotlin.jvm.functions.Function0 profileToOutfitGarments, kotlin.jvm.functions.Function0 profileToListOnMarketplace, kotlin.jvm.functions.Function1 navigateToSettings, kotlin.jvm.functions.Function1 navigateToResetPassword, kotlin.jvm.functions.Function1 navigateToPrivacy, kotlin.jvm.functions.Function1 navigateToHelpSupport, JournalTabViewModel uiState, FriendViewModel viewModel, int i, int i2) {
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
        return kotlin.Unit.INSTANCE;
    }
}
