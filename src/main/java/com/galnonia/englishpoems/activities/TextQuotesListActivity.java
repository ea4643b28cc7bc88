/*
 * Shows a list of poems for one category chosen by the intent extras. onCreate sets up the ad
 * area, reads the category name and id, resets the shared MainActivity.popularList to an empty
 * list, then starts one query on presenter.source chosen by the category name, each with a
 * QuotesLoadCallback tagged by its own index. showQuotes then reads that shared list: it assigns a
 * random background to each poem and binds the adapter, or reveals an animated empty-state layout.
 * onDestroy releases the presenter, clears the shared list and saves the ad click count, and
 * failures in these steps are logged and end by dismissing the loading dialog.
 */
package com.galnonia.englishpoems.activities;

import app.dispatch.ActionDispatcher;

import animation.ViewAnimations;
import animation.AnimationHelper;

import ads.AdController;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.QuotesLoadTask;
import app.callbacks.QuotesLoadCallback;

import app.data.CategoryPoemsQuery;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.Poem;

import ui.QuotesAdapter;

import app.callbacks.ClickHandler;

import repository.QuotesRequest;
import repository.QuotesQuery;
import app.data.AutoReadController;

import app.callbacks.BaseActivity;

import utils.AdManager;
import utils.PrefsManager;
import utils.Analytics;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Random;

public class TextQuotesListActivity extends BaseActivity {

    public Toolbar toolbar = null;
    public RecyclerView recyclerView = null;
    public QuotesAdapter quotesAdapter = null;
    /**
     * Shared preferences wrapper; onCreate reads the toast flag from it, onResume reads
     * USE_DECRYPTION, and onDestroy writes through its editor.
     */
    public PrefsManager preferencesHelper = null;
    public AdController adHandler;
    public AutoReadController presenter = null;
    public FrameLayout adContainer;
    public FirebaseAnalytics analytics;
    public Dialog loadingDialog;

    /**
     * Whether the full-screen mode hint was already shown, read from KEY_FULL_SCREEN_MODE_TOAST
     * and false when the key was never stored.
     */
    public boolean fullScreenToastShown;

    /**
     * Both start empty, but the intent lookups in onCreate replace them and give null when an
     * extra is missing.
     */
    public String categoryName = "", categoryId = "";

