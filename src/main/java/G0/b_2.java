package G0;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;

/**
 * App code under a library package. Kind 2: a page of the dashboard's featured pager was selected:
 * its dot is marked (the pages repeat, the dots do not) and the auto-advance starts over.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public b_2(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity a = activity;
        int dots = a.indicatorLayout.getChildCount();
        for (int i = 0; i < dots; i++) {
            ((ImageView) a.indicatorLayout.getChildAt(i))
                    .setImageResource(i == position % dots ? R.drawable.dot_active : R.drawable.dot_inactive);
        }
        a.mainHandler.removeCallbacks(a.refreshRunnable);
        a.mainHandler.postDelayed(a.refreshRunnable, a.refreshDelayMs);
    }
}
