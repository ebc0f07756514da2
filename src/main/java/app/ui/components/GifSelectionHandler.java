/*
 * Handles a picked Tenor GIF as a one-shot suspend block. create binds the TenorGif to a fresh
 * copy, and invokeSuspend picks a URL, reports it, closes the picker and hands BuildersKt5 with
 * the GIF to the captured scope. It returns after a single pass without suspending.
 */
package app.ui.components;

import android.util.Log;

import com.zalrivel.zalrivel.data.model.TenorGif;
import com.zalrivel.zalrivel.data.model.TenorMediaFormat;

public final class GifSelectionHandler extends W4.j_2 implements e5.n_2 {
    public Object selectedGif;
    public final e5.k_2 $onGifSelected;
    public final e5.a_2 $onDismiss;
    public final y6.C_2 $scope;

    public GifSelectionHandler(e5.k_2 onGifSelected, e5.a_2 onDismiss, y6.C_2 coroutineScope, U4.d_2 continuation) {
        super(2, continuation);
        this.$onGifSelected = onGifSelected;
        this.$onDismiss = onDismiss;
        this.$scope = coroutineScope;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        GifSelectionHandler handler = new GifSelectionHandler(this.$onGifSelected, this.$onDismiss, this.$scope, continuation);
        // The GIF travels in this field rather than as a parameter, because invokeSuspend only
        // receives the resume value.
        handler.selectedGif = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a TenorGif.
        return ((GifSelectionHandler) create((TenorGif) obj, (U4.d_2) obj2)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(value);
        TenorGif tenorGif = (TenorGif) this.selectedGif;

        // Prefer the GIF URL; otherwise take the MP4 format, or the tiny GIF when there is no MP4.
        TenorMediaFormat mediaGif = tenorGif.getGif();
        String url;
        // The fallbacks apply only when an object is missing: if getMp4() returns an object whose
        // URL is null, url stays null and the tiny GIF is never tried.
        if (mediaGif == null || (url = mediaGif.getUrl()) == null) {
            TenorMediaFormat mediaFormat = tenorGif.getMp4();
            if (mediaFormat == null) {
                mediaFormat = tenorGif.getTinyGif();
            }
            url = mediaFormat != null ? mediaFormat.getUrl() : null;
        }
        if (url != null) {
            Log.d("GifPickerSheet", "Selected GIF: " + url);
            // The callback gets the URL before onDismiss runs; with no URL neither is called and
            // no further block is started.
            this.$onGifSelected.invoke(url);
            this.$onDismiss.invoke();
            y6.C_2 coroutineScope = this.$scope;
            y6.M_2 dispatchers = y6.M_2.a;
            F6.d_2 ioDispatcher = F6.d_2.x;
            BuildersKt5 buildersKt5 = new BuildersKt5(tenorGif, null);
            y6.E_2.z(coroutineScope, ioDispatcher, buildersKt5, 2);
        }
        return Q4.B_2.a;
    }
}
