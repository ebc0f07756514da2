/*
 * A coroutine body that downloads an image through a URL connection and decodes it into a Bitmap,
 * returning null on any failure. If the URL contains one of the three photo host strings, it first
 * asks ImageUtils.optimizeImageUrl for a rewritten URL built from the share options. If that call
 * returns null, the original URL is used. create copies the url and options into a new task bound
 * to the given continuation, and invoke runs that copy's invokeSuspend.
 */
package app.image.share;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import kotlin.jvm.functions.Function2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ImageLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareCardOptions $options;
    public final String $url;

    public ImageLoadTask(String str, ShareCardOptions shareCardOptions, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
        this.$options = shareCardOptions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageLoadTask(this.$url, this.$options, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageLoadTask imageLoadTask = (ImageLoadTask) create((CoroutineScope) obj, (Continuation) obj2);
        return imageLoadTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            Log.d("ImageShareUtils", "Loading image from: " + this.$url);
            String str = this.$url;
            if (StringsKt.contains(str, "photos.example", false) || StringsKt.contains(str, "r2.photos.example", false) || StringsKt.contains(str, "cdn.photos.example", false)) {
                str = ImageUtils.optimizeImageUrl(this.$url, this.$options);
            }
            Log.d("ImageShareUtils", "Optimized URL: " + str);
            // Falls back to the caller's URL when the optimizer returns null, so a URL is always
            // opened.
            if (str == null) {
                str = this.$url;
            }
            URLConnection openConnection = new URL(str).openConnection();
            // Both timeouts are 12 seconds, so a stalled host ends in the catch block with a null
            // result instead of hanging.
            openConnection.setConnectTimeout(12000);
            openConnection.setReadTimeout(12000);
            openConnection.setRequestProperty("Cache-Control", "max-age=300");
            InputStream inputStream = openConnection.getInputStream();
            // decodeStream returns null for data it cannot decode. That null is returned as it is,
            // and the log below then prints "nullxnull".
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            Integer num = null;
            Integer num2 = decodeStream != null ? new Integer(decodeStream.getWidth()) : null;
            if (decodeStream != null) {
                num = new Integer(decodeStream.getHeight());
            }
            Log.d("ImageShareUtils", "Successfully loaded image: " + num2 + "x" + num);
            return decodeStream;
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, is logged together with the
            // original URL and turns into a null result.
            Log.e("ImageShareUtils", "Failed to load image from " + this.$url, e);
            return null;
        }
    }
}
