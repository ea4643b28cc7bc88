// Stand-in for AndroidX Core androidx.core.app.ActivityCompat: d = requestPermissions.
package E;

import android.app.Activity;

public final class e_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        // Calls Activity.requestPermissions directly, without ActivityCompat's check for null or
        // empty permission names.
        activity.requestPermissions(permissions, requestCode);
    }
}
