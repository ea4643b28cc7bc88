// Stand-in for AndroidX Core androidx.core.content.ContextCompat: b = getDrawable.
package F;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
