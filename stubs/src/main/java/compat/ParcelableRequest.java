// Stand-in for Google Play services TelemetryData: a request written to a Parcel.
package compat;

import android.os.Parcelable;

public interface ParcelableRequest extends Parcelable {
}
