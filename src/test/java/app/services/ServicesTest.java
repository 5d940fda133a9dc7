/*
 * Checks, under Robolectric, three groups of helpers. Two Parcelable creators must rebuild a
 * ConnectionResult and a Feature from parcels those classes wrote. Two byte holders must cache or
 * hand back their arrays. Two resource-id tables must agree with the ids packaged in the app's
 * resource table. The written helper serves the parcel test: it writes an object and rewinds the
 * parcel so that a creator reads from the start.
 */
package app.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;

import java.lang.reflect.Field;

import app.resources.DimensionRes;
import common.CommonResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesTest {

    private static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Without this rewind the creator would begin reading after the written data and find
        // nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelsReadBackIntoTheirObjects() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING, intent, "missing");
        // The rebuilt result must equal the written one, which holds the error code, the pending
        // intent and the message.
        ConnectionResult read = (ConnectionResult) new StatusIntentCreator().createFromParcel(written(result));
        assertEquals(result, read);
        assertEquals("missing", read.getErrorMessage());

        // Only the name and the long version are checked after the round trip.
        Feature feature = new Feature("feature", 3, 7L);
        Feature back = (Feature) new ValueEntryCreator().createFromParcel(written(feature));
        assertEquals("feature", back.getName());
        assertEquals(7L, back.getVersion());
    }

    @Test
    public void bytesAreRebuiltOnceCollected() {
        // A one-element array lets the anonymous subclass count calls to createBytes, since a
        // captured local must be effectively final.
        int[] built = {0};
        LazyBytes lazy = new LazyBytes(new byte[25]) {
            @Override
            public byte[] createBytes() {
                built[0]++;
                return new byte[] {1, 2, 3};
            }
        };
        byte[] bytes = lazy.getBytes();
        // The second read must return the same cached array without building again, so the counter
        // stays at 1.
        assertSame(bytes, lazy.getBytes());
        assertEquals(1, built[0]);
        // What the collector does to a weakly held array nothing else holds.
        lazy.cachedBytes.clear();
        // Clearing the cache forces the next read to build again, which brings the counter to 2.
        assertArrayEquals(new byte[] {1, 2, 3}, lazy.getBytes());
        assertEquals(2, built[0]);

        byte[] whole = new byte[40];
        whole[30] = 9;
        PrefixBytes prefix = new PrefixBytes(whole);
        // assertSame proves that getBytes returns the very array given to the constructor, not a
        // copy.
        assertSame(whole, prefix.getBytes());
    }

    @Test
    public void idTablesNameTheirResourcesInThePackagedTable() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The DimensionRes id must resolve to the same pixel size as the AppCompat R id of the
        // same name.
        assertEquals(resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_content_inset_material),
                resources.getDimensionPixelSize(DimensionRes.abc_action_bar_content_inset_material));
        assertNotNull(resources.getDrawable(CommonResourceIds.common_full_open_on_phone, null));
        // Every name the linked libraries define stands at the table's number.
        for (Class<?> table : new Class<?>[] {DimensionRes.class, CommonResourceIds.class}) {
            for (Field field : table.getFields()) {
                // Fields are looked up by name in the app's package, as dimen for DimensionRes and
                // as drawable for CommonResourceIds. getIdentifier returns 0 for a name with no
                // resource, and such fields are skipped rather than failed.
                int id = resources.getIdentifier(field.getName(), table == DimensionRes.class ? "dimen" : "drawable",
                        RuntimeEnvironment.getApplication().getPackageName());
                if (id != 0) {
                    // getInt(null) reads the static constant, and the field name becomes the
                    // failure message.
                    assertEquals(field.getName(), field.getInt(null), id);
                }
            }
        }
    }
}
