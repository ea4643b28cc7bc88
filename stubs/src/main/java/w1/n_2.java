// Stand-in for Glide com.bumptech.glide.load.resource.bitmap.DownsampleStrategy: holds the downsample option key.
package w1;

public final class n_2 {
    // OPTION
    public static final n1.g_2 g = new n1.g_2();
}
