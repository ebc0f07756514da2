/*
 * Shows an icon for a captured profile's music entry: an open-in-new icon with one content
 * description when the profile has an external music URL, otherwise a play icon with another. Both
 * choices are made again on each composition that is not skipped.
 */
package app.profile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.OpenInNewKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.zalrivel.zalrivel.domain.model.UserProfile;

public final class PlayOrOpenIconLambda implements Function2 {
    public final UserProfile profile;

    public PlayOrOpenIconLambda(UserProfile userProfile) {
        this.profile = userProfile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-191326430, intValue, -1, "com.zalrivel.zalrivel.ui.profile.OtherUserProfileHeaderSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OtherUserProfileScreen.kt:706)");
            }
            UserProfile userProfile = this.profile;
            // The icon and the description each call getMusicExternalUrl() and test it against
            // null, so they agree as long as both calls return the same value; the open-in-new
            // icon comes from the auto-mirrored set, which flips in right-to-left layouts.
            ImageVector openInNew = userProfile.getMusicExternalUrl() != null ? OpenInNewKt.getOpenInNew(Icons.AutoMirrored.Filled.INSTANCE) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault());
            String str = userProfile.getMusicExternalUrl() != null ? "在音樂應用中開啟" : "播放";
            // Tinted with the primary text color fetched through the composer.
            IconKt.Icon_ww6aTOc(openInNew, str, null, AppColors.getTextPrimary(composer), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
