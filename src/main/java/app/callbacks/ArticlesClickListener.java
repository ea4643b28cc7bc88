/*
 * Handles clicks for the articles list screen. Kind 0 acts as the back button. Any other kind
 * retries loading: when the network is up it hides the retry footer and calls the activity's
 * reload. When the network is down it shows a no-internet snackbar instead.
 */
package app.callbacks;

import android.view.View;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.ArticlesListActivity;

import anim.AnimatorEndListener;
import utils.Analytics;

public final class ArticlesClickListener implements View.OnClickListener {
    /**
     * 0 means navigate back; any other value means retry.
     */
    public final int kind;
    public final ArticlesListActivity activity;

    public ArticlesClickListener(ArticlesListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Analytics.performClickFeedback(this.activity.activity);
                this.activity.onBackPressed();
                break;
            default:
                Analytics.performClickFeedback(activity.activity);

                // Connectivity is checked before reloading, so an offline tap only shows a message
                // and triggers no request.
                if (Analytics.isNetworkAvailable(activity.activity)) {
                    View view2 = activity.footerView;
                    // The footer is animated out only when it exists and is currently visible;
                    // otherwise the reload starts at once.
                    if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                        // slide the retry footer out before reloading
                        View v = activity.footerView;
                        v.setVisibility(View.VISIBLE);
                        v.setAlpha(1.0f);
                        v.setTranslationY(0.0f);
                        // Over 200 ms the footer slides down by its own height while fading to
                        // transparent. The listener is attached for the end of that animation.
                        v.animate()
                                .setDuration(200L)
                                .translationY((float) v.getHeight())
                                .setListener(new AnimatorEndListener(6, v))
                                .alpha(0.0f)
                                .start();
                    }
                    // Called right after starting the animation, not from its end listener, so the
                    // reload does not wait for the footer to finish hiding.
                    activity.retryLoading();
                } else {
                    View footer = activity.footerView;
                    String noInternet = activity.getString(R.string.common_no_internet);
                    // The snackbar is placed against the footer view, which is the retry control
                    // the user just pressed.
                    Analytics.showSnackbar(-1, activity.coordinatorLayout, footer, noInternet);
                }
        }
    }
}
