// Stand-in for AndroidX Fragment androidx.fragment.app.BackStackRecord: a fragment transaction run by the framework FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.activity.getFragmentManager().beginTransaction();
    }

    // doAddOp: op 2 (OP_REPLACE) replaces the container's fragment, op 1 (OP_ADD) adds one.
    public void e(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    // commitInternal
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
