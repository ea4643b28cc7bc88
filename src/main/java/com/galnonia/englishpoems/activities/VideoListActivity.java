/*
 * Lists videos in a RecyclerView. onCreate prepares ads, an empty videos list and the subscription
 * flag, then picks a source. The JSON string cached in MainActivity.videosJson is parsed and shown
 * at once. Subscribers without that cache get data/videos_info.json fetched on a background thread
 * with a VideoResultCallback, and anyone else only sees the loading dialog closed. parseVideos
 * fills the videos list that showVideos hands to the adapter, so parsing must come first.
 */
package com.galnonia.englishpoems.activities;

import ads.AdController;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.VideoClickHandler;
import app.callbacks.VideoListLoadTask;
import app.callbacks.ClickHandler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.models.VideoItem;

import ui.VideoAdapter;

import loader.VideoResultCallback;

import app.callbacks.BaseActivity;

import utils.AdManager;
import utils.StorageDownloadTask;
import utils.StorageHolder;
import utils.PrefsManager;
import utils.Analytics;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists videos from MainActivity.videosJson when it holds JSON. Otherwise, for subscribers
 * only, the list comes from a storage download.
 */
public class VideoListActivity extends BaseActivity{

    public RecyclerView recyclerView = null;
    public VideoAdapter videosAdapter = null;
    public ArrayList<VideoItem> videos = null;
    public PrefsManager preferencesHelper = null;
    public AdController adHandler;
    public FrameLayout adContainer;
    public FirebaseAnalytics analytics;
    public Dialog loadingDialog;
    /**
     * Taken from the return value of Analytics.checkSubscription; it chooses the download path and
     * the extra delayed task in showVideos.
     */
    public boolean subscribed = false;

    public final String simpleName = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);

        try{
            loadingDialog = Analytics.createDialog(this);

            analytics = FirebaseAnalytics.getInstance(this);
            try{
                adContainer = findViewById(R.id.videos_ad_container);

                // Same ad split as the quotes list: with ads enabled a load task is posted to the
                // container, otherwise a cached native ad is shown.
                if(AdManager.adsEnabled){
                    adHandler = new AdController(this);
                    adContainer.post(new VideoListLoadTask(this, 2));
                } else {
                    loadAd(adContainer);
                }
            } catch(Exception e){
                Analytics.logError(e);
            }

            // Created before any source is chosen, since parseVideos appends to it.
            videos = new ArrayList<>();
            preferencesHelper = PrefsManager.getInstance(this);
            subscribed = Analytics.checkSubscription(this);
        } catch (Exception e){
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }

        try{
            Toolbar toolbar = findViewById(R.id.videos_toolbar);
            toolbar.setTitle(getResources().getString(R.string.common_videos));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new ClickHandler(6, this));
            recyclerView = findViewById(R.id.videos_list_rv);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // A null or empty cache falls through to the subscriber check.
            if(MainActivity.videosJson != null && !MainActivity.videosJson.isEmpty()){
                parseVideos(MainActivity.videosJson);
                showVideos();
            } else if(subscribed){
                VideoResultCallback callback = new VideoResultCallback(27, this);
                com.google.firebase.storage.f_2 storage = StorageHolder.storage;
                // The single-thread executor runs the one download task, and shutdown lets that
                // task finish while refusing new ones, so the thread ends after it.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new StorageDownloadTask("data/videos_info.json", callback, 0));
                executor.shutdown();
            } else{
                // Non-subscribers without cached data get no list, only the dialog closed.
                Analytics.dismiss(loadingDialog);
            }
        } catch (Exception e){
            Analytics.dismiss(loadingDialog);
        }
    }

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
     * Each array element must have the seven keys NAME, TITLE, THUMBNAIL, UPLOADED_ON, DURATION,
     * URL and SUB_URL. getString throws on a missing key, which ends the loop but keeps the items
     * already added. For three complete objects the list gains three items and KEY_VIDEO_COUNT
     * becomes 3. If the second object lacks URL, only the first is kept, the count is not written
     * and the loading dialog is dismissed. Invalid JSON fails in the constructor with nothing
     * added.
     */
    public void parseVideos(String videosJsonArray){
        try{
            JSONArray array = new JSONArray(videosJsonArray);
            for(int i = 0; i < array.length(); i++){
                JSONObject jsonObject = array.getJSONObject(i);
                String name = jsonObject.getString("NAME");
                String title = jsonObject.getString("TITLE");
                String thumbnailUrl = jsonObject.getString("THUMBNAIL");
                String postedDate = jsonObject.getString("UPLOADED_ON");
                String duration = jsonObject.getString("DURATION");
                String videoUrl = jsonObject.getString("URL");
                String subscriptionXmlUrl = jsonObject.getString("SUB_URL");

                VideoItem item = new VideoItem();
                item.setVideoName(name);
                item.setTitle(title);
                item.setUrl(videoUrl);
                item.setThumbnail(thumbnailUrl);
                item.setSubscribeUrl(subscriptionXmlUrl);
                item.setUploadDateTime(postedDate);
                item.setDurationTime(duration);
                videos.add(item);
            }
            if(videos != null && videos.size() > 0){
                // The count is saved only when something was parsed, so an empty array leaves the
                // stored value unchanged.
                SharedPreferences.Editor editor = preferencesHelper.editor;
                editor.putInt("KEY_VIDEO_COUNT", videos.size());
                editor.commit();
            }
        } catch (JSONException e){
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }
    }

    /**
     * Binds the parsed videos and posts VideoListLoadTask 0 after 250 ms, and subscribers also get
     * task 1 after 1500 ms. Errors are logged and close the loading dialog.
     */
    public void showVideos(){
        try{
            videos.size();
            videosAdapter = new VideoAdapter(this, videos);
            recyclerView.setAdapter(videosAdapter);
            // Row taps go to VideoClickHandler with action 2.
            videosAdapter.clickListener = new VideoClickHandler(2, this);
            new Handler().postDelayed(new VideoListLoadTask(this, 0), 250);

            if(subscribed){
                new Handler().postDelayed(new VideoListLoadTask(this, 1), 1500);
            }
        } catch(Exception e){
            Analytics.logError(e);
            Analytics.dismiss(loadingDialog);
        }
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
