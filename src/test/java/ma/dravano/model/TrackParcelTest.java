/*
 * Checks that a Track parsed by Gson from JSON survives being written to an Android Parcel through
 * Parceler and read back. The round trip wraps the track, writes it, rewinds the parcel, reads it
 * with this class's loader and unwraps it, then compares the id, title, type, URL, favourite flag,
 * and the nested album and artist ids.
 */
package ma.dravano.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackParcelTest {
    @Test
    public void trackSurvivesAParcelRoundTrip() {
        Track track = new Gson().fromJson("{\"id\":11,\"name\":\"Night Drive\",\"type\":2,\"media_type\":1,"
                + "\"track_url\":\"http://127.0.0.1/media/tone.mp3\",\"isFavourite\":true,"
                + "\"album\":{\"id\":3,\"name\":\"Roads\",\"artist\":{\"id\":9,\"name\":\"Mira\"}}}", Track.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(track), 0);
        // Reading starts at the current position, so the parcel is rewound to 0; otherwise the
        // read would begin after the data just written.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        Track copy = Parcels.unwrap(read);

        assertEquals(11, copy.getId());
        assertEquals("Night Drive", copy.getTitle());
        // The JSON type 2 is expected to match Track.COVER_TRACK.
        assertEquals(Track.COVER_TRACK, copy.type);
        assertEquals("http://127.0.0.1/media/tone.mp3", copy.getTrackUrl());
        assertEquals(true, copy.isFavourite);
        assertEquals(3, copy.getAlbumId());
        assertEquals(9, copy.getArtistId());
        // The Parcelable read back must be the Parceler-built Track$$Parcelable class, not some
        // other wrapper.
        assertSame(Track$$Parcelable.class, read.getClass());
    }
}
