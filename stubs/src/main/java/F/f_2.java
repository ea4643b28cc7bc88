// Stand-in for AndroidX Core androidx.core.content.ContextCompat: a = checkSelfPermission.
package F;

import android.content.Context;

public final class f_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
