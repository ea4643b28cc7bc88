/*
 * Acts on an image-load result in one of three ways set by mode. In k, modes 0 and 1 put the
 * Bitmap into an AppCompatImageView on the detail or main screen, size its card to
 * AdManager.bannerHeightDp, show the banner layout and log the label. Mode 2, the mode the
 * BitmapCallback constructor sets, passes the Bitmap to that callback and logs a pass. In c, modes
 * 0 and 1 log a failure event, while mode 2 logs a fail and starts a fresh ImageLoadTask on its
 * own executor. The field called activity holds the image view or the callback, not an activity.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import images.ImageHelper;
import tasks.ImageLoadTask;
import utils.AdManager;
import utils.Analytics;
import utils.BitmapCallback;

public final class ImageLoadTarget extends F1.b_2 {
    /**
     * The second constructor takes any int. Values other than 0 and 1 follow the mode 2 branches,
     * which cast activity to BitmapCallback.
     */
    public final int mode;
    /**
     * Holds a BitmapCallback in mode 2 and an AppCompatImageView in modes 0 and 1, and each branch
     * casts it back to that type.
     */
    public final Object activity;
    /**
     * Modes 0 and 1 cast this to DetailArticleActivity and MainActivity, so the host passed in
     * must be of that class.
     */
    public final Context context;
    /**
     * In mode 2 it goes to the ImageLoadTask that is started again; in modes 0 and 1 it is added
     * to the logged event.
     */
    public final String label;

    public ImageLoadTarget(Context context, BitmapCallback bitmapCallback, String label) {
        super(0);
        this.mode = 2;
        this.activity = bitmapCallback;
        this.context = context;
        this.label = label;
    }

    @Override // F1.b_2
    public final void c(Drawable drawable) {
        switch (mode) {
            case 0:
                Analytics.handleLoadFailure();
                DetailArticleActivity detailArticleActivity = (DetailArticleActivity) context;
                Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "MORE_APPS_TILE_BANNER", "DETAIL_IMAGE_FAILED");
                return;
            case 1:
                Analytics.handleLoadFailure();
                MainActivity mainActivity = (MainActivity) context;
                Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "MORE_APPS_TILE_BANNER", "FAILED");
                return;
            default:
                // Logs the image source and server name with a _GLIDE_FAIL suffix, then starts
                // ImageLoadTask code 4 with the same label and callback on a new executor that is
                // shut down after the hand-off.
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_LOAD", ImageHelper.imageSource + "_GLIDE_FAIL");
                bundle.putString("SERVE_NAME", Analytics.serverName(ImageHelper.server) + "_GLIDE_FAIL");
                ImageHelper.logImageLoad(context, bundle);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ImageLoadTask(context, label, (BitmapCallback) activity, 4));
                executor.shutdown();
                return;
        }
    }

    @Override // F1.b_2
    public final void j(Drawable drawable) {
    }

    @Override // F1.b_2
    public final void k(Object obj) {
        // The cast comes before the mode check, so every mode expects a Bitmap.
        Bitmap bitmap = (Bitmap) obj;
        switch (mode) {
            case 0:
                DetailArticleActivity detailArticleActivity = (DetailArticleActivity) context;
                try {
                    ((AppCompatImageView) activity).setImageBitmap(bitmap);
                    // The height is converted from dp with the screen's display metrics, so 50 dp
                    // at density 2.0 gives 100 px. It is written to the same LayoutParams object
                    // that layoutParams refers to, which is then set again on the card.
                    View cardView = (CardView) detailArticleActivity.findViewById(R.id.top_card_view);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                    cardView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdManager.bannerHeightDp, detailArticleActivity.getResources().getDisplayMetrics());
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    cardView.requestLayout();
                    cardView.setLayoutParams(layoutParams);
                    detailArticleActivity.bannerLayout.setVisibility(View.VISIBLE);
                    Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "MORE_APPS_TILE_BANNER", "DETAIL_" + this.label);
                } catch (Exception e) {
                    Analytics.logException(e);
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) context;
                try {
                    ((AppCompatImageView) activity).setImageBitmap(bitmap);
                    // Repeats mode 0 for the main screen's more_apps_card_image and logs the label
                    // without the DETAIL_ prefix.
                    View cardView = (CardView) mainActivity.findViewById(R.id.more_apps_card_image);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                    cardView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdManager.bannerHeightDp, mainActivity.getResources().getDisplayMetrics());
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    cardView.requestLayout();
                    cardView.setLayoutParams(layoutParams);
                    mainActivity.bannerLayout.setVisibility(View.VISIBLE);
                    Analytics.logEvent(mainActivity.analytics, mainActivity.TAG, "MORE_APPS_TILE_BANNER", this.label);
                } catch (Exception e) {
                    Analytics.logException(e);
                }
                return;
            default:
                ((BitmapCallback) activity).onBitmapLoaded(bitmap, ImageHelper.server);
                Bundle bundle = new Bundle();
                bundle.putString("IMAGE_LOAD", ImageHelper.imageSource + "_GLIDE_PASS");
                bundle.putString("SERVE_NAME", Analytics.serverName(ImageHelper.server) + "_GLIDE_PASS");
                ImageHelper.logImageLoad(context, bundle);
                return;
        }
    }

    /**
     * Used for modes 0 and 1: hostActivity becomes context and imageView is stored in activity.
     */
    public ImageLoadTarget(g.j_2 hostActivity, AppCompatImageView imageView, String label, int mode) {
        super(0);
        this.mode = mode;
        this.context = hostActivity;
        this.activity = imageView;
        this.label = label;
    }
}
