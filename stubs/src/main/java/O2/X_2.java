// Stand-in for Google UMP (obfuscated) ConsentInformation: no consent is ever given, so ads may never be requested.
package O2;

public final class X_2 {
    public final c_2 b;
    public final Object c = new Object();
    // Set once an info update was requested.
    public boolean d;

    X_2(c_2 registry) {
        this.b = registry;
    }

    // canRequestAds()
    public boolean a() {
        return false;
    }
}
