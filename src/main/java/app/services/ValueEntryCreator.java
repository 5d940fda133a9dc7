package app.services;

import android.os.Parcel;
import android.os.Parcelable;

import app.services.d_2;

public final class ValueEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = u1.u_2.y0(parcel);
        String text = null;
        int intValue = 0;
        long longValue = -1L;
        // Each field starts with a header whose low 16 bits hold the field id
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        u1.u_2.v0(parcel, header);
                    }
                    else {
                        longValue = u1.u_2.q0(parcel, header);
                    }
                }
                else {
                    intValue = u1.u_2.p0(parcel, header);
                }
            }
            else {
                text = u1.u_2.q(parcel, header);
            }
        }
        u1.u_2.w(parcel, end);
        return new d_2(text, intValue, longValue);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new d_2[size];
    }
}
