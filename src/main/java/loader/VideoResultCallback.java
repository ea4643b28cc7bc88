/*
 * Routes one download result back to the activity that started it, through the fields and methods
 * that activity exposes.
 */
package loader;

import com.galnonia.englishpoems.activities.VideoListActivity;

import java.io.Serializable;

import app.tasks.ResultCallback;
import utils.Analytics;

/** Kind 27: the downloaded videos JSON fills the video list; a failed download (null) only closes the dialog. */
public final class VideoResultCallback extends ResultCallback {
    public final int kind;
    public final VideoListActivity activity;

    public VideoResultCallback(int kind, VideoListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Serializable result) {
        // A null result marks the failed download, and the list stays as it was.
        if (result == null) {
            Analytics.dismiss(activity.loadingDialog);
            return;
        }
        // Parsing comes first, so showVideos finds the list already filled; the result must be the
        // JSON text as a String.
        activity.parseVideos((String) result);
        activity.showVideos();
    }
}
