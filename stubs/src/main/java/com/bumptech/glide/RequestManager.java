// Stand-in for Glide com.bumptech.glide.RequestManager: starts RequestBuilders for one activity with its default options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class RequestManager {
    public final Glide o;
    public final Context p;
    // Default options every new builder starts from.
    E1.f_2 n;

    /**
     * Lifecycle and tree node are ignored, so requests are never paused or cleared with the
     * activity, unlike Glide.
     */
    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.o = glide;
        this.p = context;
        v(new E1.f_2());
    }

    // as(Class)
    public RequestBuilder a(Class resourceClass) {
        return new RequestBuilder(o, this, resourceClass, p);
    }

    // asBitmap()
    public RequestBuilder f() {
        return a(Bitmap.class);
    }

    // asBitmap(), under the name MainActivity calls
    public RequestBuilder x() {
        return f();
    }

    // asDrawable()
    public RequestBuilder m() {
        return a(Drawable.class);
    }

    public RequestBuilder p(Uri uri) {
        return m().I(uri);
    }

    // load(StorageReference)
    public RequestBuilder q(com.google.firebase.storage.f_2 reference) {
        return m().K(reference);
    }

    public RequestBuilder r(Integer resourceId) {
        return m().J(resourceId);
    }

    public RequestBuilder s(String path) {
        return m().L(path);
    }

    // setRequestOptions(RequestOptions)
    public void v(E1.f_2 options) {
        n = (E1.f_2) options.c_3();
    }
}
