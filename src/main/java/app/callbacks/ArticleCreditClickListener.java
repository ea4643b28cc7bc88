/*
 * Handles taps for three unrelated screens, with mode choosing the action. Mode 0 closes the
 * article detail credit dialog. Mode 1 opens the current article's source in WebViewActivity and
 * schedules DispatchRunnable 19 with this listener. Every other mode manages a set of color panels
 * in a k5.h dialog. Modes 0 and 1 log their action through Analytics. If the constructor gets
 * objects of other types, the first cast in the branch throws ClassCastException.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnonia.englishpoems.R;
import com.galnonia.englishpoems.activities.DetailArticleActivity;
import com.galnonia.englishpoems.activities.MainActivity;
import com.galnonia.englishpoems.activities.WebViewActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import runnables.DispatchRunnable;
import utils.Analytics;

/**
 * Click handler whose branch is chosen by mode. Each branch casts target and component to
 * different types, so a mode must be paired with the matching objects.
 */
public final class ArticleCreditClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to DetailArticleActivity in modes 0 and 1, and to k5.h in every other mode.
     */
    public final Object target;
    /**
     * Read as a Dialog in mode 0 and as a ColorPanelView in the default mode; mode 1 does not read
     * it.
     */
    public final KeyEvent.Callback component;

    public ArticleCreditClickListener(Object target, KeyEvent.Callback component, int mode) {
        this.mode = mode;
        this.target = target;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects an activity as target and a Dialog as component.
                DetailArticleActivity detailArticleActivity = (DetailArticleActivity) this.target;
                Analytics.clickFeedback(detailArticleActivity.context);
                ((Dialog) this.component).dismiss();
                Analytics.logEvent(detailArticleActivity.analytics, detailArticleActivity.logTag, "DETAIL_ARTICLE", "CREDIT_DIALOG_CLOSE");
                return;
            case 1:
                DetailArticleActivity detailArticleActivity2 = (DetailArticleActivity) this.target;
                Analytics.clickFeedback(detailArticleActivity2.context);
                Intent intent = new Intent(detailArticleActivity2.context, WebViewActivity.class);
                // Nothing here catches exceptions, so MainActivity.currentStory must be non-null
                // when this button is tapped.
                intent.putExtra("SOURCE_URL", MainActivity.currentStory.getSrc());
                intent.putExtra("SOURCE_TITLE", MainActivity.currentStory.getTitle());
                intent.putExtra("SHOW_SOURCE", true);
                detailArticleActivity2.startActivity(intent);
                // Handler() uses the calling thread's looper, so DispatchRunnable 19 runs on the
                // UI thread 1000 ms after startActivity.
                new Handler().postDelayed(new DispatchRunnable(19, this), 1000L);
                // The event is logged as soon as the runnable is posted, not after it runs.
                Analytics.logEvent(detailArticleActivity2.analytics, detailArticleActivity2.logTag, "DETAIL_ARTICLE", "CREDIT_OPEN_SOURCE");
                return;
            default:
                // A panel tagged true is the one already selected. Tapping it again takes this
                // branch instead of reselecting.
                boolean tagged = view.getTag() instanceof Boolean;
                k5.h dialog = (k5.h) this.target;
                // The instanceof check guards the cast: an untagged panel, whose getTag is null,
                // counts as not selected.
                if (tagged && ((Boolean) view.getTag()).booleanValue()) {
                    k5.h.m0(dialog, dialog.B0);
                    dialog.i0(false, false);
                    return;
                }
                // The color is read from the ColorPanelView passed as component, not from the
                // tapped view.
                dialog.B0 = ((ColorPanelView) this.component).getColor();
                k5.e_2 adapter = dialog.F0;
                adapter.c = -1;
                adapter.notifyDataSetChanged();
                // Every child is visited, so the check and tag are reset on all panels, not only
                // on the one selected before. Each child must be a FrameLayout holding both views,
                // or the cast throws.
                for (int i = 0; i < dialog.G0.getChildCount(); i++) {
                    ColorPanelView colorPanelView = (ColorPanelView) ((FrameLayout) dialog.G0.getChildAt(i)).findViewById(R.id.cpv_color_panel_view);
                    ImageView imageView = (ImageView) ((FrameLayout) dialog.G0.getChildAt(i)).findViewById(R.id.cpv_color_image_view);
                    // Only the tapped panel gets the check drawable. Resource 0 clears it from the
                    // others.
                    imageView.setImageResource(colorPanelView == view ? R.drawable.cpv_preset_checked : 0);
                    // The check is tinted opaque black (0xFF000000) when the tapped
                    // panel's I.a_2.c value is at least 0.65, or when a panel's alpha is 165 or
                    // lower. For example, alpha 128 is always tinted.
                    if ((colorPanelView != view || I.a_2.c(colorPanelView.getColor()) < 0.65d) && Color.alpha(colorPanelView.getColor()) > 165) {
                        // For example, an opaque panel (alpha 255) that was not tapped meets this
                        // condition, so any earlier tint is removed from it.
                        imageView.setColorFilter(null);
                    } else {
                        // SRC_IN keeps the check drawable's shape and paints it solid black.
                        imageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    }
                    // Tags are rewritten on every tap, so only the tapped panel carries true
                    // afterwards.
                    colorPanelView.setTag(Boolean.valueOf(colorPanelView == view));
                }
                return;
        }
    }
}
