// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.RecyclerView.OnScrollListener: told of drag state (0 idle, 1 dragging) and scroll steps.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
