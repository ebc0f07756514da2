/*
 * Hands imageSaver an output description, the main executor and a callback, choosing the
 * destination by which constructor ran. Mode 0 targets the shared external image collection with a
 * timestamped JPEG name. Mode 1 targets a timestamped file in the app's external files directory.
 * Both pass onSaved into their callback, and do nothing when imageSaver is null.
 */
package app.lambdas;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import capture.SaveCallback;
import compat.FileCallback;

public final class SaveImageAction implements kotlin.jvm.functions.Function0<Object> {
    public final B.I_2 imageSaver;
    public final Context context;
    public final kotlin.jvm.functions.Function1 onSaved;
    /**
     * Set to 0 by the four-argument constructor and 1 by the three-argument one; it never changes
     * afterwards.
     */
    public final int mode;

    public SaveImageAction(B.I_2 imageCapture, Context context, kotlin.jvm.functions.Function1 onSaved) {
        this.mode = 1;
        this.imageSaver = imageCapture;
        this.context = context;
        this.onSaved = onSaved;
    }

    public SaveImageAction(B.I_2 imageCapture, Context context, ExecutorService executorService, kotlin.jvm.functions.Function1 onSaved) {
        this.mode = 0;
        this.imageSaver = imageCapture;
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                B.I_2 imageCapture = this.imageSaver;
                if (imageCapture != null) {
                    LambdaDispatcher dispatcher = new LambdaDispatcher(0);
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues = new ContentValues();
                    // The name is built from the local date and time to the second, so two saves
                    // in the same second get the same display name.
                    contentValues.put("_display_name", "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
                    contentValues.put("mime_type", "image/jpeg");
                    // Only this branch creates a LambdaDispatcher. It goes into SaveCallback with
                    // the context, onSaved and 14, all passed as they stand.
                    imageCapture.E(new B.G_2(null, contentResolver, contentUri, contentValues), m0.h_2.getMainExecutor(context), new SaveCallback(dispatcher, context, this.onSaved, 14));
                }
                return kotlin.Unit.INSTANCE;
            default:
                B.I_2 imageCapture2 = this.imageSaver;
                if (imageCapture2 != null) {
                    Context context2 = this.context;
                    // The millisecond timestamp gives each save a distinct name unless two saves
                    // fall in the same millisecond.
                    File file = new File(context2.getExternalFilesDir(null), "journal_" + System.currentTimeMillis() + ".jpg");
                    imageCapture2.E(new B.G_2(file, null, null, null), m0.h_2.getMainExecutor(context2), new FileCallback(6, this.onSaved, file));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
