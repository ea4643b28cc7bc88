/*
 * Parcelable that carries an enabled flag, an app-event listener and a second binder to another
 * process. The constructor turns the raw listener binder into an O_2 interface, and writeToParcel
 * turns it back with asBinder, writing the flag first and then the two binders.
 */
package parcel;

import Q4.u_2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.d4_2;

import g2.M_2;
import g2.O_2;

public final class AppEventParcelable extends B2.a_2 {
    public static final Parcelable.Creator<AppEventParcelable> CREATOR = new android.support.v4.media.session.b_2(14);
    public final boolean enabled;
    public final O_2 listener;
    public final IBinder binder;

    public AppEventParcelable(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        O_2 appListener;
        // A null listener binder leaves listener null, and writeToParcel then writes null in its
        // place.
        if (listenerBinder != null) {
            int version = d4_2.p;
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // queryLocalInterface returns an object only when the binder lives in this process; an
            // O_2 found that way is used directly, and any other result gets the binder wrapped in
            // M_2.
            appListener = localInterface instanceof O_2 ? (O_2) localInterface : new M_2(listenerBinder);
        } else {
            appListener = null;
        }
        this.listener = appListener;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = u_2.F(parcel, 20293);
        u_2.H(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface listenerInterface = this.listener;
        u_2.x(parcel, 2, listenerInterface == null ? null : listenerInterface.asBinder());
        u_2.x(parcel, 3, this.binder);
        u_2.G(parcel, start);
    }
}
