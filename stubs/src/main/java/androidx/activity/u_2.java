// Stand-in for AndroidX Activity androidx.activity.OnBackPressedDispatcher: hands Back to the newest enabled callback, else to the activity.
package androidx.activity;

import java.util.ArrayList;

public final class u_2 {
    private final Runnable fallback;
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public u_2(Runnable fallback) {
        this.fallback = fallback;
    }

    // addCallback
    public void b(OnBackPressedCallback callback) {
        // Callbacks stay for good, since nothing here removes them, while AndroidX lets a callback
        // remove itself.
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
