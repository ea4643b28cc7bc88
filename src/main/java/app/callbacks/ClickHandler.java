/*
 * Shared click listener whose kind selects both the action and the class that target is cast to.
 * Kinds 0, 2 and 4 count a click and finish their screen's activity. Kinds 1, 3, 5 and 6 call
 * onBackPressed. The remaining kinds serve widgets: picker toggling, sheet dialog outside taps,
 * alert dialog buttons, preferences, action modes and the toolbar's expanded item. A kind paired
 * with the wrong target type fails with ClassCastException on the first click.
 */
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
                // Close actions on the about, credits and settings screens also count toward
                // AdManager's click counter; the back actions in kinds 1, 3, 5 and 6 do not.
                AdManager.countClick();
                AboutActivity about = (AboutActivity) this.target;
                Analytics.performClickFeedback(about.activity);
                about.activity.finish();
                break;
            case 1:
                CategoryListActivity categoryList = (CategoryListActivity) this.target;
                Analytics.performClickFeedback(categoryList.activity);
                categoryList.onBackPressed();
                break;
            case 2:
                AdManager.countClick();
                CreditsActivity credits = (CreditsActivity) this.target;
                Analytics.performClickFeedback(credits.activity);
                credits.activity.finish();
                break;
            case 3:
                DetailArticleActivity articleDetail = (DetailArticleActivity) this.target;
                Analytics.performClickFeedback(articleDetail.activity);
                articleDetail.onBackPressed();
                break;
            case 4:
                AdManager.countClick();
                SettingsActivity settings = (SettingsActivity) this.target;
                Analytics.performClickFeedback(settings.activity);
                settings.activity.finish();
                break;
            case 5:
                TextQuotesListActivity quotesList = (TextQuotesListActivity) this.target;
                // Feedback here takes the activity itself, while the earlier cases pass the
                // activity's activity field.
                Analytics.performClickFeedback(quotesList);
                quotesList.onBackPressed();
                break;
            case 6:
                VideoListActivity videoList = (VideoListActivity) this.target;
                Analytics.performClickFeedback(videoList);
                videoList.onBackPressed();
                break;
            case 7:
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                // Only the values 2 and 1 are swapped by calling j0 with the other one; any other
                // value is left unchanged.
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
                    // The theme attribute is read only once per dialog, and the result is cached
                    // for later taps.
                    if (!dialog.closeOnTouchOutsideChecked) {
                        TypedArray array = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        // If the theme does not define the attribute, the default is true, so the
                        // dialog still cancels on outside touch.
                        dialog.closeOnTouchOutside = array.getBoolean(0, true);
                        // The TypedArray must be recycled after use; leaving it unrecycled holds
                        // on to a pooled resource.
                        array.recycle();
                        dialog.closeOnTouchOutsideChecked = true;
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            case 9:
                DialogController controller = (DialogController) this.target;
                Message m = null;
                if (view == controller.positiveButton && (m = controller.positiveMessage) != null) {
                    // The stored message is copied before sending, because a sent Message cannot
                    // be sent again. The copy leaves the original ready for the next click.
                    m = Message.obtain(m);
                } else if (view == controller.negativeButton && (m = controller.negativeMessage) != null) {
                    m = Message.obtain(m);
                } else if (view == controller.neutralButton && (m = controller.neutralMessage) != null) {
                    m = Message.obtain(m);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // The dismiss message is posted after any button message, and for every view, even
                // one that matched no button.
                Message dismissMsg = controller.handler.obtainMessage(1, controller.dialog);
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
                Toolbar toolbar = (Toolbar) this.target;
                MenuItemEntry expandedItem = null;
                // If the toolbar has no presenter or no expanded item, the click does nothing.
                ExpandedMenuPresenter expandedPresenter = toolbar.d0;
                if (expandedPresenter != null) {
                    expandedItem = expandedPresenter.currentExpandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    break;
                }
                break;
        }
    }
}
