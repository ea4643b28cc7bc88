/*
 * Handles taps on two kinds of popup menu: one on a notification list row and one on a video row.
 * Each branch first gives click feedback. It then runs the chosen action: edit or remove an alarm,
 * or open, share or subscribe to a video through an Android intent. For a recognised item, each
 * branch ends by logging one analytics event with the host's analytics instance and screen name.
 * An item id that no branch recognises leaves the switch early, so nothing is logged for it.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.NotificationListActivity;
import com.galnonia.englishpoems.models.VideoItem;

import ui.VideoAdapter;
import utils.Analytics;

/**
 * Popup menu listener whose behaviour depends on kind. With 0 the target is cast to
 * NotificationListActivity; with any other value it is cast to MoreAppsClickListener, whose
 * activity must be a VideoAdapter and whose appName a VideoItem. A mismatched pairing throws
 * ClassCastException on the first click.
 */
public final class ActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch in onMenuItemClick, and with it the class that target must be cast to.
     */
    public final int kind;
    /**
     * Kept as Object so one listener class can serve both hosts; the cast happens on each click,
     * not at construction.
     */
    public final Object target;

    public ActionMenuListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Read once, because every branch compares it against menu resource ids.
        int itemId = menuItem.getItemId();
        // These three values are filled by whichever item branch runs, so one shared logEvent call
        // at the end of each case can report it.
        FirebaseAnalytics analytics;
        String screenName;
        String action;
        switch (kind) {
            case 0: {
                NotificationListActivity listActivity = (NotificationListActivity) this.target;
                Analytics.performClickFeedback(listActivity.activity);
                if (itemId == R.id.menu_quote_edit) {
                    // Editing is handed to a static helper that takes the activity itself, so this
                    // listener keeps no alarm state of its own.
                    NotificationListActivity.openEditAlarm(listActivity);
                    analytics = listActivity.analytics;
                    screenName = listActivity.screenName;
                    action = "EDIT_ALARM";
                } else {
                    if (itemId != R.id.menu_quote_delete) {
                        break;
                    }
                    // The adapter is refreshed right after removal so the list drops the row
                    // before the snackbar confirms it.
                    listActivity.removeAlarm();
                    listActivity.adapter.notifyDataSetChanged();
                    Analytics.showSnackbar(-1, listActivity.containerLayout, listActivity.recyclerView, "Notification removed");
                    analytics = listActivity.analytics;
                    screenName = listActivity.screenName;
                    action = "DELETE_ALARM";
                }
                Analytics.logEvent(analytics, screenName, "NOTIFICATION_LIST", action);
                break;
            }
            default: {
                // Both the host adapter and the video item are reached through this listener's
                // fields, cast to VideoAdapter and VideoItem.
                MoreAppsClickListener moreClickListener = (MoreAppsClickListener) this.target;
                Analytics.performClickFeedback(((VideoAdapter) moreClickListener.activity).context);
                VideoItem videoItem = (VideoItem) moreClickListener.appName;
                VideoAdapter host = (VideoAdapter) moreClickListener.activity;
                if (itemId == R.id.video_watch) {
                    // watch the video
                    String url = videoItem.getUrl();
                    String videoName = videoItem.getVideoName();
                    try {
                        // Wrapping the VIEW intent in a chooser makes the user pick an app each
                        // time instead of going straight to a default handler.
                        Intent intent = Intent.createChooser(new Intent("android.intent.action.VIEW",
                                Uri.parse(url)), "Open With");
                        host.context.startActivity(intent);
                        // The preference flag is written only when the adapter's toastShown field
                        // is false; once it is true, no further write happens.
                        if (!host.toastShown) {
                            host.preferences.putBoolean("KEY_VIDEO_LIKE_SHARE_WATCH_TOAST", true);
                        }
                        // This event is logged only when startActivity did not throw. The generic
                        // WATCH event after the catch is logged either way.
                        Analytics.logEvent(host.analytics, host.screenName, "VIDEO_WATCH", videoName);
                    } catch (Exception e) {
                        Analytics.logException(e);
                    }
                    analytics = host.analytics;
                    screenName = host.screenName;
                    action = "WATCH";
                } else if (itemId == R.id.video_share) {
                    // share the video link
                    String url = videoItem.getUrl();
                    String videoName = videoItem.getVideoName();
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // Only the raw video URL is shared; the video name goes to analytics, not
                        // into the shared text.
                        intent.putExtra("android.intent.extra.TEXT", url);
                        Context context = host.context;
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_share_title)));
                        Analytics.logEvent(host.analytics, host.screenName, "VIDEO_SHARE", videoName);
                    } catch (Exception e) {
                        Analytics.logException(e);
                    }
                    analytics = host.analytics;
                    screenName = host.screenName;
                    action = "SHARE";
                } else {
                    // open the channel to subscribe
                    if (itemId != R.id.video_subscribe) {
                        break;
                    }
                    String subscribeUrl = videoItem.getSubscribeUrl();
                    try {
                        // No chooser is used here, so Android resolves the subscribe URL with its
                        // default handler for that link.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(subscribeUrl));
                        host.context.startActivity(intent);
                    } catch (Exception e) {
                        Analytics.logException(e);
                    }
                    analytics = host.analytics;
                    screenName = host.screenName;
                    action = "SUBSCRIBE";
                }
                // Here the action is logged even when the intent inside the try failed. Watch and
                // share failures still count as button presses.
                Analytics.logEvent(analytics, screenName, "VIDEO_BUTTONS", action);
                break;
            }
        }
        // Returns false in every case, so PopupMenu is always told the click was not consumed.
        return false;
    }
}
