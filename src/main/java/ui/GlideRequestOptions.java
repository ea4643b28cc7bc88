/*
 * Request options subclass whose overrides call the superclass and cast the result to
 * GlideRequestOptions, which keeps this type through chained calls. GlideRequestManager.v relies
 * on applyOptions to copy any other options object into one of these. f goes through t, clone goes
 * through c_3, and j sets H itself.
 */
package ui;

import android.content.res.Resources;

public final class GlideRequestOptions extends E1.f_2 {
    @Override // E1.a_2
    public final E1.a_2 A() {
        return (GlideRequestOptions) super.A();
    }

    public final GlideRequestOptions applyOptions(E1.a_2 options) {
        // Does the same as a but returns the narrowed type, so callers such as
        // GlideRequestManager.v need no cast; the cast throws ClassCastException if super.a
        // returns another class.
        return (GlideRequestOptions) super.a(options);
    }

    @Override // E1.a_2
    public final E1.a_2 a(E1.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override // E1.a_2
    public final E1.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override // E1.a_2
    public final E1.a_2 c_3() {
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    public final Object clone() {
        // clone returns the result of c_3 instead of calling Object.clone.
        return (GlideRequestOptions) super.c_3();
    }

    @Override // E1.a_2
    public final E1.a_2 d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override // E1.a_2
    public final E1.a_2 e(p1.l_2 policy) {
        return (GlideRequestOptions) super.e(policy);
    }

    @Override // E1.a_2
    public final E1.a_2 f(w1.n_2 strategy) {
        // The strategy becomes the value of the option w1.n_2.g through t, whose override does the
        // cast.
        return (GlideRequestOptions) t(w1.n_2.g, strategy);
    }

    @Override // E1.a_2
    public final E1.a_2 g(int value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override // E1.a_2
    public final E1.a_2 j() {
        // H is set directly and this is returned, with no call to the superclass j.
        this.H = true;
        return this;
    }

    @Override // E1.a_2
    public final E1.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override // E1.a_2
    public final E1.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override // E1.a_2
    public final E1.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override // E1.a_2
    public final E1.a_2 o(int first, int second) {
        return (GlideRequestOptions) super.o(first, second);
    }

    @Override // E1.a_2
    public final E1.a_2 p(int value) {
        return (GlideRequestOptions) super.p(value);
    }

    @Override // E1.a_2
    public final E1.a_2 q() {
        return (GlideRequestOptions) super.q();
    }

    @Override // E1.a_2
    public final E1.a_2 t(n1.g_2 option, Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @Override // E1.a_2
    public final E1.a_2 u(n1.e_2 key) {
        return (GlideRequestOptions) super.u(key);
    }

    @Override // E1.a_2
    public final E1.a_2 v() {
        return (GlideRequestOptions) super.v();
    }

    @Override // E1.a_2
    public final E1.a_2 w(Resources.Theme theme) {
        return (GlideRequestOptions) super.w(theme);
    }
}
