/*
 * Composable body for the group avatar in the sticky navigation bar. It renders the group's avatar
 * URL, requested at size 40 through ViewModelResolver.sizedImageModel, as a cropped AsyncImage,
 * with trace events around it while tracing runs.
 */
package ui.groupdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Group;

import kotlin.jvm.functions.Function2;

import util.ViewModelResolver;

import kotlin.Unit;

public final class GroupAvatarContent implements Function2 {
    public final Group $group;

    public GroupAvatarContent(Group group) {
        this.$group = group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags whose low two bits are 2 mean the inputs are unchanged. With skipping allowed, the
        // composer jumps past the image rather than rebuilding it.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1922357000, intValue, -1, "com.zalrivel.zalrivel.ui.groupdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupDetailScreen.kt:500)");
            }
            // Passes 40 to sizedImageModel, where the artist avatar passes 65. The crop scale
            // fills the image bounds.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(ViewModelResolver.sizedImageModel(40, this.$group.getAvatarUrl()), null, null, null, null, null, ContentScale.Companion.getCrop(), 0.0F, null, 0, false, null, composer, 1572912, 0, 4028);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
