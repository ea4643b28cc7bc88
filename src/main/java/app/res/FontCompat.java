/*
 * Loads the font through Resources.getFont, which needs API 26. It returns null only for a missing
 * resource; other exceptions pass to the caller.
 */
package app.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

/** A font resource as a Typeface, or null when it cannot be loaded (as ResourcesCompat.getFont). */
public final class FontCompat {
    private FontCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        try {
            return context.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
