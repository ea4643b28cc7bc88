// Stand-in for AndroidX Fragment androidx.fragment.app.Fragment: a framework Fragment under the R8 names.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

public class p_2 extends android.app.Fragment {
    // onActivityResult
    public void J(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    // setArguments
    public void f0(Bundle args) {
        setArguments(args);
    }
}
