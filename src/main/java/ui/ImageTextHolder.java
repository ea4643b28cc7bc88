/*
 * Holds the title, description and image views of an item_intro_page row, looked up once so
 * ImageCardAdapter can fill them on each bind.
 */
package ui;

import android.view.View;
import android.widget.ImageView;

import com.galnonia.englishpoems.R;
import com.google.android.material.textview.MaterialTextView;

import r0.T_2;

public final class ImageTextHolder extends T_2 {
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final ImageView imageView;

    public ImageTextHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.intro_title);
        this.subtitleView = view.findViewById(R.id.intro_description);
        this.imageView = view.findViewById(R.id.intro_image);
    }
}
