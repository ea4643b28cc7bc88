// Stand-in for Glide com.bumptech.glide.load.Option: the key of a request option.
package n1;

public final class g_2 {
}
