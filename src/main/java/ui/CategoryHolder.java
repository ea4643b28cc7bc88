/*
 * Looks up the avatar, name and profession views once, and sends each row tap, with its item from
 * adapter.items, to the adapter's pager.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.englishpoems.R;

import r0.T_2;

/** Author row of MultiTypeAdapter mode 1. A tap goes to the adapter's listener (held in pager). */
public final class CategoryHolder extends T_2 implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView professionView;

    public CategoryHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.avatarView = view.findViewById(R.id.author_avatar);
        this.nameView = view.findViewById(R.id.author_name);
        this.professionView = view.findViewById(R.id.author_profession);
        view.setOnClickListener(this);
    }

    /**
     * pager is cast on every tap, so it must implement OnItemClickListener or the tap throws
     * ClassCastException; a null pager throws NullPointerException.
     */
    @Override
    public void onClick(View view) {
        ((OnItemClickListener) adapter.pager).onItemClick(b(), view, adapter.items.get(b()));
    }
}
