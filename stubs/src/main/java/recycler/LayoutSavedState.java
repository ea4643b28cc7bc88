// Stand-in for AndroidX RecyclerView androidx.recyclerview.widget.LinearLayoutManager.SavedState: the restored anchor position.
package recycler;

public final class LayoutSavedState {
    public int anchorPosition;
}
