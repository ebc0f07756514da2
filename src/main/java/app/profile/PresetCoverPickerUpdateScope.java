/*
 * Restarts one of five sheet or picker composables, each taking a Function0 and a Function1, by
 * passing the captured pair and the stored changed flags to the new composer. The index picks the
 * composable. Unlike RecomposeUpdater, both fields are typed, so no casts are needed.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.calendar.components.ContentCreationOptionsSheetKt;
import ui.collection.album.AlbumCreationFlowKt;
import ui.collection.album.AlbumSettingsComposables;

public final class PresetCoverPickerUpdateScope implements Function2 {
    public final Function0 content;
    public final int index;
    public final Function1 onAction;

    /**
     * General form: the caller chooses the index, 0 to 3 for the named composables and anything
     * else for the default branch.
     */
    public PresetCoverPickerUpdateScope(Function0 content, Function1 onAction, int i, int i2) {
        this.index = i2;
        this.content = content;
        this.onAction = onAction;
        this.changedFlags = i;
    }

    /**
     * Fixes the index at 4, which reaches the default branch. Here the Function1 comes first and
     * the Function0 second.
     */
    public PresetCoverPickerUpdateScope(Function1 function1, Function0 function0, int i) {
        this.index = 4;
        this.onAction = function1;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final int changedFlags;

    /**
     * The int i is ignored. Every branch sets the lowest bit of the captured flags before
     * updateChangedFlags.
     */
    public final Object invoke(Composer composer, int i) {
        switch (this.index) {
            case 0:
                MusicSearchSheetKt.MusicSearchSheet(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ContentCreationOptionsSheetKt.ContentCreationOptionsSheet(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                AlbumCreationFlowKt.AlbumCreationFlow(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                AlbumSettingsComposables.presetCoverPicker(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                android.support.v4.media.session.b_2.b(this.content, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
