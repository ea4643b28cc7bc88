// Stand-in for AndroidX ViewPager2 androidx.viewpager2.widget.CompositeOnPageChangeCallback: passes page selection on to every callback in b.
package androidx.viewpager2.widget;

import java.util.ArrayList;
import java.util.List;

public final class CompositeOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> b = new ArrayList<>();

    @Override
    public void onPageSelected(int position) {
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(b)) {
            callback.onPageSelected(position);
        }
    }
}
