// Stand-in for Glide com.bumptech.glide.request.BaseRequestOptions: placeholder and error drawables; other options are accepted and ignored.
package E1;

import android.content.res.Resources;

public class a_2 implements Cloneable {
    // isLocked
    public boolean H;
    public int placeholderId;
    public int errorId;

    // apply(BaseRequestOptions)
    public a_2 a(a_2 other) {
        if (other.placeholderId != 0) {
            placeholderId = other.placeholderId;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        return this;
    }

    // error(int)
    public a_2 g(int resourceId) {
        errorId = resourceId;
        return this;
    }

    // placeholder(int)
    public a_2 p(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    // clone(): an unlocked copy
    public a_2 c_3() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.H = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object clone() {
        return c_3();
    }

    // lock()
    public a_2 j() {
        // H only records the lock: g and p still change a locked object, unlike Glide, which
        // throws IllegalStateException on any change to locked options.
        H = true;
        return this;
    }

    // autoClone()
    public a_2 b() {
        // Unlike Glide's autoClone, later changes are not redirected to a copy.
        return this;
    }

    // decode(Class)
    public a_2 d(Class resourceClass) {
        return this;
    }

    // diskCacheStrategy(DiskCacheStrategy): no disk cache here.
    public a_2 e(p1.l_2 strategy) {
        return this;
    }

    // downsample(DownsampleStrategy)
    public a_2 f(w1.n_2 strategy) {
        return t(w1.n_2.g, strategy);
    }

    // optionalCenterCrop(), optionalCenterInside(), optionalFitCenter(): bitmaps are shown as decoded.
    public a_2 k() {
        return this;
    }

    public a_2 l() {
        return this;
    }

    public a_2 m() {
        return this;
    }

    // override(width, height): bitmaps keep their decoded size.
    public a_2 o(int width, int height) {
        return this;
    }

    // set(Option, value)
    public a_2 t(n1.g_2 option, Object value) {
        return this;
    }

    // signature(Key)
    public a_2 u(n1.e_2 key) {
        return this;
    }

    // theme(Theme)
    public a_2 w(Resources.Theme theme) {
        return this;
    }

    // Unresolved no-argument options (dontAnimate and the like): no effect here.
    public a_2 A() {
        return this;
    }

    public a_2 q() {
        return this;
    }

    public a_2 v() {
        return this;
    }

    public a_2 x() {
        return this;
    }
}
