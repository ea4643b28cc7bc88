// Stand-in for AndroidX Fragment androidx.fragment.app.FragmentManager (R8 name): adds the launched-for-result queue (C) and fragment store (c).
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayDeque;

import app.dispatch.FragmentRegistry;

public final class F_2 extends FragmentManager {
    public final ArrayDeque<C_2> C = new ArrayDeque<>();
    public FragmentRegistry c;

    public F_2(Activity activity) {
        super(activity);
    }
}
