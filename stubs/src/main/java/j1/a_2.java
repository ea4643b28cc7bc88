// Stand-in for TextDrawable.Builder: the text, colours, size, font and shape of a text drawable.
package j1;

import android.graphics.Typeface;
import android.graphics.drawable.shapes.Shape;

public final class a_2 {
    public String a;    // text
    public int b;       // fill colour
    public int c;       // width in px, -1 = the bounds' width
    public int d;       // height in px, -1 = the bounds' height
    public Typeface e;  // font, null = default
    public Shape f;     // shape filling the bounds
    public int g;       // text colour
    public int h;       // text size in px, -1 = from the drawn size
    public boolean i;   // bold text
}