    public final String simpleName = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);
        try{
            loadingDialog = Analytics.createDialog(this);
            Analytics.checkSubscription(this);

            try{
                adContainer = findViewById(R.id.nav_view_container);

                // With ads enabled, the controller is created and a task is posted to the
                // container so it runs on the main thread after already queued work; otherwise a
                // cached native ad, if any, is placed straight away.
                if(AdManager.adsEnabled){
                    adHandler = new AdController(this);
                    adContainer.post(new QuotesLoadTask(this, 0));
                } else {
                    loadAd(adContainer);
                }
            } catch(Exception e){
                Analytics.logError(e);
            }

            Intent i = getIntent();
            categoryName = i.getStringExtra("MAIN_CATEGORY_NAME");
            categoryId = i.getStringExtra("MAIN_CATEGORY_ID");
            preferencesHelper = PrefsManager.getInstance(getApplicationContext());
            fullScreenToastShown = preferencesHelper.prefs.getBoolean("KEY_FULL_SCREEN_MODE_TOAST", false);
            presenter = new AutoReadController(this, 0);
            analytics = FirebaseAnalytics.getInstance(this);
            // Reset before any query starts, so showQuotes sees only poems for this category
            // rather than a list left by another screen.
            MainActivity.popularList = new ArrayList<>();
        } catch (Exception e){
            Analytics.showToast(1, this, getResources().getString(R.string.common_error_otp));
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }

        try{
            toolbar = findViewById(R.id.toolbar);
            // Titled before it becomes the action bar, which would otherwise show the app label.
            toolbar.setTitle(categoryName);
            setSupportActionBar(toolbar);
            recyclerView = findViewById(R.id.quotes_list_rv);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Four fixed category names pick a dedicated query, and the int on each
            // QuotesLoadCallback (0 to 4) tells the callback which source answered. A null name
            // makes equals throw, and so does a presenter left null by a failed first block; both
            // land in the catch below.
            if(categoryName.equals("Poems by Author")){
                presenter.source.execute(new QuotesRequest(new QuotesLoadCallback(this, 0), 1));
            } else if(categoryName.equals("Random")){
                presenter.source.execute(new QuotesQuery(new QuotesLoadCallback(this, 1), 1));
            } else if(categoryName.equals("Short Poems")){
                presenter.source.execute(new QuotesQuery(new QuotesLoadCallback(this, 2), 0));
            } else if(categoryName.equals("Favourites")){
                presenter.source.execute(new QuotesRequest(new QuotesLoadCallback(this, 3), 0));
            } else {
                // Any other name is loaded by categoryId through CategoryPoemsQuery.
                presenter.source.execute(new CategoryPoemsQuery(categoryId, 24, new QuotesLoadCallback(this, 4)));
            }

            toolbar.setNavigationOnClickListener(new ClickHandler(5, this));
            AdManager.showInterstitial(this, false);
        } catch (Exception e){
            Analytics.showToast(1, this, getResources().getString(R.string.common_error_otp));
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }
    }

    /**
     * Places the cached native ad into the container, as wide as its content and
     * AdManager.adHeight tall. It does nothing when the container is null or no native ad is
     * cached, and errors are only logged.
     */
    public void loadAd(FrameLayout container){
        try{
            if(container != null){
                if(AdManager.nativeAd != null){
                    container.removeAllViews();
                    container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AdManager.adHeight));
                    AdManager.showNativeAd(this, container, analytics);
                }
            }
        } catch(Exception e){
            Analytics.logError(e);
        }
    }

    /**
     * Gives each non-null poem in the shared list a random background id. In test mode nextInt(16)
     * + 1 yields 1 to 16; otherwise nextInt(17) + 2 yields 2 to 18, so a draw of 0 maps to 2 and a
     * draw of 16 maps to 18. If drawing fails the id falls back to 1, and a null entry is skipped
     * and keeps its earlier id.
     */
    public void setRandomBackgrounds(){
        try{
            int itemCount = MainActivity.popularList.size();
            for(int i = 0; i < itemCount; i++){
                if(MainActivity.popularList.get(i) != null){
                    Poem poem = (Poem) MainActivity.popularList.get(i);
                    int id;
                    int activeCount = 16;
                    if(AdManager.testMode){
                        try{
                            id = new Random().nextInt(activeCount) + 1;
                        } catch(Exception e){
                            Analytics.logError(e);
                            id = 1;
                        }
                    } else{
                        try{
                            id = new Random().nextInt(activeCount + 1) + 2; // numbers from 2 to 18
                        } catch(Exception e){
                            Analytics.logError(e);
                            id = 1;
                        }
                    }
                    poem.setBackgroundId(id);
                }
            }
        } catch(Exception e){
            Analytics.showToast(1, this, getResources().getString(R.string.common_error_otp));
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }
    }

    /**
     * Binds the shared list when it holds at least one poem; an empty or null list shows the
     * empty-state layout instead. Both paths finish by posting QuotesLoadTask with index 1 after
     * Analytics.delay milliseconds.
     */
    public void showQuotes(){
        try{
            if(MainActivity.popularList != null && MainActivity.popularList.size() != 0){
                // Backgrounds are set before the adapter is created, so the first bind already
                // uses them.
                setRandomBackgrounds();

                quotesAdapter = new QuotesAdapter(TextQuotesListActivity.this, MainActivity.popularList);
                recyclerView.setAdapter(quotesAdapter);

                // Taps on rows go through ActionDispatcher with action 24.
                quotesAdapter.itemClickListener = new ActionDispatcher(24, this);
            } else{
                LinearLayout noFavLayout = findViewById(R.id.no_fav_quotes_layout);
                AppCompatImageView heartImg = findViewById(R.id.no_fav_quotes_img);
                TextView noFavTV = findViewById(R.id.no_fav_quotes_tv);

                // The layout's own image and text are kept for Favourites; every other category
                // swaps in the sad image and the no-poems message.
                if(!categoryName.equals("Favourites")){
                    heartImg.setImageResource(R.drawable.ic_sad_anim);
                    noFavTV.setText(getResources().getString(R.string.no_poems_category));
                }
                noFavLayout.setVisibility(View.VISIBLE);

                // Slide the empty-state image up after a short delay
                AnimationHelper animator = ViewAnimations.animate(heartImg);
                animator.translationY(-50F);
                // The reference is read again before each step, and a step is skipped when get
                // returns null, so a view that is gone does not throw. The image rises 50 pixels
                // over 1000 ms, starting 750 ms later and slowing down with factor 1.2.
                Reference viewRef = animator.viewRef;
                View animatedView = (View) viewRef.get();
                if(animatedView != null){
                    animatedView.animate().setStartDelay(750L);
                }
                animator.setDuration(1000L);
                DecelerateInterpolator interpolator = new DecelerateInterpolator(1.2F);
                animatedView = (View) viewRef.get();
                if(animatedView != null){
                    animatedView.animate().setInterpolator(interpolator);
                }
                animatedView = (View) viewRef.get();
                if(animatedView != null){
                    animatedView.animate().start();
                }
            }

            new Handler().postDelayed(new QuotesLoadTask(this, 1), Analytics.delay);
        } catch (Exception e){
            Analytics.showToast(1, this, getResources().getString(R.string.common_error_otp));
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adHandler != null) {
            adHandler.destroy();
        }

        if (presenter != null){
            presenter.release();
            presenter = null;
        }

        if (MainActivity.popularList != null){
            // Clearing the static list frees the poems held by this screen; the next onCreate
            // creates a fresh one.
            MainActivity.popularList = null;
        }

        if (preferencesHelper != null){
            SharedPreferences.Editor editor = preferencesHelper.editor;
            editor.putInt("KEY_DOWNLOAD_COUNT", AdManager.clickCount);
            // commit writes synchronously, so the count is stored before the activity goes away.
            editor.commit();
        }

        if(quotesAdapter!=null)
            quotesAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adHandler != null) {
            adHandler.resume();
        }

        PrefsManager.commit();
        // Rows show the favourite changes made in the reader.
        if (quotesAdapter != null) {
            quotesAdapter.notifyDataSetChanged();
        }
        // Reloads the decryption flag each time the screen returns, defaulting to false when it is
        // unset.
        AdManager.useDecryption = preferencesHelper.prefs.getBoolean("USE_DECRYPTION",false);
    }

    @Override
    public void onBackPressed() {
        try{
            if(!AdManager.exitAdEnabled){
                finish();
                return;
            }

            AdManager.prepareExitAd();
            AdManager.showInterstitial(this, true);
        } catch (Exception e){
            finish();
            Analytics.logError(e);
        }
    }
}
