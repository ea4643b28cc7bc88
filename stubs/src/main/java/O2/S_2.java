// Stand-in for Google UMP (obfuscated) lazy provider: hands out the ConsentInformation.
package O2;

public final class S_2 {
    private final X_2 info;

    S_2(X_2 info) {
        this.info = info;
    }

    public X_2 a_4() {
        return info;
    }
}
