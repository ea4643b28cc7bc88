package app.callbacks;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.galnonia.englishpoems.activities.AboutActivity;
import com.galnonia.englishpoems.activities.CategoryListActivity;
import com.galnonia.englishpoems.activities.CreditsActivity;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.SettingsActivity;
import com.galnonia.englishpoems.activities.TextQuotesListActivity;
import com.galnonia.englishpoems.activities.VideoListActivity;

import actions.ActionModeBase;
import compat.DialogController;
import dialogs.SheetDialog;
import menu.MenuItemEntry;
import utils.AdManager;
import utils.Analytics;
import widget.ExpandedMenuPresenter;

/**
 * One click listener shared by many screens. kind decides which type target is cast to, so kind
 * and target type must match when the listener is constructed.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Cases 0, 2 and 4 count the click and call finish directly. Cases 1, 3, 5 and 6
                // count nothing and go through onBackPressed instead.
                AdManager.countClick();
                AboutActivity activity = (AboutActivity) this.target;
                Analytics.performClickFeedback(activity.activity);
                activity.activity.finish();
                break;
            case 1:
                CategoryListActivity activity2 = (CategoryListActivity) this.target;
                Analytics.performClickFeedback(activity2.activity);
                activity2.onBackPressed();
                break;
            case 2:
                AdManager.countClick();
                CreditsActivity activity3 = (CreditsActivity) this.target;
                Analytics.performClickFeedback(activity3.activity);
                activity3.activity.finish();
                break;
            case 3:
                DetailArticleActivity activity4 = (DetailArticleActivity) this.target;
                Analytics.performClickFeedback(activity4.activity);
                activity4.onBackPressed();
                break;
            case 4:
                AdManager.countClick();
                SettingsActivity activity5 = (SettingsActivity) this.target;
                Analytics.performClickFeedback(activity5.activity);
                activity5.activity.finish();
                break;
            case 5:
                TextQuotesListActivity activity6 = (TextQuotesListActivity) this.target;
                Analytics.performClickFeedback(activity6);
                activity6.onBackPressed();
                break;
            case 6:
                VideoListActivity activity7 = (VideoListActivity) this.target;
                Analytics.performClickFeedback(activity7);
                activity7.onBackPressed();
                break;
            case 7:
                // Only m0 values 2 and 1 lead to a j0 call, with the other of the two as the
                // argument; any other value does nothing.
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                if (picker.m0 == 2) {
                    picker.j0(1);
                } else if (picker.m0 == 1) {
                    picker.j0(2);
                }
                break;
            case 8:
                SheetDialog dialog = (SheetDialog) this.target;
                // cancel on outside touch only when the window theme allows it
                if (dialog.cancelable && dialog.isShowing()) {
                    // The theme attribute is read only once and cached; it defaults to true when
                    // the theme does not set it.
                    if (!dialog.closeOnTouchOutsideChecked) {
                        TypedArray array = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.closeOnTouchOutside = array.getBoolean(0, true);
                        // The TypedArray is recycled right after the single read.
                        array.recycle();
                        dialog.closeOnTouchOutsideChecked = true;
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            case 9:
                DialogController dialog2 = (DialogController) this.target;
                Message m = null;
                if (view == dialog2.positiveButton && (m = dialog2.positiveMessage) != null) {
                    // Message.obtain copies the stored message, so sendToTarget consumes only the
                    // copy and the template stays usable for later clicks.
                    m = Message.obtain(m);
                } else if (view == dialog2.negativeButton && (m = dialog2.negativeMessage) != null) {
                    m = Message.obtain(m);
                } else if (view == dialog2.neutralButton && (m = dialog2.neutralMessage) != null) {
                    m = Message.obtain(m);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // The dismiss message is sent on every click, after the button's own message, even
                // for a button with no message set.
                Message dismissMsg = dialog2.handler.obtainMessage(1, dialog2.dialog);
                dismissMsg.sendToTarget();
                break;
            case 10:
                Preference pref = (Preference) this.target;
                pref.t(view);
                break;
            case 11:
                ActionModeBase mode = (ActionModeBase) this.target;
                mode.finish();
                break;
            default:
                // If d0 is null or nothing is expanded, the click does nothing.
                Toolbar toolbar = (Toolbar) this.target;
                MenuItemEntry actionView = null;
                ExpandedMenuPresenter navButtonView = toolbar.d0;
                if (navButtonView != null) {
                    actionView = navButtonView.currentExpandedItem;
                }
                if (actionView != null) {
                    actionView.collapseActionView();
                    break;
                }
                break;
        }
    }
}
