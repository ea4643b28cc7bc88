/*
 * Click handler for DetailActivity's floating quote controls, with the action picked by type: 0
 * shows or hides the title, subtitle, counter and the copy, share and favourite buttons; 1 copies
 * the current poem to the clipboard; 2 shares it through the system chooser; any other value flips
 * the poem's favourite flag in the database and in memory. The current poem comes from stories at
 * currentIndex when that list exists, and otherwise from the activity's single-story fields.
 * Actions 1 to 3 each show an interstitial and finish with DetailActivity.hideControlsAndLogQuote,
 * tagged with their button name.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import app.data.AutoReadController;
import app.data.DatabaseExecutor;
import app.data.PoemDatabase;
import app.data.DatabaseJob;
import updates.ColumnUpdate;
import utils.AdManager;
import utils.Analytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.Poem;

public final class DetailClickListener implements View.OnClickListener {
    public final int type;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * quoteActive records whether the controls are shown, and each tap inverts it. Hiding animates
     * the three buttons out and makes them unclickable, so faded-out buttons no longer react to
     * taps. Showing reverses all of this. Only the hide branch logs an event.
     */
    private void toggleFabMenu() {
        Analytics.logAction(activity);
        if (activity.quoteActive) {
            activity.titleText.setVisibility(View.INVISIBLE);
            activity.subtitleText.setVisibility(View.INVISIBLE);
            activity.counterText.setVisibility(View.INVISIBLE);
            activity.fabCopy.startAnimation(activity.fadeOutAnimation);
            activity.fabShare.startAnimation(activity.fadeOutAnimation);
            activity.fabFavourite.startAnimation(activity.fadeOutAnimation);
            activity.fabToggle.startAnimation(activity.slideOutAnimation);
            activity.fabCopy.setClickable(false);
            activity.fabShare.setClickable(false);
            activity.fabFavourite.setClickable(false);
            activity.quoteActive = false;

            Analytics.logEvent(activity.firebaseAnalytics, activity.logTag, "DETAIL_TEXT_QUOTE",
                    "FAB_MAIN");
        } else {
            activity.titleText.setVisibility(View.VISIBLE);
            activity.subtitleText.setVisibility(View.VISIBLE);
            activity.counterText.setVisibility(View.VISIBLE);
            activity.fabCopy.startAnimation(activity.fadeInAnimation);
            activity.fabShare.startAnimation(activity.fadeInAnimation);
            activity.fabFavourite.startAnimation(activity.fadeInAnimation);
            activity.fabToggle.startAnimation(activity.slideInAnimation);
            activity.fabCopy.setClickable(true);
            activity.fabShare.setClickable(true);
            activity.fabFavourite.setClickable(true);
            activity.quoteActive = true;
        }
    }

    /**
     * Builds the title followed by a colon, two line separators and the poem text with its HTML
     * stripped by Html.fromHtml. For example, title "Rain" and description "<b>Drops</b>" give
     * "Rain:", a blank line, then "Drops". A "-by" suffix is added only when emptyValue is longer
     * than one character.
     */
    private void copyQuote() {
        Analytics.logAction(activity);
        AdManager.showInterstitialAd();

        String storyContent = activity.storyDescription;
        String storyTitle = activity.storyTitle;
        String author = activity.emptyValue;

        // With a stories list, the poem at currentIndex overrides the activity fields, and
        // storyDescription is overwritten with that poem's text as a side effect.
        if (activity.stories != null) {
            activity.storyDescription = activity.stories.get(activity.currentIndex).getDescription();
            storyTitle = activity.stories.get(activity.currentIndex).getTitle();
            storyContent = activity.storyDescription;
        }

        String quoteText = Html.fromHtml(storyContent).toString();
        String newline = System.getProperty("line.separator");
        String content = storyTitle + ":" + newline + newline + quoteText;

        if (author != null && author.length() > 1) {
            content = content + newline + newline + "-by " + author;
        }

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", content);
        clipboard.setPrimaryClip(clip);

        Analytics.showToast(Toast.LENGTH_SHORT, activity,
                activity.getString(R.string.copied_to_clipboard));

        DetailActivity.hideControlsAndLogQuote(activity, "FAB_COPY");
    }

    /**
     * Assembles the same text as copyQuote and sends it as plain text through a chooser titled
     * send_to. Any exception shows went_wrong and is logged, and hideControlsAndLogQuote still
     * runs afterwards.
     */
    private void shareQuote() {
        AdManager.showInterstitialAd();
        Analytics.logAction(activity);

        try {
            Analytics.showToast(Toast.LENGTH_SHORT, activity,
                    activity.getString(R.string.share_one));

            String storyContent = activity.storyDescription;
            String storyTitle = activity.storyTitle;

            if (activity.stories != null) {
                activity.storyDescription = activity.stories.get(activity.currentIndex).getDescription();
                storyTitle = activity.stories.get(activity.currentIndex).getTitle();
                storyContent = activity.storyDescription;
            }

            String quoteText = Html.fromHtml(storyContent).toString();
            String newline = System.getProperty("line.separator");
            String content = storyTitle + ":" + newline + newline + quoteText;

            String author = activity.emptyValue;
            if (author != null && author.length() > 1) {
                content = content + newline + newline + "-by " + author;
            }

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
            activity.startActivity(Intent.createChooser(sharingIntent,
                    activity.getResources().getString(R.string.send_to)));
        } catch (Exception e) {
            Analytics.showToast(Toast.LENGTH_LONG, activity, activity.getResources().getString(R.string.went_wrong));
            Analytics.logException(e);
        }

        DetailActivity.hideControlsAndLogQuote(activity, "FAB_SHARE");
    }

    /**
     * Favourite is held as the strings "1" and "0": "0" becomes "1", and any other value becomes
     * "0". The new value is written to the FAVOURITE column for storyId through a DatabaseJob
     * passed to DatabaseExecutor. It is then copied into storyFavourite, the poem in stories and
     * the matching popularList entry, so the in-memory copies match the stored value.
     */
    private void toggleFavourite() {
        AdManager.showInterstitialAd();
        Analytics.logAction(activity);

        try {
            String favourite = "0";

            // A null storyFavourite throws here and ends in the catch, which shows went_wrong and
            // dismisses the progress dialog.
            if (activity.storyFavourite.equals("0")) {
                favourite = "1";
            }
            AutoReadController readerHelper = activity.readerHelper;
            ColumnUpdate favouriteUpdate = new ColumnUpdate("FAVOURITE",
                    favourite, activity.storyId);

            PoemDatabase store = (PoemDatabase) readerHelper.store;
            DatabaseExecutor.execute(new DatabaseJob(store, favouriteUpdate, 1));

            activity.storyFavourite = favourite;
            if (activity.stories != null && activity.stories.get(activity.currentIndex) != null) {
                activity.stories.get(activity.currentIndex).setFavourite(activity.storyFavourite);
                Poem item = activity.findStoryById();
                if (item != null) {
                    // popularList is indexed by the poem's type id, not by its position in
                    // stories.
                    int type = item.getTypeId();
                    if (MainActivity.popularList.get(type) != null) {
                        ((Poem) MainActivity.popularList.get(type)).setFavourite(activity.storyFavourite);
                    }
                }
            }

            if (favourite.equals("1")) {
                Analytics.showToast(Toast.LENGTH_SHORT, activity, activity.getString(R.string.favs));
            } else {
                Analytics.showToast(Toast.LENGTH_SHORT, activity, activity.getString(R.string.not_favs));
            }

        } catch (Exception e) {
            Analytics.showToast(Toast.LENGTH_LONG, activity, activity.getResources().getString(R.string.went_wrong));
            Analytics.dismissDialog(activity.progressDialog);
            Analytics.logException(e);
        }

        DetailActivity.hideControlsAndLogQuote(activity, "FAB_FAVOURITE");
    }

    @Override
    public void onClick(View view) {
        // Types 0 to 2 map one to one to the actions. Every other value reaches the favourite
        // toggle.
        switch (type) {
            case 0:
                toggleFabMenu();
                break;
            case 1:
                copyQuote();
                break;
            case 2:
                shareQuote();
                break;
            default:
                toggleFavourite();
                break;

        }
    }

}
