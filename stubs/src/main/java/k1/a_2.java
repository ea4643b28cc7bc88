// Stand-in for TextDrawable ColorGenerator: a palette of avatar colours and the Random that picks one.
package k1;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class a_2 {
    // Darker Material shades, each readable under white initials.
    public static final a_2 MATERIAL = new a_2(Arrays.asList(0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1,
            0xFF3949AB, 0xFF1E88E5, 0xFF00897B, 0xFF43A047, 0xFFF4511E, 0xFF6D4C41, 0xFF546E7A));

    public final List<Integer> a;
    public final Random b = new Random();

    private a_2(List<Integer> colors) {
        this.a = colors;
    }
}
