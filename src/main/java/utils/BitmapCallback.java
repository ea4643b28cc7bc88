/*
 * A single abstract method, so callers can pass a lambda.
 */
package utils;

import android.graphics.Bitmap;

// Receives a loaded bitmap (null when loading failed) and the server it came from (ImageHelper.server).
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, int server);
}
