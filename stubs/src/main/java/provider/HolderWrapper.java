// Stand-in for an unidentified library wrapper around a Holder.
package provider;

public final class HolderWrapper {
    public final Holder holder;

    public HolderWrapper(Holder holder) {
        this.holder = holder;
    }
}
