/*
 * Shows a list of poems chosen through intent extras, with banner and interstitial ads. onCreate
 * loads a Google banner, then initData reads the extras, opens PoemDatabase and prepares an
 * interstitial, then setupToolbar sets up the RecyclerView and starts one of three database loads
 * with a callback object. The static poems list is shared by index: the adapter, copyPoem,
 * toggleFavourite and toggleRead all use a row position to look up an entry. Each toggle writes
 * the database first, then updates the Poem in memory and refreshes the adapter. Back navigation
 * shows a loaded interstitial, or otherwise finishes.
 */
package com.galnonia.englishpoems.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.adapter.PoemAdapter;
import app.data.PoemDatabase;
import com.galnonia.englishpoems.models.Poem;
import utils.PrefsManager;
import utils.AdManager;
import utils.Analytics;

import java.util.ArrayList;

public class ShowDetailListActivity extends AppCompatActivity {

    /**
     * initData replaces this list with a new empty one. Its indices are the adapter row positions
     * that the copy and toggle methods receive.
     */
    public static ArrayList<Poem> poems;
    ProgressDialog progressDialog;
    InterstitialAd interstitialAd;
    FirebaseAnalytics analytics;
    Toolbar toolbar = null;
    RecyclerView recyclerView = null;
    PoemAdapter poemAdapter = null;
    PrefsManager appPreferences = null;
    /**
     * setupToolbar sets author: it is the category name for ordinary categories and empty for the
     * special lists. copyPoem adds a byline only when author is longer than one character.
     */
    String categoryName = "", categoryId = "", author = "";
    String packageName = "";
    View contentView = null;
    boolean showFullScreenToast = false;
    String tag = ShowDetailListActivity.class.getSimpleName();
    private AdView fbBannerAd;
    private PoemDatabase poemDatabase = null;
    private boolean isFirstLoad = true;
    private ImageView backgroundImage = null;;
    com.google.android.gms.ads.AdView adView;

