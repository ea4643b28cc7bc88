/*
 * Shows poems one per page in a swipeable pager, starting at the poem the user tapped, and keeps a
 * header, floating buttons, a read timer and ads in step with the visible page. onCreate reads the
 * tapped poem from the intent extras and builds the stories list. It does this by rotating the
 * shared popular list so the tapped poem comes first, or by wrapping the single poem from the
 * extras. It then binds views and attaches the pager adapter and page listener. refreshStoryView
 * copies the current poem's id and favourite flag into fields, restarts or cancels the read timer
 * and rewrites the header; onCreate runs it for the first page. Ads follow the activity's pause,
 * resume and destroy calls.
 */
package com.galnonia.englishpoems.activities;

import T2.A0_2;

import ads.AdController;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.DetailClickListener;
import app.callbacks.DetailTask;
import app.callbacks.PageChangeListener;
import app.callbacks.QuotePagerAdapter;
import app.callbacks.ReadTimer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Poem;

import app.data.AutoReadController;

import g.j_2;

import utils.AdManager;
import utils.PrefsManager;
import utils.Analytics;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends j_2 {
    public static final int STORY_INITIAl_POS = 0;
    public final String emptyValue = "";
    /**
     * Index into stories, not into MainActivity.popularList; 0 is the tapped poem because stories
     * is rotated to start there.
     */
    public int currentIndex;
    /**
     * Position of the tapped poem in MainActivity.popularList, from the STORY_POS extra; it sets
     * where the rotation in loadStories starts and offsets the header counter.
     */
    public int storyPosition;
    /**
     * storyId and storyFavourite start from the intent but are overwritten by updateCurrentStory
     * with the visible poem's values; storyId must parse as an int for loadStories and
     * findStoryById.
     */
    public String storyId, storyDescription = "", storyTitle = "", storyRead, storyFavourite;
    /**
     * Pages shown by the pager, in display order; empty when loading failed.
     */
    public ArrayList<Poem> stories;
    public FirebaseAnalytics firebaseAnalytics;
    public float textSize;
    public FrameLayout adContainer;
    public AdController adController;
    public FloatingActionButton fabToggle;
    public FloatingActionButton fabShare;
    public FloatingActionButton fabCopy;
    public FloatingActionButton fabFavourite;
    public TextView titleText;
    public TextView subtitleText;
    public TextView counterText;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    //progress dialog
    public Dialog progressDialog = null;
    // Timer
    public ReadTimer readTimer;
    public AutoReadController readerHelper = null;
    /**
     * Read-timer length in milliseconds; 10 s until prepareReadTimer computes one from the word
     * count.
     */
    public int timerDuration;
    // Prefs
    public PrefsManager prefsHelper = null;
    /**
     * Loaded from the KEY_SWIPE_QUOTE_TOAST preference; true suppresses the swipe hint toast.
     */
    public boolean swipeToastShown = false;
    public final String logTag = this.getClass().getSimpleName();

    /**
     * Sets the defaults that hold when a later lookup fails: no dialog, helpers null, first page,
     * a 10-second timer, text size 15.
     */
    public DetailActivity() {
        progressDialog = null;
        readerHelper = null;
        currentIndex = 0;
        prefsHelper = null;
        swipeToastShown = false;
        timerDuration = 1000 * 10;
        quoteActive = false;
        textSize = 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out under the status bar and makes that bar fully transparent (alpha 00),
        // before the layout is inflated.
        View contentView = findViewById(android.R.id.content);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        contentView.setSystemUiVisibility(uiOptions);
        getWindow().setStatusBarColor(Color.parseColor("#00FFFFFF"));
        setContentView(R.layout.activity_detail);
        Analytics.initialize(this);
        try {
            // In this class the dialog is dismissed only in the catch blocks.
            progressDialog = Analytics.showLoadingDialog(this);
            try {
                adContainer = findViewById(R.id.adView);
                // With adsEnabled an AdController is built and a DetailTask with mode 1 is posted
                // to run after the container's layout pass; otherwise a banner is loaded directly.
                if (AdManager.adsEnabled) {
                    adController = new AdController(this);
                    adContainer.post(new DetailTask(this, 1));
                } else {
                    loadBannerAd(adContainer);
                }
            } catch (Exception e) {
                Analytics.logError(e);
            }
            // Missing extras give 0 for STORY_POS and null for the strings; a null
            // STORY_DESCRIPTION leaves stories empty when there is no popular list.
            Intent i = getIntent();
            storyPosition = i.getIntExtra("STORY_POS", 0);
            storyId = i.getStringExtra("STORY_ID");
            storyDescription = i.getStringExtra("STORY_DESCRIPTION");
            storyTitle = i.getStringExtra("STORY_TITLE");
            storyRead = i.getStringExtra("STORY_READ");
            storyFavourite = i.getStringExtra("STORY_FAVOURITE");
            readerHelper = new AutoReadController(this, 0);
            prefsHelper = PrefsManager.getInstance(getApplicationContext());
            swipeToastShown = prefsHelper.prefs.getBoolean("KEY_SWIPE_QUOTE_TOAST", false);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            stories = new ArrayList<>();
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            int size = A0_2.a(getApplicationContext()).getInt(getString(R.string.fontSize), 0);
            // Font size is rounded down to a step of 3 above the base size of 15
            try {
                // Example: a saved value of 7 gives 7/3 = 2, 2*3 = 6, 6+15 = 21; a missing value
                // reads as 0 and gives 15.
                size = size / 3;
                size = size * 3;
                size += 15;
                if (size == 15) {
                    textSize = 15;
                } else {
                    textSize = size;
                }

            } catch (Exception e) {
                textSize = 15;
                Analytics.logError(e);
            }

            loadStories();
        } catch (Exception e) {
            // A failure here still falls through to the view setup below, which then runs with
            // whatever stories holds.
            Analytics.showToast(Toast.LENGTH_LONG, this, getResources().getString(R.string.error_msg));
            Analytics.logError(e);
            Analytics.dismissDialog(progressDialog);
        }

        try {
            RelativeLayout rlayout = findViewById(R.id.root_layout);
            // Must run before refreshStoryView, which writes the header TextViews found here.
            bindViews();
            ViewPager pager = findViewById(R.id.view_pager);
            QuotePagerAdapter adapter = new QuotePagerAdapter(this);
            pager.setAdapter(adapter);
            PageChangeListener pageListener = new PageChangeListener(this);
            if (pager.h0 == null) {
                pager.h0 = new ArrayList();
            }
            pager.h0.add(pageListener);

            // Start timer for the first page
            refreshStoryView();
            // The hint shows only when there is another page to swipe to; this class reads the
            // preference but never writes it.
            if (!swipeToastShown && stories != null && stories.size() > 1) {
                Analytics.showToast(Toast.LENGTH_LONG, this, getResources().getString(R.string.swipe_quote));
            }
            AdManager.showInterstitial(this, false);
            // The Handler is bound to the main thread, so this DetailTask with mode 0 runs there
            // 500 ms later.
            new Handler().postDelayed(new DetailTask(this, 0), 500);
        } catch (Exception e) {
            Analytics.showToast(Toast.LENGTH_LONG, this, getResources().getString(R.string.error_msg));
            Analytics.logError(e);
            Analytics.dismissDialog(progressDialog);
        }

    }

    /**
     * Example: with five poems in popularList and storyPosition 2, first is [2,3,4] and next is
     * [0,1], so stories becomes [2,3,4,0,1]. Both sublists are taken before either addAll, so a
     * storyPosition outside 0..size throws before stories is touched.
     */
    public final void loadStories() {
        try {
            if (MainActivity.popularList != null) {
                int totalSize = MainActivity.popularList.size();
                List first = MainActivity.popularList.subList(storyPosition, totalSize);
                List next = MainActivity.popularList.subList(0, storyPosition);
                stories.addAll(first);
                stories.addAll(next);
            } else {
                // Without a popular list only the poem from the extras is shown; setId runs before
                // add, so an unparsable STORY_ID leaves the list empty.
                if (storyDescription != null) {
                    Poem story = new Poem();
                    story.setAuthor("");
                    story.setTitle(storyTitle);
                    story.setDescription(storyDescription);
                    story.setRead(storyRead);
                    story.setFavourite(storyFavourite);
                    story.setId(Integer.parseInt(storyId));
                    stories.add(story);
                }
            }
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    /**
     * Copies the visible poem's id, as a string, and its favourite flag into storyId and
     * storyFavourite; an empty list leaves both fields unchanged.
     */
    public final void updateCurrentStory() {
        try {
            Poem story = null;
            if (stories != null && stories.size() > 0)
                story = stories.get(currentIndex);
            if (story != null) {
                storyId = String.valueOf(story.id);
                storyFavourite = story.favourite;
            }
        } catch (Exception e) {
            Analytics.dismissDialog(progressDialog);
            Analytics.logError(e);
        }
    }

    /**
     * Starts a fresh timer only for a poem whose read flag is "0"; any other flag cancels the
     * running timer, so a read poem gets none.
     */
    public final void prepareReadTimer() {
        try {
            if (stories == null || stories.size() == 0) return;
            Poem item = stories.get(currentIndex);
            if (item == null) return;
            int totalTime;
            if (item.getRead().equals("0") && item.getDescription() != null) {
                // HTML tags are stripped so only visible words are counted; empty text keeps the
                // 7-second default.
                String plainText = Html.fromHtml(item.getDescription()).toString();
                totalTime = 07;
                if (plainText != null && plainText.isEmpty() == false) {
                    try {
                        int noOfWords = 0;
                        try {
                            noOfWords = plainText.isEmpty() ? 0 : plainText.split("\\s+").length;
                        } catch (Exception e) {
                            Analytics.logError(e);
                        }
                        // Example: 800 words gives 800/350 = 2 minutes and 800 % 350 = 100 words
                        // left, which at 5 words a second is 20 s, so totalTime is 140 and
                        // timerDuration 140000 ms.
                        int minutesRead = Math.round(noOfWords / 350);
                        int remainingWords = noOfWords % 350;
                        int secondsRead = Math.round(remainingWords / 5);
                        totalTime = (minutesRead * 60) + secondsRead;
                    } catch (Exception e) {
                        Analytics.logError(e);
                    }
                }
                timerDuration = totalTime * 1000;
                // The old timer is canceled before startTimer replaces the field, so the replaced
                // timer does not keep running.
                if (readTimer != null) {
                    readTimer.cancel();
                    readTimer = null;
                }
                startTimer();
            } else {
                if (readTimer != null) {
                    readTimer.cancel();
                    readTimer = null;
                }
            }
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    /**
     * Brings the screen in step with the page at currentIndex: its flags, its read timer and the
     * header (title, category, position in the list).
     */
    public final void refreshStoryView() {
        // Fields first, then the timer, then the header; the header reads stories at currentIndex
        // and throws, logged, on an empty list.
        updateCurrentStory();
        prepareReadTimer();
        // Example for the counter: storyPosition 2, currentIndex 4 and five poems give (2+4)%5+1 =
        // 2, shown as 2/5.
        try {
            titleText.setText(stories.get(currentIndex).getTitle());
            subtitleText.setText(getIntent().getStringExtra("MAIN_CATEGORY_NAME"));
            // stories starts at the tapped poem (storyPosition), so this is its place in the list.
            counterText.setText((storyPosition + currentIndex) % stories.size() + 1 + "/" + stories.size());
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    /**
     * Searches the shared popular list for the poem whose id equals storyId and records its list
     * index in typeId. Returns null when the list is null, no id matches or storyId does not
     * parse.
     */
    public final Poem findStoryById() {
        Poem story = null;
        try {
            int id = Integer.parseInt(storyId);
            if (MainActivity.popularList != null) {
                int size = MainActivity.popularList.size();
                for (int k = 0; k < size; k++) {
                    Poem item = (Poem) MainActivity.popularList.get(k);
                    if (item.getId() == id) {
                        story = item;
                        item.typeId = k;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Analytics.logError(e);
        }
        return story;
    }

    /**
     * The ids and field names differ: fab_next is bound to fabShare and fab_previous to fabCopy.
     * Each button gets a DetailClickListener with its own mode number, 0 to 3.
     */
    public final void bindViews() {
        try {
            fabToggle = findViewById(R.id.fab_play);
            fabShare = findViewById(R.id.fab_next);
            fabCopy = findViewById(R.id.fab_previous);
            fabFavourite = findViewById(R.id.fab_favourite);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
            fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
            slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
            titleText = findViewById(R.id.art_title);
            subtitleText = findViewById(R.id.art_subtitle);
            counterText = findViewById(R.id.art_counter);
            fabToggle.setOnClickListener(new DetailClickListener(this, 0));
            fabCopy.setOnClickListener(new DetailClickListener(this, 1));
            fabShare.setOnClickListener(new DetailClickListener(this, 2));
            fabFavourite.setOnClickListener(new DetailClickListener(this, 3));
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    /**
     * Does nothing unless both the container and AdManager.bannerAd exist. The container gets the
     * banner height and ALIGN_PARENT_BOTTOM, a rule that takes effect only when its parent is a
     * RelativeLayout.
     */
    public final void loadBannerAd(FrameLayout container) {
        try {
            if (container != null && AdManager.bannerAd != null) {
                // Clear any previously attached views.
                container.removeAllViews();
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        AdManager.bannerHeight);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.setLayoutParams(adParams);
                AdManager.loadBannerInto(this, container, firebaseAnalytics);
            }
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    /**
     * Builds a ReadTimer from timerDuration, which callers must set first, passing the same value
     * as both length and interval, and starts it at once.
     */
    public final void startTimer() {
        try {
            // 1) create data
            long duration = timerDuration;
            long interval = duration;

            // 2) create object (Java instantiation)
            readTimer = new ReadTimer(this, duration, interval);

            // 3) start timer
            readTimer.start();

        } catch (Exception e) {
            Analytics.logError(e);
        }

    }

    @Override
    public final void onBackPressed() {
        try {
            // With exit ads off the activity just closes. Otherwise the ad is marked shown and an
            // interstitial requested, and this method does not finish the activity on that path.
            if (AdManager.exitAdEnabled == false) {
                finish();
                return;
            }
            AdManager.markAdShown();
            AdManager.showInterstitial(this, true);
        } catch (Exception e) {
            finish();
            Analytics.logError(e);
        }
    }

    /**
     * Set to false by hideControlsAndLogQuote and by the constructor.
     */
    public Boolean quoteActive = false;

    /**
     * Static helper that takes the activity explicitly. Header texts become INVISIBLE and keep
     * their layout space. Share, copy and favourite fade out and the toggle slides out. The quote
     * text is then logged as a DETAIL_TEXT_QUOTE event. A view that bindViews failed to find makes
     * the first access throw, which is logged.
     */
    public static void hideControlsAndLogQuote(DetailActivity activity, String description) {
        try {
            activity.titleText.setVisibility(View.INVISIBLE);
            activity.subtitleText.setVisibility(View.INVISIBLE);
            activity.counterText.setVisibility(View.INVISIBLE);
            activity.fabShare.startAnimation(activity.fadeOutAnimation);
            activity.fabCopy.startAnimation(activity.fadeOutAnimation);
            activity.fabFavourite.startAnimation(activity.fadeOutAnimation);
            activity.fabToggle.startAnimation(activity.slideOutAnimation);
            // The buttons stay visible after the fade animation, so they are made unclickable
            // here. The toggle button stays clickable.
            activity.fabShare.setClickable(false);
            activity.fabCopy.setClickable(false);
            activity.fabFavourite.setClickable(false);
            activity.quoteActive = false;
            Analytics.logEvent(activity.firebaseAnalytics, activity.logTag, "DETAIL_TEXT_QUOTE", description);
        } catch (Exception e) {
            Analytics.logError(e);
        }
    }

    @Override
    public final void onDestroy() {
        // Ad resources, the container's children, the timer and the reader are released and
        // nulled, so later null checks in this class see them as gone.
        super.onDestroy();
        if (adController != null) {
            adController.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        // Cancel the timer and release the reader
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        if (readerHelper != null) {
            readerHelper.stop();
            readerHelper = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // adController exists only when ads were enabled in onCreate, so on the banner path pause
        // and resume do nothing here.
        if (adController != null) adController.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adController != null) adController.resume();
    }
}
