/*
 * Shows a random poem with random colors and font while startup work runs, then opens
 * MainActivity. onCreate reads the ad-consent flag, starts ad setup on a background thread, counts
 * launches, and may copy the local database when the stored version is older. If
 * AdManager.isDatabaseUpdated is true, it saves the version and navigates after splashDelay; when
 * online it shows a progress dialog and starts SplashStartTask on a background thread; when
 * offline it calls navigateToMain directly. navigateToMain finishes this screen and passes
 * splashLoaded on to MainActivity.
 */
package com.galnonia.englishpoems.activities;

import tasks.NavigateTask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks.SplashStartTask;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.englishpoems.R;

import g.j_2;
import app.callbacks.AdsInitTask;

import utils.AdManager;
import utils.Analytics;
import utils.PrefsManager;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//splash screen...
public class SplashScreenActivity extends j_2 {
	
    public Dialog progressDialog = null;
    public TextView quoteView = null;
    public AppCompatImageView backgroundView = null;
    public static final int defaultState = 0;
    /**
     * splashLoaded starts true and turns false only if ad setup throws; its value is passed to
     * MainActivity.
     */
    public boolean isOnline, splashLoaded = true;
    public SplashScreenActivity activity = null;
    public PrefsManager dbHelper=null;
	/**
	 * Milliseconds to wait before NavigateTask runs on the path where the database check passes.
	 */
	public final long splashDelay = 4000;
	public final String screenName = getClass().getSimpleName();
    public FirebaseAnalytics analytics;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.parseColor("#00FFFFFF"));//transparent status bar
        setContentView(R.layout.activity_splash_screen);
		activity = this;
		quoteView = findViewById(R.id.quoteView);
		backgroundView = findViewById(R.id.img_bg);
		isOnline = Analytics.isNetworkAvailable(this);
		analytics = FirebaseAnalytics.getInstance(this);
        //load can request ads or not from db
        dbHelper = PrefsManager.getInstance(getApplicationContext());
        // Defaults to false, so ads are not initialised until the flag has been stored as true.
        AdManager.canRequestAds = dbHelper.prefs.getBoolean("KEY_CAN_REQUEST_ADS",false);
		try {
			final Context context = getApplicationContext();
			try {
                // AdsInitTask runs on its own single thread; shutdown lets that task finish but
                // accepts no new ones.
                ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new AdsInitTask(context, 2));
				executor.shutdown();
			} catch (Exception e) {
				Analytics.logException(e);
			}
		    if (AdManager.canRequestAds) AdManager.initAds(getApplicationContext());
		} catch (Exception e) {
			Analytics.logException(e);
			splashLoaded = false;
		}
		//generate random images and bg color quotes
		final String[] fontNames = {"bebas.otf", "comfortaa.ttf", "limerock.ttf"};
		final String[] quotes = {
        "Secrets Under Trees\n\n" + "Tiny little secrets\n" + "Get buried in the dirt,\n" + "And if they were dug up,\n" + "Someone would probably get hurt,\n" + "So leave them safely there,\n" + "To rot amongst the leaves,\n" + "Admiring instead,\n" + "The truth in summer's green trees.",
        "Someday\n\n" + "Someday you will cry for me\n" + "Like I cried for you.\n" + "Someday you'll miss me\n" + "Like I missed you.\n" + "Someday you'll need me\n" + "Like I needed you.\n" + "Someday you'll love me,\n" + "But I won't love you.",
        "Nothing Gold Can Stay\n\n" + "Nature's first green is gold,\n" + "Her hardest hue to hold.\n" + "Her early leaf's a flower;\n" + "But only so an hour.\n" + "Then leaf subsides to leaf.\n" + "So Eden sank to grief,\n" + "So dawn goes down to day.\n" + "Nothing gold can stay.",
        "Snowflakes\n\n" + "I caught snowflakes\n" + "on my fingertips\n" + "but they melted\n" + "to my dismay.\n" + "I could not hold on\n" + "to something\n" + "that did not want\n" + "to stay.",
        "Winter Lullabies\n\n" + "Winter speaks\n" + "in blusters\n" + "and lullabies fall\n" + "with the snow.\n" + "Some float\n" + "through the air\n" + "like flecks\n" + "of magic,\n" + "and some\n" + "settle like dreams\n" + "that didn't want\n" + "to be caught.",
        "The Strength In You\n\n" + "There is\n" + "a strength in you\n" + "you haven’t even\n" + "begun to find.\n\n" + "And that’s often\n" + "how life works.\n\n" + "You won’t know\n" + "how strong you are\n" + "until the world\n" + "forces you\n" + "to look.",
        "Just The End\n\n" + "I regret the end.\n\n" + "The way we couldn't\n" + "leave one another\n" + "without wounds.\n\n" + "The way we made\n" + "it seem as if\n" + "all the love we shared\n" + "was wasted time.",
        "The Time Between\n\n" + "Somewhere between\n" + "hello and goodbye\n" + "a whole life happened.\n" + "And now, I am left to wonder\n" + "just how long\n" + "I will be\n" + "grieving its death.",
        "Every Day Changes You\n\n" + "every day changes you\n" + "sometimes a lot\n" + "sometimes barely\n" + "but life never stops\n" + "it evolves\n" + "and you are growing\n" + "even when you can’t see it\n" + "you’re doing the best you can"};
		try { //for quote, bg and font, random numbers
			final Random random = new Random();
			final int randomQuoteNumber = random.nextInt(quotes.length);
            final String[] colorsList = AdManager.colorPairs;
            // Gives an index from 0 to 12, so AdManager.colorPairs needs at least 13 entries; a
            // shorter array throws, and the catch leaves the default text, colors and font.
            final int randomColorNumber = random.nextInt(13);
			final int randomFontNumber = random.nextInt(fontNames.length);
			// Each pair is background@text, e.g. "112233@445566" gives background #112233 and text
			// #445566, with "#" added when it is missing. Index 1 is read, so a pair without '@'
			// throws and the font step is skipped.
			final String[] bgTextContent = colorsList[randomColorNumber].split("@");
            final String mQuote = quotes[randomQuoteNumber];
			quoteView.setText(mQuote);
            if (bgTextContent != null && bgTextContent.length > 0) {
				quoteView.setTextColor(Color.parseColor(bgTextContent[1].contains("#") ? bgTextContent[1] : "#" + bgTextContent[1]));
				backgroundView.setBackgroundColor(Color.parseColor(bgTextContent[0].contains("#") ? bgTextContent[0] : "#" + bgTextContent[0]));
			}
			// Fonts load from assets/fonts/; a missing file throws, and only the font change is
			// lost.
			final String fontPath = "fonts/" + fontNames[randomFontNumber];
			Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
            if (typeface != null) quoteView.setTypeface(typeface);
		} catch (Exception e) {
			Analytics.logException(e);
		}
        //count app launches in shared prefs
        int launchCount = dbHelper.prefs.getInt("KEY_APP_LAUNCH_COUNT", 0) + 1;
        SharedPreferences.Editor editor = dbHelper.editor;
        editor.putInt("KEY_APP_LAUNCH_COUNT", launchCount);
        editor.commit();
		getPackageName();
		try{
            PrefsManager prefsManager = PrefsManager.getInstance(getApplicationContext());
            String storedVersion = prefsManager.prefs.getString("VERSION_NAME","1.0");
            // Only the first three characters are parsed, e.g. "1.5.2" becomes 1.5, which lies
            // between 1.0 and 1.8, so the local database is copied; the default "1.0" copies
            // nothing. A stored value shorter than three characters throws and is logged.
            final float version = Float.parseFloat(storedVersion.substring(0,3));
			//latest app version
			final float lastVersion = Float.parseFloat("1.8");
			//copy the local database if the stored version is above 1.0 but older than the latest one
			if (version>1.0 && version<lastVersion) AdManager.copyLocalDatabase(activity);
		} catch (Exception e) {
			Analytics.logException(e);
		}
		try {
			// NavigateTask tagged 24 is posted to a Handler on this thread and runs after 4000 ms.
			if (AdManager.isDatabaseUpdated(getApplicationContext())) {
                saveVersionName();
                new Handler().postDelayed(new NavigateTask(24, this), splashDelay);
                return;
            }
            // When online, the quote is hidden behind a progress dialog and SplashStartTask tagged
            // 0 runs on a background thread.
            if (isOnline) {
                progressDialog = Analytics.showProgressDialog(activity,progressDialog, true,"");
                quoteView.setVisibility(View.GONE);
                getApplicationContext();
                PrefsManager.EmptyCheck();
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new SplashStartTask(this, 0));
                executorService.shutdown();
            }
            else navigateToMain("NO_NETWORK", false);
		} catch (Exception e) {
			Analytics.logException(e);
			// Any failure in these checks still leaves the splash, by navigating with
			// DB_LOCAL_COPY and dbReady false.
			navigateToMain("DB_LOCAL_COPY", false);
		}
	}
	
	//navigate to main activity
	public final void navigateToMain(String calledBy, boolean dbReady) {
		//log the source and navigate
		Intent intent;
		// dbReady true saves the version and logs TRUE; false copies the local database and logs
		// FALSE, so the event value reads, e.g., NO_NETWORK_FALSE.
		try {
			String firebaseKey = "FALSE";
			//save version name
			if (dbReady) {
				saveVersionName();
				firebaseKey = "TRUE";
			} else AdManager.copyLocalDatabase(this);
			// Shows the quote again after the online path hid it.
			quoteView.setVisibility(View.VISIBLE);
			Analytics.logEvent(analytics,screenName,"DB", calledBy+"_"+firebaseKey);
		} catch (Exception e) {
			Analytics.logException(e);
		}
		// Reached even when the steps above threw, so MainActivity still opens after a database
		// failure.
		intent = new Intent(this, MainActivity.class);
		intent.putExtra("KEY_SPLASH_SCREEN_LOADED", splashLoaded);
		startActivity(intent);
		finish();
		// After finish, SplashStartTask tagged 1 is posted to the main thread's queue.
		Handler mainThread = new Handler(Looper.getMainLooper());
		mainThread.post(new SplashStartTask(this, 1));
	}
	
	//save app version name
	public final void saveVersionName() {
        // Writes "1.8" only when the stored name differs, e.g. a stored "1.5" becomes "1.8"; when
        // nothing is stored, the default "1.0" is what gets compared.
        try {
            String appVersion = dbHelper.prefs.getString("VERSION_NAME", "1.0");
            if (!appVersion.equals("1.8")) dbHelper.putString("VERSION_NAME", "1.8");
        } catch (Exception e) {
            Analytics.logException(e);
        }
    }
}
