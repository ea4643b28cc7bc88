/*
 * Opens the URL of a tapped video row through the system chooser, with tap feedback first and an
 * analytics event last.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galnonia.englishpoems.activities.VideoListActivity;
import com.galnonia.englishpoems.models.VideoItem;

import ui.OnItemClickListener;
import utils.Analytics;

/** Kind 2, the video list's row tap: the video opens in an app the user picks. */
public final class VideoClickHandler implements OnItemClickListener {
    public final int kind;
    public final VideoListActivity activity;

    public VideoClickHandler(int kind, VideoListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        // The item must be a VideoItem; the cast is outside the try, so any other type throws to
        // the caller.
        VideoItem video = (VideoItem) item;
        Analytics.tapFeedback(activity);
        try {
            // If starting the chooser throws, the exception is logged and the event below is still
            // sent.
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrl())), "Open With"));
        } catch (Exception e) {
            Analytics.logException(e);
        }
        Analytics.logEvent(activity.analytics, activity.simpleName, "VIDEO_ROW", video.getVideoName());
    }
}
