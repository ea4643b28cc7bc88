// Stand-in for AndroidX Activity androidx.activity.result.ActivityResultCallback: g = onActivityResult.
package androidx.activity.result;

public interface b_2 {
    void g(Object result);
}
