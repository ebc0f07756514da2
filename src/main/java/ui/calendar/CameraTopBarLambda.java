/*
 * Restarts one of five top-bar composables, chosen by mode, each taking the same leading and
 * trailing content and the same enabled and selected flags. Compose calls it with the composer and
 * an Integer. Every branch forwards the captured values, with bit 0 set on the stored changed
 * mask.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.QuickDiscussionComposeViewKt;
import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function2;
import ui.collection.album.CollectionAlbumShareScreenKt;
import ui.collection.post.CollectionPostCreationScreenKt;

public final class CameraTopBarLambda implements Function2 {
    public final ComposeNodeFactory leadingContent;
    public final ComposeNodeFactory trailingContent;
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;
    /**
     * 0 is the upload activity sheet camera bar, 1 the album share camera bar, 2 the post creation
     * settings bar, 3 the discussion camera bar, and any other value the discussion top navigation
     * bar.
     */
    public final int mode;

    /**
     * Both constructors store the same six values and differ only in parameter order, so either
     * one can build any mode.
     */
    public CameraTopBarLambda(ComposeNodeFactory leadingContent, ComposeNodeFactory trailingContent, boolean enabled, boolean selected, int changedFlags, int mode) {
        this.mode = mode;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    public CameraTopBarLambda(boolean enabled, boolean selected, ComposeNodeFactory leadingContent, ComposeNodeFactory trailingContent, int changedFlags, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.selected = selected;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the Integer is unboxed only to check its type. Its value is never used,
        // since the stored mask with bit 0 set replaces it.
        switch (this.mode) {
        case 0: {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            // The mask and composer go first, then the two contents, then enabled and selected.
            // Every branch keeps this same argument order.
            UploadEventActivitySheetKt.cameraTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.leadingContent, this.trailingContent, this.enabled, this.selected);
            return UnitValue.value;
        }
        case 1: {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).intValue();
            CollectionAlbumShareScreenKt.CameraTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer2, this.leadingContent, this.trailingContent, this.enabled, this.selected);
            return UnitValue.value;
        }
        case 2: {
            Composer composer3 = (Composer) obj;
            ((Integer) obj2).intValue();
            CollectionPostCreationScreenKt.SettingsTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer3, this.leadingContent, this.trailingContent, this.enabled, this.selected);
            return UnitValue.value;
        }
        case 3: {
            Composer composer4 = (Composer) obj;
            ((Integer) obj2).intValue();
            QuickDiscussionComposeViewKt.cameraTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer4, this.leadingContent, this.trailingContent, this.enabled, this.selected);
            return UnitValue.value;
        }
        default: {
            Composer composer5 = (Composer) obj;
            ((Integer) obj2).intValue();
            QuickDiscussionComposeViewKt.TopNavigationBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer5, this.leadingContent, this.trailingContent, this.enabled, this.selected);
            return UnitValue.value;
        }
        }
    }
}
