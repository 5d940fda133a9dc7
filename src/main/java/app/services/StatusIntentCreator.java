/*
 * Parcelable creator that reads ConnectionResult fields from a safe-parcel encoded Parcel: version
 * code, status code, pending intent and message, each found by its field id.
 */
package app.services;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusIntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the end position; the loop reads fields until it
        // reaches that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        String message = null;
        // Each field starts with a header whose low 16 bits hold the field id
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = (char) header;
            // Fields may come in any order; a field that is missing keeps its default: 0, or null
            // for the intent and message.
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                statusCode = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                message = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms the read stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // versionCode is not passed on: the public constructor sets it to 1, as writeToParcel does.
        return new ConnectionResult(statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array creation required by Parcelable.Creator.
        return new ConnectionResult[size];
    }
}
