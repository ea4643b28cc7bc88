// Stand-in for Glide com.bumptech.glide.request.target.PreloadTarget: loads into the memory cache and drops the result.
package F1;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class d_2 extends b_2 {
    public d_2(RequestManager requestManager) {
        super(0);
    }

    @Override
    public void c(Drawable errorDrawable) {
    }

    @Override
    public void j(Drawable placeholder) {
    }

    /**
     * Unlike Glide, never clears itself after loading.
     */
    @Override
    public void k(Object resource) {
    }
}
