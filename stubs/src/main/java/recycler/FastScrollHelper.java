// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.FastScroller: the scrollbar geometry fields its scroll listener updates.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollHelper {
    public RecyclerView recyclerView;
    public int viewHeight;
    public int viewWidth;
    public int minimumRange;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    /**
     * Only stores the state, while FastScroller also redraws and schedules hiding.
     */
    public void setState(int state) {
        this.state = state;
    }
}
