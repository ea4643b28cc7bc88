// Stand-in for Material com.google.android.material.timepicker.TimeModel: the picked time; r = hour (0-23), u = period (0 AM, 1 PM), e = setMinute.
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeModel implements Parcelable {
    public final int format;
    public int r;
    public int u;
    public int minute;

    // format 1 = 24-hour clock, 0 = 12-hour clock
    public TimeModel(int format) {
        this.format = format;
    }

    public void e(int minute) {
        this.minute = minute % 60;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(r);
        dest.writeInt(minute);
        dest.writeInt(u);
        dest.writeInt(format);
    }
}
