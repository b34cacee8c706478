/*
 * Builds a time slot from push JSON and checks that its day, start and end survive a Parcel round
 * trip. It also checks that start and end fall back to 0 when the JSON leaves them out.
 */
package com.obvizo.v2.core.geopush;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeopushTimeSlotsTest {

    @Test
    public void timeSlotFromThePushJsonSurvivesAParcel() throws Exception {
        GeopushTimeSlots slot = new GeopushTimeSlots(new JSONObject("{\"day\":3,\"start\":830,\"end\":1745}"));
        Parcel parcel = Parcel.obtain();
        slot.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first written field instead
        // of from past the end.
        parcel.setDataPosition(0);

        GeopushTimeSlots copy = GeopushTimeSlots.CREATOR.createFromParcel(parcel);
        assertEquals(3, copy.getDay());
        assertEquals(830, copy.getStart());
        assertEquals(1745, copy.getEnd());

        GeopushTimeSlots missing = new GeopushTimeSlots(new JSONObject("{\"day\":1}"));
        assertEquals(0, missing.getStart());
        assertEquals(0, missing.getEnd());
    }
}
