/*
 * Decodes one image file on whichever thread runs it, then posts the bitmap to the callback on the
 * main thread together with ImageHelper.server. The bitmap is null when anything fails.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import images.ImageHelper;
import utils.Analytics;
import utils.BitmapCallback;

/**
 * Kind 4: the fallback when Glide could not load an image. path is a file: URI, a file path, or a
 * storage path; the bitmap (null when it cannot be read) goes to the callback on the main thread.
 */
public final class ImageLoadTask implements Runnable {
    public final Context context;
    public final String path;
    public final BitmapCallback callback;
    public final int kind;

    public ImageLoadTask(Context context, String path, BitmapCallback callback, int kind) {
        this.context = context;
        this.path = path;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            String file;
            // A file: URI keeps only its path, and an absolute path is used as is. Anything else
            // resolves under storage, so "backgrounds/3.jpg" becomes storage/backgrounds/3.jpg.
            if (path.startsWith("file:")) file = Uri.parse(path).getPath();
            else if (path.startsWith("/")) file = path;
            else file = Analytics.storageFile(context, path).getPath();
            bitmap = BitmapFactory.decodeFile(file);
        } catch (Exception e) {
            // A null path also lands here and leaves bitmap null, so the callback still fires.
            Analytics.logException(e);
        }
        final Bitmap result = bitmap;
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapLoaded(result, ImageHelper.server));
    }
}
