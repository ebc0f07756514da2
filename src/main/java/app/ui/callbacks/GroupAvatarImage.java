/*
 * Draws a group's avatar as composable content. It loads the image asynchronously from
 * getAvatarUrl with a 40 dp size modifier, applies LayoutHelpers.padding with 8 to that modifier,
 * and gives no content description.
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

public final class GroupAvatarImage implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Group group;

    public GroupAvatarImage(Group group) {
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped when the low two flag bits are 2 and the composer may skip, for example with
        // flags 2 or 6; the previously loaded image then stays.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1524330917, intValue, -1, "com.zalrivel.zalrivel.ui.upload.GroupSelectionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:624)");
            }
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
