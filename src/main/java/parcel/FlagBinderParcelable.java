/*
 * Parcelable carrying only a boolean flag and one binder; writeToParcel writes the flag as int 1
 * or 0 and then the binder, between the u_2.F and u_2.G calls.
 */
package parcel;

import Q4.u_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class FlagBinderParcelable extends B2.a_2 {
    public static final Parcelable.Creator<FlagBinderParcelable> CREATOR = new android.support.v4.media.session.b_2(13);
    public final boolean enabled;
    public final IBinder binder;

    public FlagBinderParcelable(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = u_2.F(parcel, 20293);
        u_2.H(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        u_2.x(parcel, 2, this.binder);
        u_2.G(parcel, start);
    }
}
