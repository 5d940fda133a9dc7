package app.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ValueEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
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
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                }
                else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            }
            else {
                text = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(text, intValue, longValue);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new Feature[size];
    }
}
