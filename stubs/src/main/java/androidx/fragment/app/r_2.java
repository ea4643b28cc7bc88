// Stand-in for AndroidX Fragment androidx.fragment.app.FragmentActivity: a framework Activity holding its fragment manager (r).
package androidx.fragment.app;

import android.app.Activity;

public class r_2 extends Activity {
    public final F_2 r = new F_2(this);
}
