// Stand-in for AndroidX AppCompat androidx.appcompat.app.AppCompatActivity (R8 name): N = setSupportActionBar, F = getSupportFragmentManager, y = getOnBackPressedDispatcher.
package g;

import androidx.activity.u_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class j_2 extends AppCompatActivity {
    public final void N(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final FragmentManager F() {
        return r;
    }

    public final u_2 y() {
        return getOnBackPressedDispatcher();
    }
}
