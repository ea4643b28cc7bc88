// Stand-in for Google Mobile Ads (obfuscated) com.google.android.gms.ads.BaseAdView: a banner view that never shows an ad, so it takes no height.
package a2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class h extends View {
    public h(Context context) {
        super(context);
    }

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    // destroy()
    public void a() {
    }

    // pause()
    public void c() {
    }

    // resume()
    public void d() {
    }
}
