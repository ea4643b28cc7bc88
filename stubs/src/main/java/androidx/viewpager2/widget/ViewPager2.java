// Stand-in for AndroidX ViewPager2 androidx.viewpager2.widget.ViewPager2: shows a RecyclerView adapter's items as pages of an inner ViewPager; q = page-change callbacks, F = user input enabled.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

import app.pager.BasePagerAdapter;
import r0.T_2;
import r0.u_2;

public class ViewPager2 extends FrameLayout {
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public final CompositeOnPageChangeCallback q = new CompositeOnPageChangeCallback();
    public boolean F = true;
    private final ViewPager pager;
    private u_2 adapter;
    private Runnable observer;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return F && super.onInterceptTouchEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return F && super.onTouchEvent(event);
            }
        };
        pager.h0 = new ArrayList<>();
        pager.h0.add(q::onPageSelected);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(u_2 newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(observer);
        }
        adapter = newAdapter;
        if (newAdapter == null) {
            pager.setAdapter(null);
            return;
        }
        BasePagerAdapter pages = new BasePagerAdapter() {
            @Override
            public int getCount() {
                return newAdapter.a();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                T_2 holder = newAdapter.bindNew(container, position);
                // The page is added with no size check; the library throws when a page does not
                // fill the pager with match_parent.
                container.addView(holder.o);
                return holder;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((T_2) object).position = -1;
                container.removeView(((T_2) object).o);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((T_2) object).o == view;
            }
        };
        observer = pages::notifyDataSetChanged;
        newAdapter.observers.add(observer);
        pager.setAdapter(pages);
        // As the real pager does on its first layout, the first page is reported as selected.
        post(() -> q.onPageSelected(pager.getCurrentItem()));
    }

    public u_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    // setCurrentItemInternal
    public void b(int item) {
        setCurrentItem(item);
    }
}
