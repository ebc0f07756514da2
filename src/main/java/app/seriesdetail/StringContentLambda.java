/*
 * Restart lambda that calls again a screen-level composable taking a string, a callback and a
 * one-argument action. kind 0 runs the series detail screen again, 1 the artist detail screen, and
 * 2 or any other value the album selection header. Each target gets the mask first, then the
 * composer, callback, action and text.
 */
package app.seriesdetail;

import functions.ComposeNodeFactory;
import functions.Function1;
import functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.artistdetail.ArtistDetailScreenKt;
import ui.collection.album.AlbumSelectionSheetKt;

import core.UnitValue;

public final class StringContentLambda implements Function2 {
    public final ComposeNodeFactory callback;
    public final Function1 action;
    public final int changedFlags;
    public final int kind;
    public final String text;

    /**
     * General constructor with kind last; the four-argument constructor is the one that fixes kind
     * to 2.
     */
    public StringContentLambda(String text, ComposeNodeFactory callback, Function1 action, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes action before callback, the reverse of the other constructor, and always targets the
     * header section.
     */
    public StringContentLambda(String text, Function1 action, ComposeNodeFactory callback, int changedFlags) {
        this.kind = 2;
        this.text = text;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int n = this.kind;
        Composer composer = (Composer)composerArg;
        ComposeNodeFactory callback = this.callback;
        Function1 action = this.action;
        switch (n) {
            default: {
                // As in every branch, bit 1 is set before updateChangedFlags, so the rerun
                // composes again instead of skipping.
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String text = this.text;
                AlbumSelectionSheetKt.HeaderSection(n, composer, callback, action, text);
                break;
            }
            case 1: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArtistDetailScreenKt.ArtistDetailScreen(n, composer, callback, action, this.text);
                break;
            }
            case 0: {
                n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SeriesDetailScreenKt.SeriesDetailScreen(n, composer, callback, action, this.text);
            }
        }
        return UnitValue.value;
    }
}
