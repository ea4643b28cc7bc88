package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.galnonia.englishpoems.activities.MainActivity;

import utils.AdManager;
import utils.Analytics;

/**
 * App code under a library package: Back on the dashboard. Online with an exit banner configured,
 * the banner dialog shows; else the trending apps dialog when there are apps; else the app closes
 * (after an interstitial, when one is loaded).
 */
public final class x_2 extends OnBackPressedCallback {
    public final MainActivity activity;

    public x_2(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        MainActivity a = activity;
        if (!AdManager.bannerConfig.isEmpty() && Analytics.isConnected(a)) {
            a.showExitBanner();
        } else if (MainActivity.moreAppsList != null && !MainActivity.moreAppsList.isEmpty()) {
            a.showTrendingDialog();
        } else {
            AdManager.showInterstitial(a, true);
        }
    }
}
