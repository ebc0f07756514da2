/*
 * A coroutine body that downloads an image through a URL connection and decodes it into a Bitmap,
 * returning null on any failure. If the URL contains one of the three photo host strings, it first
 * asks ImageUtils.optimizeImageUrl for a rewritten URL built from the share options. If that call
 * returns null, the original URL is used. create copies the url and options into a new task bound
 * to the given continuation, and invoke runs that copy's invokeSuspend.
 */
package app.image.share;

import Q4.B_2;

import W4.j_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import e5.n_2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import text.search.l_2;

import y6.C_2;

import U4.d_2;
import V4.a_2;
import F.f_2;

public final class ImageLoadTask extends j_2 implements n_2 {
    public final ShareCardOptions $options;
    public final String $url;

    public ImageLoadTask(String str, ShareCardOptions shareCardOptions, d_2 continuation) {
        super(2, continuation);
        this.$url = str;
        this.$options = shareCardOptions;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ImageLoadTask(this.$url, this.$options, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageLoadTask imageLoadTask = (ImageLoadTask) create((C_2) obj, (d_2) obj2);
        return imageLoadTask.invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        f_2.D(obj);
        try {
            Log.d("ImageShareUtils", "Loading image from: " + this.$url);
            String str = this.$url;
            if (l_2.g0(str, "photos.example", false) || l_2.g0(str, "r2.photos.example", false) || l_2.g0(str, "cdn.photos.example", false)) {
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
            androidx.compose.ui.focus.a_2.x("Failed to load image from ", this.$url, "ImageShareUtils", e);
            return null;
        }
    }
}
