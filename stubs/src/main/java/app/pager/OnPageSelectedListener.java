// Stand-in for AndroidX ViewPager androidx.viewpager.widget.ViewPager.OnPageChangeListener: told the newly selected page.
package app.pager;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
