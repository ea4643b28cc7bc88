package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.view.View;

import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.models.MoreApp;

import ui.OnItemClickListener;
import utils.Analytics;

/**
 * App code under a library package. Kind 7: an app of the exit dialog's trending list was tapped:
 * the dialog closes and the app's store page opens.
 */
public final class Ax implements OnItemClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public Ax(int kind, MainActivity activity, Dialog dialog, boolean unused) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        MainActivity a = activity;
        MoreApp app = (MoreApp) item;
        Analytics.clickFeedback(a);
        dialog.dismiss();
        Analytics.openPlayStore(a, app.getPackageName());
        Analytics.logEvent(a.analytics, a.TAG, "TRENDING_APP", "OPEN_" + app.getName());
    }
}
