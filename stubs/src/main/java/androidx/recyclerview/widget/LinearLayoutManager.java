// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.LinearLayoutManager: one item per row; x/y = pending scroll position/offset, z = saved state.
package androidx.recyclerview.widget;

import android.content.Context;

import recycler.LayoutSavedState;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public int x = -1;
    public int y;
    public LayoutSavedState z;
    // Only vertical lists are laid out; the orientation is kept as given.
    private int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    /**
     * Any value is stored; the library throws IllegalArgumentException for anything but horizontal
     * or vertical.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void e1(int orientation) {
        setOrientation(orientation);
    }
}
