/*
 * Click handler for DetailArticleActivity controls, with the action picked by type: 0 opens an
 * author and source dialog, 1 toggles text-to-speech, 2 shares the article source through the
 * system chooser, and any other value expands or collapses the disclaimer. Each action reads and
 * writes fields of the activity and the static MainActivity.currentStory and logs analytics. Every
 * action ends by calling AdManager.showInterstitialAd. Failures while building the dialog or the
 * share intent are caught and logged, so those steps do not throw out of onClick.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import utils.AdManager;
import utils.Analytics;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;

public final class ArticleClickListener implements View.OnClickListener {
    public final int type;
    public final DetailArticleActivity activity;

    public ArticleClickListener(DetailArticleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Builds a titleless dialog from dialog_author with a transparent background and a custom
     * window animation, then fills in only what currentStory provides. If the author or source is
     * null or empty, that view keeps its layout visibility. Any exception inside the try, such as
     * currentStory being null, is caught and logged, and the analytics event and interstitial
     * after it still run.
     */
    private void showSourceDialog(View view) {
        Analytics.logClick(activity.context);
        Analytics.playClickSound(activity.context, view);

        try {
            Dialog dialog = new Dialog(activity,
                    R.style.AppTheme_DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_author);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.DialogAnimationTransparent;
            dialog.getWindow().setBackgroundDrawableResource(
                    R.color.trasnparent_bg);

            TextView dialogTitle = (TextView) dialog
                    .findViewById(R.id.dialog_title);
            TextView dialogMessage = (TextView) dialog
                    .findViewById(R.id.dialog_description);

            if (MainActivity.currentStory.getAuthor() != null &&
                    !MainActivity.currentStory.getAuthor().isEmpty()) {
                // The author is trimmed, so an author of " X " shows as "Author: X".
                String author = "Author: " + MainActivity.currentStory.getAuthor().trim();
                dialogTitle.setText(author);
                dialogTitle.setVisibility(View.VISIBLE);
            }

            if (MainActivity.currentStory.getSrc() != null &&
                    !MainActivity.currentStory.getSrc().isEmpty()) {
                // The source is wrapped in underline and italic HTML tags and rendered through
                // Analytics.formatHtml. LinkMovementMethod lets any link in the result respond to
                // taps.
                String source = "Article Source: <u><i>" +
                       MainActivity.currentStory.getSrc() + " </i></u>";
                dialogMessage.setText(Analytics.formatHtml(source));
                dialogMessage.setMovementMethod(
                        LinkMovementMethod.getInstance());
                dialogMessage.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                dialogMessage.setVisibility(View.VISIBLE);
            }

            AppCompatImageView okButton = (AppCompatImageView) dialog.findViewById(R.id.dialog_ok_button);
            // ArticleCreditClickListener type 0 handles the OK button and type 1 the message text.
            okButton.setOnClickListener(new ArticleCreditClickListener(activity, dialog, 0));
            dialogMessage.setOnClickListener(new ArticleCreditClickListener(activity, dialog, 1));

            dialog.show();
        } catch (Exception e) {
            Analytics.logException(e);
        }

        Analytics.logEvent(activity.analytics, activity.logTag,
                "DETAIL_ARTICLE", "VIEW_SOURCE");

        AdManager.showInterstitialAd();
    }

    /**
     * Switches speech between on and off once the engine exists, and the play or stop icon follows
     * the new state. The interstitial is shown on every path, including the first tap that only
     * initialises the engine.
     */
    private void toggleSpeech() {
        Analytics.logAction(activity.context);

        boolean enable = activity.ttsEnabled;

        // With no TTS engine yet, a tap only initialises it; initTts turns speech on and speaks
        // once the engine is up.
        if (activity.textToSpeech == null) {
            activity.initTts();
        } else {
            if (enable) {
                // When speech is being turned off, playback is stopped only while ttsActive
                // reports that speech is under way. The button then shows the play icon.
                activity.ttsEnabled = false;
                if (activity.ttsActive && activity.textToSpeech != null) {
                    activity.textToSpeech.stop();
                }
                activity.ttsButton.setImageResource(R.drawable.icon_play);

                Analytics.logEvent(activity.analytics, activity.logTag,
                        "DETAIL_ARTICLE", "TTS_OFF");
            } else {
                // When speech is being turned on, the article is spoken at once and the button
                // shows the stop icon, so the next tap takes the off branch.
                activity.ttsEnabled = true;
                Analytics.showSnackbar(BaseTransientBottomBar.LENGTH_SHORT,
                        activity.tag, activity.adContainer,
                        activity.getString(R.string.speaking_one));
                activity.speakArticle();
                activity.ttsButton.setImageResource(R.drawable.icon_stop);

                Analytics.logEvent(activity.analytics, activity.logTag,
                        "DETAIL_ARTICLE", "TTS_ON");

            }
        }
        
        AdManager.showInterstitialAd();
    }

    /**
     * Shares currentStory's source string as plain text through a chooser titled send_to. The
     * share_one snackbar appears before the intent is built. If anything throws, such as a null
     * currentStory, a went_wrong snackbar follows and the exception is logged.
     */
    private void shareSource() {
        Analytics.logAction(activity.context);

        try {
            Analytics.showSnackbar(BaseTransientBottomBar.LENGTH_SHORT,
                    activity.tag, activity.adContainer,
                    activity.getString(R.string.share_one));
            String text = MainActivity.currentStory.getSrc();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(sharingIntent,
                        activity.getResources().getString(R.string.send_to)));

            Analytics.logEvent(activity.analytics, activity.logTag,
                    "DETAIL_ARTICLE", "SHARE_CONTENT");
        } catch (Exception e) {
            Analytics.showSnackbar(BaseTransientBottomBar.LENGTH_SHORT,
                    activity.tag, activity.adContainer,
                    activity.getString(R.string.went_wrong));
            Analytics.logException(e);
        }
        AdManager.showInterstitialAd();
    }

    /**
     * Flips disclaimerLayout between VISIBLE and GONE and swaps the toggle arrow to match: down
     * when collapsed, up when expanded. Any visibility other than VISIBLE, including INVISIBLE,
     * counts as collapsed, so the tap expands it.
     */
    private void toggleDisclaimer(View view) {
        Analytics.logClick(activity.context);

        Analytics.playClickSound(activity.context, view);

        if (activity.disclaimerLayout.getVisibility() == View.VISIBLE) {
            activity.disclaimerLayout.setVisibility(View.GONE);
            activity.disclaimerToggle.setBackgroundResource(R.drawable.ic_arrow_down);
        } else {
            activity.disclaimerLayout.setVisibility(View.VISIBLE);
            activity.disclaimerToggle.setBackgroundResource(R.drawable.ic_arrow_up);
        }

        Analytics.logEvent(activity.analytics, activity.logTag, "DETAIL_ARTICLE",
                "VIEW_DISCLAIMER");

        AdManager.showInterstitialAd();
    }

    @Override
    public void onClick(View view) {
        // Types 0 to 2 map one to one to the private actions. Every other value falls through to
        // the disclaimer toggle.
        switch (type) {
            case 0:
                showSourceDialog(view);
                break;
            case 1:
                toggleSpeech();
                break;
            case 2:
                shareSource();
                break;
            default:
                toggleDisclaimer(view);
                break;
        }
    }

}
