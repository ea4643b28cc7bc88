/*
 * Inflates a tile or a row layout by mode and fills the title, subtitle and image from either a
 * Category or a MoreApp item.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Category;
import com.galnonia.englishpoems.models.MoreApp;
import com.google.firebase.storage.FirebaseStorage;

import java.util.List;

import r0.T_2;

/**
 * Rows that report taps to clickListener. Mode 0: the dashboard's category tiles. Mode 2: the
 * more-apps rows of the exit dialog (icon from storage).
 */
public final class ItemAdapter extends r0.u_2 {
    /**
     * Only 0 is tested; any other value, such as 2, gets the app row layout and MoreApp binding.
     */
    public final int mode;
    public List items;
    public Context context;
    public OnItemClickListener clickListener;

    public ItemAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T_2 g(ViewGroup parent, int viewType) {
        int layout = mode == 0 ? R.layout.item_category_tile : R.layout.item_app_row;
        return new ListItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void f(T_2 holder, int position) {
        ListItemHolder row = (ListItemHolder) holder;
        Object item = items.get(position);
        // Items must match the mode: a MoreApp in mode 0, or a Category in any other mode, throws
        // ClassCastException.
        if (mode == 0) {
            Category category = (Category) item;
            row.titleView.setText(category.getCategoryName());
            // Category tiles carry no subtitle, so it is hidden.
            row.subtitleView.setVisibility(View.GONE);
            row.imageView.setImageResource(category.getImageID());
        } else {
            MoreApp app = (MoreApp) item;
            row.titleView.setText(app.getName());
            row.subtitleView.setText(app.getDescription());
            // The icon comes from Firebase Storage under the app's icon path. context is cast to
            // Activity here, so it must be one.
            Glide.b(context).c((Activity) context).q(FirebaseStorage.a().c().a(app.getIconUrl())).H(row.imageView);
        }
    }
}
