/*
 * Glide request builder subclass whose overrides call the matching superclass method and cast the
 * result back to GlideRequestBuilder, so chained option calls keep this static type. A few
 * overrides take another route: K and L go through M, f goes through t, clone and c_3 go through
 * F_4, and j sets H itself. GlideRequestManager creates these builders.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override // E1.a_2
    public final E1.a_2 A() {
        // Each cast like this one throws ClassCastException if the superclass result is not a
        // GlideRequestBuilder.
        return (GlideRequestBuilder) super.A();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder B(E1.e_2 callback) {
        return (GlideRequestBuilder) super.B(callback);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder C_4(E1.a_2 options) {
        return (GlideRequestBuilder) super.C_4(options);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder F_4() {
        return (GlideRequestBuilder) super.F_4();
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder I(Uri uri) {
        return (GlideRequestBuilder) super.I(uri);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder J(Integer num) {
        return (GlideRequestBuilder) super.J(num);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder K(Object obj) {
        // Both K and L hand their argument to M instead of to the superclass K or L.
        return (GlideRequestBuilder) M(obj);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public final RequestBuilder L(String str) {
        return (GlideRequestBuilder) M(str);
    }

    public final GlideRequestBuilder withDefaultDownsample() {
        // Applies e with the fixed value p1.l_2.b, which is the same call as e(p1.l_2.b) below,
        // and returns the narrowed type so callers need no cast.
        return (GlideRequestBuilder) super.e(p1.l_2.b);
    }

    @Override // E1.a_2
    public final E1.a_2 a(E1.a_2 options) {
        return (GlideRequestBuilder) super.C_4(options);
    }

    @Override // E1.a_2
    public final E1.a_2 c_3() {
        return (GlideRequestBuilder) super.F_4();
    }

    @Override
    public final Object clone() {
        // clone does not call Object.clone; it returns whatever F_4 returns, exactly as c_3 does.
        return (GlideRequestBuilder) super.F_4();
    }

    @Override // E1.a_2
    public final E1.a_2 d(Class cls) {
        return (GlideRequestBuilder) super.d(cls);
    }

    @Override // E1.a_2
    public final E1.a_2 e(p1.l_2 policy) {
        return (GlideRequestBuilder) super.e(policy);
    }

    @Override // E1.a_2
    public final E1.a_2 f(w1.n_2 strategy) {
        // f stores the strategy as the value of the option w1.n_2.g through t, and the t override
        // does the cast.
        return (GlideRequestBuilder) t(w1.n_2.g, strategy);
    }

    @Override // E1.a_2
    public final E1.a_2 g(int value) {
        return (GlideRequestBuilder) super.g(value);
    }

    @Override // E1.a_2
    public final E1.a_2 j() {
        // j sets H directly and returns this without calling the superclass j.
        this.H = true;
        return this;
    }

    @Override // E1.a_2
    public final E1.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override // E1.a_2
    public final E1.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override // E1.a_2
    public final E1.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override // E1.a_2
    public final E1.a_2 o(int first, int second) {
        return (GlideRequestBuilder) super.o(first, second);
    }

    @Override // E1.a_2
    public final E1.a_2 p(int value) {
        return (GlideRequestBuilder) super.p(value);
    }

    @Override // E1.a_2
    public final E1.a_2 q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override // E1.a_2
    public final E1.a_2 t(n1.g_2 option, Object value) {
        return (GlideRequestBuilder) super.t(option, value);
    }

    @Override // E1.a_2
    public final E1.a_2 u(n1.e_2 key) {
        return (GlideRequestBuilder) super.u(key);
    }

    @Override // E1.a_2
    public final E1.a_2 v() {
        return (GlideRequestBuilder) super.v();
    }

    @Override // E1.a_2
    public final E1.a_2 w(Resources.Theme theme) {
        return (GlideRequestBuilder) super.w(theme);
    }

    @Override // E1.a_2
    public final E1.a_2 x() {
        return (GlideRequestBuilder) super.x();
    }

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        // The arguments pass straight to RequestBuilder; GlideRequestManager.a supplies them.
        super(glide, requestManager, transcodeClass, context);
    }
}
