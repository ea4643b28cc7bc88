// Stand-in for androidx.core ColorUtils: relative luminance of a colour.
package I;

import android.graphics.Color;

public final class a_2 {
    public static double c(int color) {
        return Color.luminance(color);
    }
}
