// Stand-in for Google Play services parcel helper: its class-init flag.
package binder;

public final class ParcelCodec {
    public static int flag;
}
