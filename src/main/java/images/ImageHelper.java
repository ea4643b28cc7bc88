/*
 * Both fields are static and writable, so one setting is shared by every caller in the process.
 * logImageLoad forwards the caller's bundle unchanged under the event name IMAGE_LOAD.
 */
package images;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Where images come from (source label and server number, 0 = the storage) and the image-load
 * event the image targets log.
 */
public final class ImageHelper {
    public static String imageSource = "STORAGE";
    public static int server = 0;

    private ImageHelper() {
    }

    public static void logImageLoad(Context context, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent("IMAGE_LOAD", bundle);
    }
}
