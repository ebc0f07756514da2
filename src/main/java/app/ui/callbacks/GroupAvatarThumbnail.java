/*
 * Renders the group's avatar at 40 dp, passed through LayoutHelpers.padding with 8, loading it
 * asynchronously from getAvatarUrl. It draws exactly what GroupAvatarImage draws and differs only
 * in its trace key.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import coil.compose.SingletonAsyncImageKt;

import com.zalrivel.zalrivel.domain.model.Group;

import layout.LayoutHelpers;

public final class GroupAvatarThumbnail implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read on every composition that is not skipped; a null group throws when getAvatarUrl is
     * called.
     */
    public final Group group;

    public GroupAvatarThumbnail(Group group) {
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(741246354, intValue, -1, "com.zalrivel.zalrivel.ui.upload.GroupSelectionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:672)");
            }
            // The null second argument leaves the image without a content description for
            // accessibility services.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(this.group.getAvatarUrl(), null, LayoutHelpers.padding(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(40)), 8), null, null, null, null, 0.0f, null, 0, false, null, composer, 48, 0, 4088);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