    final void loadBannerAd() {
        try {
            // Banners load only when AdManager.canRequestAds allows. Failures are logged, and the
            // screen continues without a banner.
            if (AdManager.canRequestAds){
                // This is a Facebook banner with a height of 50dp, added to the layout's banner
                // container. BannerContainerAdListener also receives that container.
                fbBannerAd = new AdView(this, getResources().getString(R.string.fb_banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
                LinearLayout bannerContainer = findViewById(R.id.fb_detail_list_banner_container);

                // Add the ad view to your activity layout
                bannerContainer.addView(fbBannerAd);
                fbBannerAd.loadAd();
                fbBannerAd.setAdListener(new BannerContainerAdListener(this, bannerContainer));
            }

        } catch (Exception e) {
            Analytics.logException(e);
        }
    }


    /**
     * position is an index into poems, so it must lie within the list bounds; an out-of-range
     * index ends in the catch.
     */
    public void copyPoem(int position) {
        try {
            String title = String.valueOf(poems.get(position).getTitle());
            String body = Html.fromHtml(poems.get(position).getDescription()).toString();
            String lineSeperator = System.getProperty("line.separator");

            // For example, this gives "Title:", a blank line, then the body with its HTML markup
            // removed, and finally a "-by Name" line when an author is set.
            String textToClipBoard = title + ":" + lineSeperator + lineSeperator + body;
            if (author != null && author.length() > 1)
                textToClipBoard = textToClipBoard + lineSeperator + lineSeperator + "-by " + author;

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip is copied as plain text with an empty label.
            ClipData clip = ClipData.newPlainText("", textToClipBoard);
            clipboard.setPrimaryClip(clip);

            Analytics.showToast(Toast.LENGTH_SHORT, ShowDetailListActivity.this, getString(R.string.copy_clipbaord_toast));

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }

    }

    public void toggleFavourite(int position) {
        try {
            String id = String.valueOf(poems.get(position).getId());
            // The flags are stored as the strings "0" and "1". Any value other than "0" becomes
            // "0", so "1" becomes "0" and "0" becomes "1".
            String newValue = "0";
            if (poems.get(position).getFavourite().equals("0")) {
                newValue = "1";
            }
            // The database is updated before the in-memory Poem. If the update throws, the list
            // entry keeps its old value.
            poemDatabase.updatePoem(id, "FAVOURITE", newValue);
            poems.get(position).setFavourite(newValue);
            Analytics.showToast(Toast.LENGTH_SHORT, ShowDetailListActivity.this, newValue.equals("1") ? getString(R.string.add_to_fav_toast) : getString(R.string.remove_to_fav_toast));
            poemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }
    }

    public void toggleRead(int position) {
        try {
            String id = String.valueOf(poems.get(position).getId());
            String newValue = "0";
            if (poems.get(position).getRead().equals("0")) {
                newValue = "1";
            }
            // This works like toggleFavourite, but on the READ column.
            poemDatabase.updatePoem(id, "READ", newValue);
            poems.get(position).setRead(newValue);
            Analytics.showToast(Toast.LENGTH_SHORT, ShowDetailListActivity.this, newValue.equals("1") ? getString(R.string.read_toast) : getString(R.string.unread_toast));
            poemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The count goes up on every back press, whether or not an ad is shown afterwards.
        AdManager.countClick();
        try {
            // exitWithInterstitial catches its own exceptions. The catch here only matters if
            // something still escapes, and it finishes the activity.
            exitWithInterstitial();
        } catch (Exception e) {
            finish();
            Analytics.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the banner and the toolbar setup look up views in
        // it.
        setContentView(R.layout.activity_show_detail_list);
        loadBannerAdView();
        // initData must run before setupToolbar, which reads categoryName and categoryId and uses
        // poemDatabase.
        initData();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // adView stays null when ads were not allowed at creation.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
        // The database is closed and its reference cleared, so it is not used after this.
        if (poemDatabase != null) {
            poemDatabase.close();
            poemDatabase = null;
        }
        if (fbBannerAd != null){
            fbBannerAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.log("onResume+++++++: ");
        if (poemAdapter != null) {
            // The rows are redrawn from the shared static list each time the screen resumes.
            poemAdapter.notifyDataSetChanged();
        }
        if (adView != null) {
            adView.resume();
        }
    }


    public void initData() {
        try {
            // A new list is created on each call, so entries from an earlier load are dropped.
            poems = new ArrayList<>();
            progressDialog = Analytics.createLoadingDialog(this);
            progressDialog.show();
            Intent intent = getIntent();
            // MAIN_CATEGORY_NAME selects the load in setupToolbar. "FAVOURITE_POEMS" and "RANDOM"
            // have their own queries, and any other name loads the poems for MAIN_CATEGORY_ID.
            categoryName = intent.getStringExtra("MAIN_CATEGORY_NAME");
            categoryId = intent.getStringExtra("MAIN_CATEGORY_ID");
            packageName = getApplicationContext().getPackageName();
            appPreferences = PrefsManager.getInstance(getApplicationContext());
            // While this flag is false, setupToolbar shows the full-screen-mode toast.
            showFullScreenToast = appPreferences.getBoolean("KEY_FULL_SCREEN_MODE_TOAST", false);
            poemDatabase = new PoemDatabase(this);
            analytics = FirebaseAnalytics.getInstance(this);
            // Always created so exitWithInterstitial and showInterstitialAd can query it. It is
            // only loaded when AdManager.interstitialEnabled allows.
            interstitialAd = new InterstitialAd(getApplicationContext());
            // The interstitial object is always created, so the exit and show methods can check
            // it. It is only loaded when AdManager.interstitialEnabled allows it.
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_add_id));
            if (AdManager.interstitialEnabled) {
                loadInterstitialAd();
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }

    }

    public void setupToolbar() {
        try {
            toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            recyclerView = findViewById(R.id.recycler_detail_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The raw extra is checked before it is renamed below. "TOP_POEMS" has no branch here,
            // so it loads by categoryId. If the extra is missing, equals throws a
            // NullPointerException, and the catch shows the error toast.
            if (categoryName.equals("FAVOURITE_POEMS")) {
                poemDatabase.loadFavouritePoems(new FavouritesLoadCallback(this));
            } else if (categoryName.equals("RANDOM")) {
                poemDatabase.loadRandomPoems(new RandomLoadCallback(this));
            } else {
                poemDatabase.loadCategoryPoems(categoryId,
                        new CategoryLoadCallback(this));
            }
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            if (!showFullScreenToast) {
                Analytics.showToast(Toast.LENGTH_LONG, this, getResources().getString(R.string.fullScreen_mode_toast));
            }
            // The internal names become display titles. For example, "RANDOM" becomes "Random
            // Poems" with an empty author, and any other name, such as a poet's, is kept and also
            // used as the author.
            if (categoryName.equals("FAVOURITE_POEMS")) {
                categoryName = "Favourite Poems";
                author = "";
            } else if (categoryName.equals("RANDOM")) {
                categoryName = "Random Poems";
                author = "";
            } else if (categoryName.equals("TOP_POEMS")) {
                categoryName = "Top Poems";
                author = "";
            } else {
                author = categoryName;
            }

            // Through the action bar: a title set on the toolbar itself gives way to the app label.
            getSupportActionBar().setTitle(categoryName);

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }
    }


    public void loadInterstitialAd() {
        try {
            // An ad is requested only when AdManager.canRequestAds allows it.
            // InterstitialAdListener receives the ad's events.
            if (AdManager.canRequestAds) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new InterstitialAdListener(this));
            }

        } catch
                (Exception e) {
            Analytics.logException(e);
        }
    }


    public void setupAdapter() {
        try {
            poemAdapter = new PoemAdapter(this, poems);
            recyclerView.setAdapter(poemAdapter);
            poemAdapter.setOnItemClickListener(new PoemItemClickListener(this));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);
            progressDialog.dismiss();
        }
    }

    public void loadBannerAdView() {
        try {
            // The Google banner view is looked up and loaded only when ads are allowed. Otherwise
            // adView stays null, and the lifecycle methods check for that.
            if (AdManager.canRequestAds){
                adView = findViewById(R.id.adView_show_detail);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdViewListener(this));
            }

        } catch (Exception e) {
            Analytics.logException(e);
        }
    }

    public void exitWithInterstitial() {
        try {
            // When a loaded ad is shown, this method does not call finish. Without a loaded ad, or
            // on any exception, the activity finishes at once.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                // The display is recorded with AdManager before the ad appears.
                AdManager.markAdShown();
                interstitialAd.show();
            } else {
                finish();

            }
        } catch (Exception e) {

            Analytics.logException(e);
            finish();
        }
    }

    public void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                AdManager.markAdShown();
                // A Handler created on the main thread posts DelayedAdRunnable to the main looper,
                // so it runs 1000 ms from now.
                new Handler().postDelayed(new DelayedAdRunnable(this), 1000);
            } else {
                // With no loaded ad, a new one is requested for a later attempt when
                // AdManager.interstitialEnabled allows.
                if (AdManager.interstitialEnabled) {
                    loadInterstitialAd();
                }

            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            Analytics.logException(e);

        }
    }
}
