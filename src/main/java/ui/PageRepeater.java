/*
 * Appends the adapter's current items to themselves and redraws, so 5 pages become 10 and each
 * further run doubles again; kind is not kept.
 */
package ui;

/**
 * Kind 27: the featured pager's last page was bound, so its
 * poems are appended once more and the pager runs on without an end.
 */
public final class PageRepeater implements Runnable {
    public final MultiTypeAdapter adapter;

    public PageRepeater(int kind, MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.items.addAll(adapter.items);
        adapter.notifyDataSetChanged();
    }
}
