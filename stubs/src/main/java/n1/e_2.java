// Stand-in for Glide com.bumptech.glide.load.Key: a cache signature.
package n1;

public interface e_2 {
}
