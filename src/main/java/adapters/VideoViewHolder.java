/*
 * Holds the views of one inflated video row: the constructor looks up the thumbnail, title, info
 * and options views once so binding code can reuse them, and registers the holder as the row's
 * click listener. A tap passes the adapter's click listener the value of b(), the tapped view, and
 * the element adapter.items holds at index b().
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.englishpoems.R;

import r0.T_2;
import ui.VideoAdapter;

/** A video row; a tap on the row goes to the adapter's click listener. */
public final class VideoViewHolder extends T_2 implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView infoView;
    public final View optionsButton;

    public VideoViewHolder(VideoAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnailView = (ImageView) view.findViewById(R.id.video_thumbnail);
        this.titleView = (TextView) view.findViewById(R.id.video_title);
        this.infoView = (TextView) view.findViewById(R.id.video_info);
        this.optionsButton = view.findViewById(R.id.video_options);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onItemClick(b(), view, adapter.items.get(b()));
    }
}
