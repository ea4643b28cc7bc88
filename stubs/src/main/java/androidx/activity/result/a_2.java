// Stand-in for AndroidX Activity androidx.activity.result.ActivityResult: a result code (o) and its data (p).
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public int o;
    public Intent p;
}
