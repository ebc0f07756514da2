/*
 * Re-invokes one of four composables with the modifier, content callback and changed mask captured
 * at construction. This lets Compose restart that call later through a two-argument function of
 * composer and Integer.
 */
package ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.QuickDiscussionComposeViewKt;
import app.ui.journal.JournalCameraScreenKt;
import base.UnitValue;
import functions.ComposeNodeFactory;
import functions.Function2;

public final class GroupCaptureLambda implements Function2 {

    public final ComposeNodeFactory content;
    public final int changedFlags;
    public final Modifier.Companion modifier;
    /**
     * 0 selects the event back button, 1 the more button, 2 the capture button, and any other
     * value the discussion compose view. The three-argument constructor always uses 2.
     */
    public final int mode;

    public GroupCaptureLambda(ComposeNodeFactory content, Modifier.Companion modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public GroupCaptureLambda(Modifier.Companion modifier, ComposeNodeFactory content, int changedFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the captured mask before updateChangedFlags adapts it. The Integer
        // argument is never read; the getClass call only makes a null or non-Integer value throw.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.mode) {
        case 0:
            EventDetailComposables.EventDetailBackButton(updateChangedFlags, composer, this.modifier, this.content);
            break;
        case 1:
            EventDetailComposables.EventDetailMoreButton(updateChangedFlags, composer, this.modifier, this.content);
            break;
        case 2:
            JournalCameraScreenKt.InstagramCaptureButton(updateChangedFlags, composer, this.modifier, this.content);
            break;
        default:
            QuickDiscussionComposeViewKt.QuickDiscussionComposeView(updateChangedFlags, composer, this.modifier, this.content);
            break;
        }
        return UnitValue.value;
    }
}
