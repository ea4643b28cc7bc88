/*
 * Holds a kind and an untyped target and, when run, acts on the target according to the kind; the
 * caller decides when it runs.
 */
package runnables;

import android.app.Dialog;

import app.callbacks.ArticleCreditClickListener;
import com.galnonia.englishpoems.activities.MainActivity;

/**
 * Delayed follow-ups of a click. Kind 19: the source dialog closes once the source page is open.
 * Kind 21: after the store is opened from the dashboard, the app card is hidden.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only 19 takes this branch, and its target must be an ArticleCreditClickListener whose
        // component is a Dialog; every other kind hides the card.
        if (kind == 19) {
            ((Dialog) ((ArticleCreditClickListener) target).component).dismiss();
        } else {
            // A static call, so the target is not used here.
            MainActivity.hideSquareView();
        }
    }
}
