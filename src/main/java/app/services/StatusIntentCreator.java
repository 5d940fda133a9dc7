package app.services;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.services.b_2;

public final class StatusIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = u1.u_2.y0(parcel);
        int first = 0;
        int second = 0;
        PendingIntent pendingIntent = null;
        String text = null;
        // Each field starts with a header whose low 16 bits hold the field id
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Example: header 0x00080003 casts to 3, so a PendingIntent is read next.
            int fieldId = (char) header;
            if (fieldId == 1) {
                first = u1.u_2.p0(parcel, header);
            } else if (fieldId == 2) {
                second = u1.u_2.p0(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = u1.u_2.p(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                u1.u_2.v0(parcel, header);
            } else {
                text = u1.u_2.q(parcel, header);
            }
        }
        u1.u_2.w(parcel, end);
        return new b_2(first, second, pendingIntent, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new b_2[size];
    }
}
