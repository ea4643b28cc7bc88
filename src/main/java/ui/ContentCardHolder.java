/*
 * Row holder for a content card that caches the title, subtitle, image and footer views. Taps on
 * the card button and on the whole card go to the same onClick, which passes the value of b() to
 * the adapter's story listener.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.englishpoems.R;
import com.google.android.material.button.MaterialButton;

import r0.T_2;

public final class ContentCardHolder extends T_2 implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView imageView;
    public final TextView footerView;

    public ContentCardHolder(StoryAdapter cardAdapter, View view) {
        super(view);
        this.adapter = cardAdapter;
        this.titleView = view.findViewById(R.id.card_title);
        this.subtitleView = view.findViewById(R.id.card_subtitle);
        this.imageView = view.findViewById(R.id.card_image);
        this.footerView = view.findViewById(R.id.card_footer);
        ((MaterialButton) view.findViewById(R.id.card_button)).setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast throws ClassCastException if the adapter's listener is not an
        // OnStoryClickListener, and a null listener makes taps do nothing.
        OnStoryClickListener onStoryClickListener = (OnStoryClickListener) this.adapter.clickListener;
        if (onStoryClickListener != null) {
            onStoryClickListener.onStoryClick(b());
        }
    }
}
