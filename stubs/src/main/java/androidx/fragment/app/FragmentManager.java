// Stand-in for AndroidX Fragment androidx.fragment.app.FragmentManager: the activity's framework FragmentManager behind the AndroidX type.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    // executePendingTransactions
    public void M() {
        activity.getFragmentManager().executePendingTransactions();
    }
}
