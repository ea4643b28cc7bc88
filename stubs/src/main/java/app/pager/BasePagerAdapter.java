// Stand-in for AndroidX ViewPager androidx.viewpager.widget.PagerAdapter: supplies a ViewPager's pages; a page the subclass does not build is an empty frame.
package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter {
    public ViewPager host;

    public abstract int getCount();

    /**
     * Adds an empty frame where the library's default throws UnsupportedOperationException.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new FrameLayout(container.getContext());
        container.addView(page);
        return page;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void notifyDataSetChanged() {
        if (host != null) {
            host.dataSetChanged();
        }
    }
}
