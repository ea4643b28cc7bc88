/*
 * Binds VideoItem rows using screen objects taken from the VideoListActivity at construction. It
 * loads thumbnails through Glide and gives each options button a new MoreAppsClickListener for its
 * item.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.VideoListActivity;
import com.galnonia.englishpoems.models.VideoItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import adapters.VideoViewHolder;
import app.callbacks.MoreAppsClickListener;
import r0.T_2;
import utils.PrefsManager;

/** The video rows: thumbnail, title, duration and date, and an options button (watch/share/subscribe). */
public final class VideoAdapter extends r0.u_2 {
    public final Context context;
    public final ArrayList<VideoItem> items;
    public final FirebaseAnalytics analytics;
    public final String screenName;
    public final PrefsManager preferences;
    // The watch hint was already given (set once a video has been watched).
    public final boolean toastShown;
    public OnItemClickListener clickListener;

    public VideoAdapter(VideoListActivity activity, ArrayList<VideoItem> items) {
        this.context = activity;
        this.items = items;
        this.analytics = activity.analytics;
        this.screenName = activity.simpleName;
        this.preferences = activity.preferencesHelper;
        // Read once here, so a later change to the preference shows only in a new adapter.
        this.toastShown = preferences.getBoolean("KEY_VIDEO_LIKE_SHARE_WATCH_TOAST", false);
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public T_2 g(ViewGroup parent, int viewType) {
        return new VideoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void f(T_2 holder, int position) {
        VideoViewHolder row = (VideoViewHolder) holder;
        VideoItem item = items.get(position);
        row.titleView.setText(item.getTitle());
        // The duration and upload time are joined with " · " in that order.
        row.infoView.setText(item.getDurationTime() + " · " + item.getUploadDateTime());
        // The cast to Activity holds because context always comes from the constructor's activity.
        Glide.b(context).c((Activity) context).s(item.getThumbnail()).H(row.thumbnailView);
        // A fresh listener on each bind makes a recycled row's button act on the item now shown,
        // not on the one bound earlier.
        row.optionsButton.setOnClickListener(new MoreAppsClickListener(this, row, item, 2));
    }
}
