/*
 * Handles a picked Tenor GIF as a one-shot suspend block. create binds the TenorGif to a fresh
 * copy, and invokeSuspend picks a URL, reports it, closes the picker and hands BuildersKt5 with
 * the GIF to the captured scope. It returns after a single pass without suspending.
 */
package app.ui.components;

import android.util.Log;

import com.zalrivel.zalrivel.data.model.TenorGif;
import com.zalrivel.zalrivel.data.model.TenorMediaFormat;

public final class GifSelectionHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object selectedGif;
    public final kotlin.jvm.functions.Function1 $onGifSelected;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlinx.coroutines.CoroutineScope $scope;

    public GifSelectionHandler(kotlin.jvm.functions.Function1 onGifSelected, kotlin.jvm.functions.Function0 onDismiss, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$onGifSelected = onGifSelected;
        this.$onDismiss = onDismiss;
        this.$scope = coroutineScope;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        GifSelectionHandler handler = new GifSelectionHandler(this.$onGifSelected, this.$onDismiss, this.$scope, continuation);
        // The GIF travels in this field rather than as a parameter, because invokeSuspend only
        // receives the resume value.
        handler.selectedGif = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a TenorGif.
        return ((GifSelectionHandler) create((TenorGif) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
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
            kotlinx.coroutines.CoroutineScope coroutineScope = this.$scope;
            kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
            kotlinx.coroutines.scheduling.DefaultIoScheduler ioDispatcher = kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
            BuildersKt5 buildersKt5 = new BuildersKt5(tenorGif, null);
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, buildersKt5);
        }
        return kotlin.Unit.INSTANCE;
    }
}
