// Stand-in for AndroidX ViewPager androidx.viewpager.widget.ViewPager: pages side by side, one shown at a time, moved by swipe or setCurrentItem; h0 = page-change listeners.
// As in the real pager, only the current page and its neighbours exist; the others are destroyed.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.pager.BasePagerAdapter;
import app.pager.OnPageSelectedListener;

public class ViewPager extends ViewGroup {
    public List<OnPageSelectedListener> h0;
    private BasePagerAdapter adapter;
    private final ArrayList<Object> pages = new ArrayList<>();
    private final int touchSlop;
    private int current;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BasePagerAdapter newAdapter) {
        if (adapter != null) {
            clearPages();
            adapter.host = null;
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.host = this;
            dataSetChanged();
        }
    }

    public BasePagerAdapter getAdapter() {
        return adapter;
    }

    private void clearPages() {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) != null) {
                adapter.destroyItem(this, i, pages.get(i));
            }
        }
        pages.clear();
    }

    // Rebuilds the pages from the adapter.
    public void dataSetChanged() {
        // Every page is destroyed and built again; the library keeps pages whose getItemPosition
        // says they are unchanged.
        clearPages();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            pages.add(null);
        }
        current = Math.max(0, Math.min(current, count - 1));
        // No startUpdate, setPrimaryItem or finishUpdate call reaches the adapter, unlike the
        // library's populate.
        populate();
    }

    private void populate() {
        for (int i = 0; i < pages.size(); i++) {
            boolean near = Math.abs(i - current) <= 1;
            if (near && pages.get(i) == null) {
                pages.set(i, adapter.instantiateItem(this, i));
            } else if (!near && pages.get(i) != null) {
                adapter.destroyItem(this, i, pages.set(i, null));
            }
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (pages.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.size() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        // Jumps straight to the page; the library animates the move once the pager has been laid
        // out.
        scrollTo(item * pageWidth(), 0);
        if (changed && h0 != null) {
            for (OnPageSelectedListener listener : new ArrayList<>(h0)) {
                listener.onPageSelected(item);
            }
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = getDefaultSize(0, heightSpec);
        setMeasuredDimension(width, height);
        int pageWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidth, pageHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int position = 0; position < pages.size(); position++) {
                if (pages.get(position) != null && adapter.isViewFromObject(child, pages.get(position))) {
                    int x = getPaddingLeft() + position * width;
                    child.layout(x, getPaddingTop(), x + width, getPaddingTop() + child.getMeasuredHeight());
                    break;
                }
            }
        }
        scrollTo(current * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return dragging;
    }

    // A drag past a quarter of the page width turns the page; a shorter one springs back.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = pageWidth();
        float dx = downX - event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(dx) > touchSlop) {
                    dragging = true;
                    int max = Math.max(0, (pages.size() - 1) * width);
                    scrollTo((int) Math.max(0, Math.min(max, current * width + dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(dx) > width / 4f) {
                    setCurrentItem(current + (dx > 0 ? 1 : -1));
                } else {
                    scrollTo(current * width, 0);
                }
                break;
        }
        return true;
    }
}
