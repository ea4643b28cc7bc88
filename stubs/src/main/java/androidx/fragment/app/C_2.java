// Stand-in for AndroidX Fragment androidx.fragment.app.FragmentManager.LaunchedFragmentInfo: the fragment's id (o) and request code (p).
package androidx.fragment.app;

public final class C_2 {
    public String o;
    public int p;
}
