/*
 * Runs one of several click actions, chosen by the mode given at construction, and casts the
 * stored target to the type that mode needs. Mode 0 moves the intro pager forward and, on its last
 * page, either finishes the intro or stops at a notification-permission step on API 33 and above.
 * Mode 1 hides the main screen's rating square and logs the not-now tap. Modes 3 and default act
 * on an EditText or TextView held by the target, and modes 2 and 4 call a method on the target. If
 * the mode and the target's type don't match, the click throws ClassCastException.
 */
package app.callbacks;

import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galnonia.englishpoems.activities.IntroActivity;
import com.galnonia.englishpoems.activities.MainActivity;

import utils.Analytics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. 0 expects an IntroActivity, 1 a MainActivity, and 2, 3, 4 and
     * any other value the matching class cast in each case.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                IntroActivity introActivity = (IntroActivity) target;
                ViewPager2 viewPager2 = introActivity.viewPager;
                // The pager moves only while there is a next page. With 3 items on index 1, 1 + 1
                // < 3 moves to index 2; on index 2, 3 < 3 fails and the finishing path runs.
                if (viewPager2.getCurrentItem() + 1 < introActivity.introAdapter.items.size()) {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                    return;
                }
                try {
                    // On API 33 and above, a nonzero permission check passes the permission name
                    // with request code 111 and returns without calling finishIntro. Below API 33
                    // the intro finishes straight away.
                    if (Build.VERSION.SDK_INT >= 33 && F.f_2.a(introActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        E.e_2.d(introActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 111);
                        Analytics.logEvent(introActivity.analytics, introActivity.logTag, "INTRO_SCREEN_PERMISSION", "SHOW_PERMISSION_ALERT");
                        return;
                    }
                    introActivity.finishIntro();
                    return;
                } catch (Exception e) {
                    Analytics.logException(e);
                    introActivity.finishIntro();
                    return;
                }
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                Analytics.tapFeedback(mainActivity);
                // squareView is static, so this hides the shared view whichever MainActivity
                // instance built the listener.
                MainActivity.squareView.setVisibility(View.GONE);
                Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "RATING_TAP", "DASH_NOT_NOW");
                return;
            case 2:
                ((com.google.android.material.datepicker.k_2) target).m0();
                throw null;
            case 3:
                z3.d_2 clearTextDelegate = (z3.d_2) target;
                EditText editText = clearTextDelegate.i;
                // If the target has no EditText, the click does nothing and q() is not called.
                // Otherwise the text is cleared through its Editable.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 4:
                ((z3.j_2) target).u();
                return;
            default:
                z3.t_2 passwordDelegate = (z3.t_2) target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is saved before the transformation method is swapped and
                    // restored afterwards, so the cursor stays where it was. A negative value
                    // means no selection, and nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    // Toggles masking: text shown through PasswordTransformationMethod is unmasked
                    // by setting null, and any other state becomes masked.
                    if (textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
        }
    }
}
