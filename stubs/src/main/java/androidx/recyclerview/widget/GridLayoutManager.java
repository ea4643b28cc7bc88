// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.GridLayoutManager: rows of spanCount equal-width cells.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        // Every item takes exactly one cell; there is no span size lookup.
        return spanCount;
    }
}
