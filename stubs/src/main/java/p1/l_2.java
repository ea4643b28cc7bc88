// Stand-in for Glide com.bumptech.glide.load.engine.DiskCacheStrategy: the strategies the app names (no disk cache here).
package p1;

public final class l_2 {
    public static final l_2 b = new l_2();
    public static final l_2 d = new l_2();

    private l_2() {
    }
}
