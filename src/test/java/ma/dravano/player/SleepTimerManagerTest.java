/*
 * Starts a track queue and then the radio, and each time lets a ten-minute sleep timer run out on
 * the main looper. It checks that the timer returns to OFF, that the active player gets a stop
 * intent and that the listener was called along the way.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.analytics.TrackPlaySource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sleep timer job: when time is up, the current player (tracks or radio) is stopped and the timer turns off. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerManagerTest {

    @Test
    public void firingStopsTheCurrentPlayerAndTurnsTimerOff() {
        PlayerTestGraph graph = new PlayerTestGraph();
        PlaybackController tracks = graph.newPlaybackController();
        RadioPlayerController radio = graph.newRadioPlayerController();
        // The video provider is graph::newVideoPlaybackManager, so each get() builds a new
        // manager.
        SleepTimerManager timer = PlaybackServiceFactory.create(() -> tracks, graph::newVideoPlaybackManager, () -> radio).get();
        // A one-element array so the listener lambda can count.
        int[] notified = {0};
        timer.setSleepTimerListener(() -> notified[0]++);

        tracks.playQueue(PlayerTestGraph.tracks(2), PlayerTestGraph.tracks(1).get(0),
                new QueueInfo(QueueInfo.QUEUE_FEED), new TrackPlaySource(1, 1, 1, 1));
        graph.startedServices();
        timer.setState(SleepTimerOption.TEN_MIN);
        // Runs every main-looper task due within ten minutes and one second, one second past the
        // timer's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        assertEquals(SleepTimerOption.OFF, timer.getState());
        assertFalse(tracks.isPlaying());
        List<Intent> started = graph.startedServices();
        assertEquals(2, started.get(started.size() - 1).getIntExtra("action", 0));

        radio.startRadio();
        graph.startedServices();
        // Reset so that only ticks from the second run count. More than 500 over about 601 s fits
        // one tick a second.
        notified[0] = 0;
        timer.setState(SleepTimerOption.TEN_MIN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        assertEquals(SleepTimerOption.OFF, timer.getState());
        // The radio is stopped with radio_action 3, the value pauseRadio sends in
        // RadioPlayerControllerTest.
        assertEquals(3, graph.startedServices().get(0).getIntExtra("radio_action", 0));
        assertTrue(notified[0] > 500); // about one tick a second
    }
}
