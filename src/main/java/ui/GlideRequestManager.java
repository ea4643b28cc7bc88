/*
 * RequestManager subclass that makes its request builders GlideRequestBuilder instances and its
 * default options GlideRequestOptions. a builds the GlideRequestBuilder, m calls a directly for
 * Drawable, the other builder methods cast the superclass result, and v converts options of any
 * other class before storing them.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideRequestManager extends RequestManager {
    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder a(Class cls) {
        // o and p sit where the GlideRequestBuilder constructor expects the Glide instance and the
        // Context.
        return new GlideRequestBuilder(this.o, this, cls, this.p);
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder m() {
        return (GlideRequestBuilder) a(Drawable.class);
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder p(Uri uri) {
        return (GlideRequestBuilder) super.p(uri);
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder q(com.google.firebase.storage.f_2 reference) {
        return (GlideRequestBuilder) super.q(reference);
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder r(Integer num) {
        return (GlideRequestBuilder) super.r(num);
    }

    @Override // com.bumptech.glide.RequestManager
    public final RequestBuilder s(String str) {
        return (GlideRequestBuilder) super.s(str);
    }

    @Override // com.bumptech.glide.RequestManager
    public final void v(E1.f_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.v(options);
        } else {
            // Options of another class are copied onto a fresh GlideRequestOptions through
            // applyOptions, so the superclass always receives a GlideRequestOptions.
            super.v(new GlideRequestOptions().applyOptions(options));
        }
    }

    public final GlideRequestBuilder asDrawableRequest() {
        // Makes the same call as f but returns the narrowed type, so callers need no cast.
        return (GlideRequestBuilder) super.f();
    }

    public GlideRequestManager(Glide imageManager, Lifecycle fullLifecycle, RequestManagerTreeNode treeLifecycle, Context context) {
        super(imageManager, fullLifecycle, treeLifecycle, context);
    }
}
