// Stand-in for TextDrawable: a shape filled with a colour, with its text (initials) centred on it.
package j1;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

public final class b_2 extends ShapeDrawable {
    // Without a text size, the text is the shorter side divided by this.
    public static int f = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    public b_2(a_2 builder) {
        super(builder.f);
        getPaint().setColor(builder.b);
        text = builder.a;
        width = builder.c;
        height = builder.d;
        fontSize = builder.h;
        textPaint.setColor(builder.g);
        textPaint.setTypeface(builder.e);
        textPaint.setFakeBoldText(builder.i);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shape in the fill colour, then the text over it.
        super.draw(canvas);
        Rect r = getBounds();
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / (float) f : fontSize);
        // Baseline set so the glyphs' middle sits on the centre of the bounds.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    // -1 lets an ImageView stretch the drawable over the whole view.
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
