/*
 * Drives PlaybackController's queue logic under Robolectric with numbered tracks from
 * PlayerTestGraph, and checks the results as plain track ids and as the service intents the
 * controller sends. setUp builds a fresh graph and controller for each test. A second controller
 * built from the same graph shares its preferences, and restoredShuffledQueueTakesNextPage relies
 * on that to read the saved shuffled queue back.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.HashSet;
import java.util.List;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The track queue job: playing a queue, skipping, repeat, shuffle and paging through PlaybackController. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {
    private PlayerTestGraph graph;
    private PlaybackController controller;

    @Before
    public void setUp() {
        graph = new PlayerTestGraph();
        controller = graph.newPlaybackController();
    }

    private void play(List<Track> tracks) {
        // Always starts on the list's first element, so callers must pass a non-empty list, since
        // tracks.get(0) throws on an empty one.
        controller.playQueue(tracks, tracks.get(0), new QueueInfo(QueueInfo.QUEUE_FEED), new TrackPlaySource(1, 1, 1, 1));
    }

    private int currentId() {
        return controller.getCurrentTrack().getId();
    }

    private List<Integer> queueIds() {
        return queueIds(controller);
    }

    /**
     * Static so it can also read the restored controller in restoredShuffledQueueTakesNextPage,
     * not only the field.
     */
    private static List<Integer> queueIds(PlaybackController controller) {
        List<Integer> ids = new java.util.ArrayList<>();
        for (Track track : controller.getQueue()) ids.add(track.getId());
        return ids;
    }

    @Test
    public void playsQueueAndSkipsWithinItsEndsUnderEachRepeatMode() {
        play(PlayerTestGraph.tracks(3));
        assertEquals(1, currentId());
        assertTrue(controller.isPlaying() && controller.isSecondPlayerActive());
        List<Intent> started = graph.startedServices();
        // Checks the newest intent sent so far. startedServices empties its record, so later calls
        // in this test see only new intents.
        assertEquals(TrackPlayerService.class.getName(), started.get(started.size() - 1).getComponent().getClassName());

        controller.skipToPrevious();
        // At the first track with repeat off, previous stays on track 1. The three nexts then go 1
        // to 2 to 3 and stop at 3 instead of passing the end.
        assertEquals(1, currentId());
        controller.skipToNext();
        controller.skipToNext();
        controller.skipToNext();
        assertEquals(3, currentId());

        // Under one, next keeps track 3. Under all, next wraps from 3 to 1 and previous wraps from
        // 1 back to 3.
        controller.cycleRepeatType(); // one
        controller.skipToNext();
        assertEquals(3, currentId());
        controller.cycleRepeatType(); // all
        controller.skipToNext();
        assertEquals(1, currentId());
        controller.skipToPrevious();
        assertEquals(3, currentId());
        controller.cycleRepeatType(); // off
        assertFalse(controller.isRepeatAll() || controller.isRepeatOne());

        // More than 10 s into a track, previous restarts it instead.
        controller.updatePosition(20, 0);
        // Drops the intents sent so far, so get(0) below is the first one skipToPrevious sends.
        graph.startedServices();
        controller.skipToPrevious();
        assertEquals(3, currentId());
        Intent seek = graph.startedServices().get(0);
        // The restart reaches the service as action 1 with seek_duration 0, while the current id
        // stays 3.
        assertEquals(1, seek.getIntExtra("action", -1));
        assertEquals(0, seek.getIntExtra("seek_duration", -1));
    }

    @Test
    public void shuffleKeepsPlayedTrackFirstAndOffRestoresOriginalOrder() {
        play(PlayerTestGraph.tracks(8));
        controller.toggleShuffle();
        assertTrue(controller.isShuffleActive());
        assertEquals(1, (int) queueIds().get(0));
        // Both sets hold separately built Track objects, so this passes only if Track equality
        // matches tracks by value rather than by identity.
        assertEquals(new HashSet<>(PlayerTestGraph.tracks(8)), new HashSet<>(controller.getQueue()));

        controller.toggleShuffle();
        assertFalse(controller.isShuffleActive());
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), queueIds());

        // At the last track without repeat-all there is nothing left to shuffle.
        controller.playTrack(controller.getLastTrack());
        controller.toggleShuffle();
        assertFalse(controller.isShuffleActive());
    }

    @Test
    public void appendAddsPagesAndKeepsOriginalOrderUnderShuffle() {
        List<Track> all = PlayerTestGraph.tracks(6);
        play(all.subList(0, 3));
        controller.toggleShuffle();
        QueueInfo queueInfo = new QueueInfo(QueueInfo.QUEUE_FEED);
        controller.appendToQueue(all.subList(3, 6), queueInfo);
        assertEquals(6, controller.getQueue().size());
        // appendToQueue writes the appended page's last id, 6, into the QueueInfo it is given.
        assertEquals(6, queueInfo.getLastTrackId());

        controller.toggleShuffle();
        // Unshuffling gives 1 to 6, so the page appended while shuffled was also joined to the
        // original order.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 5, 6), queueIds());
    }

    @Test
    public void restoredShuffledQueueTakesNextPage() {
        List<Track> all = PlayerTestGraph.tracks(6);
        play(all.subList(0, 3));
        controller.toggleShuffle();

        // Built from the same graph, this controller reads the shuffled three-track queue the
        // first one saved. After appending and unshuffling, track 1 leads and the appended page
        // sits at positions 3 to 5.
        PlaybackController restored = graph.newPlaybackController();
        assertTrue(restored.isShuffleActive());
        assertEquals(3, restored.getQueue().size());
        restored.appendToQueue(all.subList(3, 6), new QueueInfo(QueueInfo.QUEUE_FEED));
        assertEquals(6, restored.getQueue().size());
        restored.toggleShuffle();
        assertEquals(1, (int) queueIds(restored).get(0));
        assertEquals(java.util.Arrays.asList(4, 5, 6), queueIds(restored).subList(3, 6));
    }
}
