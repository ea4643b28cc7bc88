/*
 * Handles the share and copy items of a text quote's popup menu. The quote is read at the fixed
 * list position from MainActivity.popularList. The text is built as the title, a colon, a blank
 * line and the body with HTML converted to plain text. It is then sent to a share chooser or put
 * on the clipboard. Both actions log an analytics event afterwards, even when they failed; any
 * other item returns without logging.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Html;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.models.Poem;

import utils.AdManager;
import utils.Analytics;

public final class QuoteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TextQuotesListActivity activity;
    /**
     * An index into MainActivity.popularList, captured when the menu is built. If the list is
     * replaced or shortened later, it may point at a different quote or go out of range.
     */
    public final int position;

    public QuoteMenuListener(TextQuotesListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Feedback and the click counter run for every item, including ones this switch does not
        // handle.
        Analytics.performMenuFeedback(activity);
        AdManager.countClick();
        int itemId = item.getItemId();
        String action;
        FirebaseAnalytics analytics;
        String screenName;
        switch (itemId) {
            case R.id.menu_share:
                try {
                    // A missing list or null entry shows an error toast. An index out of range
                    // throws instead, and the catch below handles it with the same toast.
                    if (MainActivity.popularList == null || MainActivity.popularList.get(position) == null) {
                        Analytics.showToast(1, activity, activity.getResources().getString(R.string.common_text_exception));
                    } else {
                        Analytics.showToast(0, activity, activity.getString(R.string.common_share_toast));
                        Poem quote = (Poem) MainActivity.popularList.get(position);
                        String title = quote.getTitle();
                        String shareQuote = Html.fromHtml(quote.getDescription()).toString();
                        String newLine = System.getProperty("line.separator");
                        // For example, title "Hope" and body "<b>Is</b> a thing" give "Hope:" then
                        // a blank line then "Is a thing".
                        String shareMessage = title + ":" + newLine + newLine + shareQuote;
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.common_share_title)));
                    }
                } catch (Exception ex) {
                    Analytics.showToast(1, activity, activity.getResources().getString(R.string.common_text_exception));
                    Analytics.logException(ex);
                }
                analytics = activity.analytics;
                screenName = activity.simpleName;
                action = "SHARE_TEXT";
                break;
            case R.id.menu_copy:
                try {
                    // Checked the same way as share, so the copy action fails for the same missing
                    // or out-of-range quotes.
                    if (MainActivity.popularList == null || MainActivity.popularList.get(position) == null) {
                        Analytics.showToast(1, activity, activity.getResources().getString(R.string.common_text_exception));
                    } else {
                        Poem quote = (Poem) MainActivity.popularList.get(position);
                        String title = quote.getTitle();
                        String shareQuote = Html.fromHtml(quote.getDescription()).toString();
                        String newLine = System.getProperty("line.separator");
                        String shareMessage = title + ":" + newLine + newLine + shareQuote;
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                        // The clip label is an empty string; only the text matters to apps that
                        // paste it.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", shareMessage));
                        Analytics.showToast(0, activity, activity.getString(R.string.common_copy_toast));
                    }
                } catch (Exception ex) {
                    Analytics.showToast(1, activity, activity.getResources().getString(R.string.common_text_exception));
                    Analytics.logException(ex);
                    Analytics.dismissDialog(activity.loadingDialog);
                }
                analytics = activity.analytics;
                screenName = activity.simpleName;
                action = "COPY_TEXT";
                break;
            default:
                return false;
        }

        // Reached only from the share and copy cases, because default returns first.
        Analytics.logEvent(analytics, screenName, "LIST_TEXT_QUOTES", action);
        return false;
    }
}
