// Stand-in for Glide com.bumptech.glide.request.RequestListener: a load listener (this stand-in reports to targets only).
package E1;

/**
 * Declares no callbacks, unlike Glide's onLoadFailed and onResourceReady.
 */
public interface e_2 {
}
