/*
 * Captures the arguments of one of three composables so it can be called again as a restart lambda
 * with a composer. The constructor used sets kind and fills the shared fields, and what a field
 * holds depends on the kind: for a series the onAction slot holds a DeepLinkViewModel, for an
 * artist it holds a callback, and for an image it holds a ContentScale. invoke casts each field
 * back to the type its constructor stored and calls the matching composable with the captured
 * changed mask.
 */
package app.seriesdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.ImageLoader;

import com.zalrivel.zalrivel.domain.model.Artist;
import com.zalrivel.zalrivel.domain.model.Series;

import app.deeplink.DeepLinkViewModel;
import app.ui.components.MediaCarouselKt;
import ui.artistdetail.ArtistDetailScreenKt;

import functions.ComposeNodeFactory;
import functions.Function2;

import core.UnitValue;

public final class MediaItemViewUpdate implements Function2 {
    public final ComposeNodeFactory callback;
    public final Object data;
    public final Object extra;
    public final float floatArg;
    /**
     * The changed mask from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags before handing it on.
     */
    public final int changedFlags;
    /**
     * 0 for series, 1 for artist, 2 for image; invoke treats 2 and any other value as the image
     * case.
     */
    public final int kind;
    public final Object modifier;
    public final Object onAction;

    /**
     * Image variant, kind 2: the ContentScale goes in onAction, the ImageLoader in extra and the
     * Float size in the modifier slot, so in this variant those fields hold no Modifier or
     * callback.
     */
    public MediaItemViewUpdate(String data, float floatArg, ContentScale contentScale, ImageLoader imageLoader, Float size, ComposeNodeFactory callback, int changedFlags) {
        this.kind = 2;
        this.data = data;
        this.floatArg = floatArg;
        this.onAction = contentScale;
        this.extra = imageLoader;
        this.modifier = size;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Artist variant, kind 1: extra and onAction both hold callbacks.
     */
    public MediaItemViewUpdate(Artist artist, float floatArg, ComposeNodeFactory callback, ComposeNodeFactory extra, ComposeNodeFactory onAction, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.data = artist;
        this.floatArg = floatArg;
        this.callback = callback;
        this.extra = extra;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Series variant, kind 0: onAction holds the DeepLinkViewModel and extra holds a callback.
     */
    public MediaItemViewUpdate(Series series, float floatArg, DeepLinkViewModel deepLinkViewModel, ComposeNodeFactory callback, ComposeNodeFactory extra, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.data = series;
        this.floatArg = floatArg;
        this.onAction = deepLinkViewModel;
        this.callback = callback;
        this.extra = extra;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        Composer composer;
        switch (this.kind) {
            // The kind 2 instances also land here; each cast expects the type that the image
            // constructor put in that slot.
            default: {
                composer = (Composer)composerArg;
                int n = this.changedFlags;
                // Setting bit 1 makes the restarted call recompose instead of skipping, and
                // updateChangedFlags adjusts the remaining bits for the new call.
                n = RecomposeScopeImplKt.updateChangedFlags(n | 1);
                String data = (String)this.data;
                float f = this.floatArg;
                ContentScale contentScale = (ContentScale)this.onAction;
                ImageLoader imageLoader = (ImageLoader)this.extra;
                Float size = (Float)this.modifier;
                ComposeNodeFactory callback = this.callback;
                MediaCarouselKt.NetworkImage(data, f, contentScale, imageLoader, size, callback, composer, n);
                break;
            }
            case 1: {
                composer = (Composer)composerArg;
                int n = this.changedFlags;
                n = RecomposeScopeImplKt.updateChangedFlags(n | 1);
                Artist artist = (Artist)this.data;
                float f = this.floatArg;
                ComposeNodeFactory callback = this.callback;
                ComposeNodeFactory extra = (ComposeNodeFactory)this.extra;
                ComposeNodeFactory onAction = (ComposeNodeFactory)this.onAction;
                modifier = (Modifier)this.modifier;
                ArtistDetailScreenKt.StickyNavigationBar(artist, f, callback, extra, onAction, modifier, composer, n);
                break;
            }
            case 0: {
                composer = (Composer)composerArg;
                int n = this.changedFlags;
                n = RecomposeScopeImplKt.updateChangedFlags(n | 1);
                Series series = (Series)this.data;
                float f = this.floatArg;
                DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel)this.onAction;
                ComposeNodeFactory callback = this.callback;
                ComposeNodeFactory extra = (ComposeNodeFactory)this.extra;
                modifier = (Modifier)this.modifier;
                SeriesDetailScreenKt.StickyNavigationBar(series, f, deepLinkViewModel, callback, extra, modifier, composer, n);
            }
        }
        return UnitValue.value;
    }
}
