/*
 * Row holder for ItemAdapter that caches the title, description and image views and makes the
 * whole row clickable. onClick fetches the adapter's item at b() and passes it, with the view, to
 * the adapter's listener.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import r0.T_2;

import com.galnonia.englishpoems.R;

public final class ListItemHolder extends T_2 implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView imageView;

    public ListItemHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.titleView = view.findViewById(R.id.item_title);
        this.subtitleView = view.findViewById(R.id.item_desc);
        this.imageView = view.findViewById(R.id.item_image);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnItemClickListener onItemClickListener = this.adapter.clickListener;
        if (onItemClickListener != null) {
            Object item = this.adapter.items.get(b());
            // Items that are n2.c_2 instances are ignored, so tapping them reports nothing.
            if (item != null && (item instanceof n2.c_2)) {
                return;
            }
            this.adapter.clickListener.onItemClick(b(), view, item);
        }
    }
}
