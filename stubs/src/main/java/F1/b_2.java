// Stand-in for Glide com.bumptech.glide.request.target.CustomTarget: receives the loaded resource or the failure.
package F1;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public b_2(int unused) {
    }

    // onLoadFailed(error drawable)
    public abstract void c(Drawable errorDrawable);

    // onLoadCleared(placeholder)
    public abstract void j(Drawable placeholder);

    // onResourceReady(resource): a Bitmap after asBitmap(), a Drawable otherwise
    public abstract void k(Object resource);
}
