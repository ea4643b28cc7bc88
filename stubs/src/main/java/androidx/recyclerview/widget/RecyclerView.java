// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.RecyclerView: a vertically scrolling view that creates, binds and shows one holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import r0.T_2;
import r0.u_2;
import recycler.ListScrollListener;

public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;

    public abstract static class LayoutManager {
        RecyclerView owner;

        int spans() {
            return 1;
        }

        // requestLayout
        public void p0() {
            if (owner != null) {
                owner.requestLayout();
            }
        }
    }

    private u_2 adapter;
    private LayoutManager layoutManager;
    /**
     * One holder per adapter item, in adapter order; unlike the library, nothing is recycled or
     * limited to the rows on screen.
     */
    private final ArrayList<T_2> holders = new ArrayList<>();
    private final ArrayList<ListScrollListener> scrollListeners = new ArrayList<>();
    private final Runnable rebind = this::rebind;
    private final int touchSlop;
    private int contentHeight;
    private int scrollState;
    private float lastY;
    private boolean itemsChanged;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(u_2 newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(rebind);
        }
        holders.clear();
        removeAllViews();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(rebind);
        }
        rebind();
    }

    public u_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        manager.owner = this;
        layoutManager = manager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    // Every item has a holder here, so the size never depends on the contents' order.
    public void setHasFixedSize(boolean fixed) {
    }

    public void addOnScrollListener(ListScrollListener listener) {
        scrollListeners.add(listener);
    }

    // findViewHolderForAdapterPosition
    public T_2 I(int position) {
        // Any item in range has a holder here; the library returns null for items that are not
        // laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // Keeps the holders whose view type still fits, creates the missing ones and binds them all.
    private void rebind() {
        int count = adapter == null ? 0 : adapter.a();
        for (int i = 0; i < count; i++) {
            T_2 holder = i < holders.size() ? holders.get(i) : null;
            if (holder != null && holder.type == adapter.getItemViewType(i)) {
                holder.position = i;
                adapter.f(holder, i);
                continue;
            }
            if (holder != null) {
                holders.remove(i).position = -1;
                removeViewAt(i);
            }
            holder = adapter.bindNew(this, i);
            holders.add(i, holder);
            addView(holder.o, i);
        }
        while (holders.size() > count) {
            holders.remove(count).position = -1;
            removeViewAt(count);
        }
        itemsChanged = true;
        requestLayout();
        invalidate();
    }

    private int spans() {
        // Without a layout manager the items still form one column; the library skips layout in
        // that case.
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spans());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int spans = spans();
        boolean widthKnown = MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED;
        boolean heightKnown = MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED;
        int cell = Math.max(0, MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / spans;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, widthKnown ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        int availableHeight = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int height = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int horizontalMargins = params.leftMargin + params.rightMargin;
            int verticalMargins = params.topMargin + params.bottomMargin;
            int childHeightSpec = params.height == LayoutParams.MATCH_PARENT && heightKnown
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, availableHeight - verticalMargins), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), verticalMargins, params.height);
            child.measure(getChildMeasureSpec(cellSpec, horizontalMargins, params.width), childHeightSpec);
            if (child.getVisibility() != GONE) {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalMargins);
                width = Math.max(width, (child.getMeasuredWidth() + horizontalMargins) * spans);
            }
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = height;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int spans = spans();
        int cell = (right - left - getPaddingLeft() - getPaddingRight()) / spans;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE) {
                int x = getPaddingLeft() + (i % spans) * cell + params.leftMargin;
                int childTop = y + params.topMargin;
                child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        // A scrollToPositionWithOffset left in the layout manager is carried out now.
        LinearLayoutManager linear = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linear != null && linear.x >= 0 && linear.x < getChildCount()) {
            View target = getChildAt(linear.x);
            scrollTo(0, target.getTop() - ((MarginLayoutParams) target.getLayoutParams()).topMargin - getPaddingTop() - linear.y);
            linear.x = -1;
            linear.y = 0;
        } else {
            scrollTo(0, getScrollY());
        }
        if (itemsChanged) {
            itemsChanged = false;
            for (ListScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, 0, 0);
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps and really scrolls the content; the library's scrollTo only logs that absolute
        // scrolling is not supported.
        super.scrollTo(0, Math.max(0, Math.min(y, computeVerticalScrollRange() - getHeight())));
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (ListScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, left - oldLeft, top - oldTop);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return contentHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return 0;
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (state == 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (ListScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop
                && canScrollVertically(event.getY() < lastY ? 1 : -1)) {
            lastY = event.getY();
            setScrollState(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == 1 || Math.abs(event.getY() - lastY) > touchSlop) {
                    setScrollState(1);
                    scrollBy(0, (int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The scroll stops at once with no fling, so state 2 (settling), which the library
                // reports after a fling, never occurs.
                setScrollState(0);
                break;
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
