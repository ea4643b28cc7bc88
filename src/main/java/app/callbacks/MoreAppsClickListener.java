/*
 * Handles taps that open store pages or an options menu, with mode deciding how the three stored
 * objects are read. Mode 0 opens the store page for a package from the detail screen's banner and
 * logs the app name. Mode 1 opens it from the main screen, shows a snackbar and 500 ms later posts
 * a DispatchRunnable that holds this listener. Any other mode opens a popup menu anchored on a
 * video item's options button, and its item clicks go to an ActionMenuListener built on this
 * listener.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;

import ui.VideoAdapter;
import adapters.VideoViewHolder;
import runnables.DispatchRunnable;
import utils.Analytics;

public final class MoreAppsClickListener implements View.OnClickListener {
    /**
     * 0 expects a DetailArticleActivity and 1 a MainActivity; any other value expects a
     * VideoAdapter in activity and a VideoViewHolder in app.
     */
    public final int mode;
    public final Object activity;
    /**
     * In modes 0 and 1 this is a String package name passed to openPlayStore; in other modes it is
     * the VideoViewHolder whose options button anchors the menu.
     */
    public final Object app;
    /**
     * onClick reads it only in mode 0, where it completes the DETAIL_TAP label.
     */
    public final Object appName;

    /**
     * Each argument is stored in the field of the same name.
     */
    public MoreAppsClickListener(Object activity, Object app, Object appName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.app = app;
        this.appName = appName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DetailArticleActivity detailArticleActivity = (DetailArticleActivity) this.activity;
                Analytics.clickFeedback(detailArticleActivity.context);
                Analytics.animateView(detailArticleActivity.context, view);
                Analytics.openPlayStore(detailArticleActivity.context, (String) app);
                Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "MORE_APPS_TILE_BANNER", "DETAIL_TAP - " + ((String) appName));
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.activity;
                Analytics.tapFeedback(mainActivity);
                Analytics.openPlayStore(mainActivity, (String) app);
                Analytics.showSnackbar(-1, mainActivity.rootLayout, mainActivity.adContainer, mainActivity.getResources().getString(R.string.main_screen_apps_snack));
                Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "NEW_APP", "NEW_APP_INSTALL");
                // The Handler is bound to the thread running onClick, which for a view click is
                // the main thread. DispatchRunnable code 21 receives this listener.
                new Handler().postDelayed(new DispatchRunnable(21, this), 500L);
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) this.activity;
                Analytics.tapFeedback(videoAdapter.context);
                PopupMenu popupMenu = new PopupMenu(videoAdapter.context, ((VideoViewHolder) app).optionsButton);
                popupMenu.inflate(R.menu.item_menu);
                // ActionMenuListener mode 1 receives this listener, which gives it the adapter and
                // the view holder stored here.
                popupMenu.setOnMenuItemClickListener(new ActionMenuListener(1, this));
                popupMenu.show();
                Analytics.logEvent(videoAdapter.analytics, videoAdapter.screenName, "VIDEO_BUTTONS", "OPTIONS");
                return;
        }
    }
}
