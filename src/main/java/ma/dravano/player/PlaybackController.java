/*
 * Plays a queue of tracks with audio advertisements placed between them, and keeps the in-memory
 * queue, current track, position and repeat and shuffle modes in step with PlayerPreferences.
 * Commands such as play, pause, seekTo and skipToNext change local state first and then send an
 * Intent to TrackPlayerService, whose action extra selects what the service does. Before a track
 * starts, playNextOrAdvertisement asks nextAdvertisement whether the play count makes an ad due,
 * and if one is returned it goes to AdvertisementPlayerManager instead of the track. Most queue
 * methods dereference queue, which stays null until restoreState, playQueue or setQueue assigns
 * it.
 */
package ma.dravano.player;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import app.util.NetworkUtils;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.advertisement.AdvertisementRepository;

public class PlaybackController {
    private final Context context;
    private final AdvertisementPlayerManager advertisementPlayerManager;
    private final AdvertisementRepository adProvider;
    private final PlayerTypeStore playerTypeStore;
    private final PlayerPreferences preferences;
    /**
     * HashSet iteration order is unspecified, so listeners are not called in registration order,
     * and a listener added twice is kept once.
     */
    private final Set<PlaybackListener> listeners = new HashSet<>();

    public interface PlaybackListener {
        void onPositionUpdated();

        void onQueueChanged();
    }

    public interface QueueEndListener {
        void onQueueEnded();
    }

    public interface OpenPromptListener {
        void onOpenPrompt();
    }

    private Track currentTrack;
    /**
     * The order in which tracks play; originalQueue holds the order before shuffling and is put
     * back when shuffle is turned off.
     */
    private List<Track> queue;
    private List<Track> originalQueue;
    /**
     * Whole seconds, as getPositionMillis converts it with TimeUnit.SECONDS.
     */
    private int position;
    private int bufferedPosition;
    private boolean playing;
    private int repeatType;
    private boolean shuffle;
    /**
     * Set by setQueue when the list was already shuffled on load, so isShuffleActive reports
     * shuffle before toggleShuffle has set the shuffle flag.
     */
    private boolean shuffleRequested;
    /**
     * Set by seekTo when ads are enabled and the seek leaves position 0, so play still runs the ad
     * check although position is no longer 0.
     */
    private boolean seekPending;
    private boolean ready;
    /**
     * Counts track starts and is compared against the ad frequency; playQueue, reset and
     * clearQueue set it back to 0.
     */
    private int playCount;
    /**
     * Remembers that an ad was due but none could be fetched, so the next track asks again
     * whatever the count.
     */
    private boolean adSkipped = false;
    private QueueEndListener queueEndListener;
    private OpenPromptListener openPromptListener;

    PlaybackController(
            Context context,
            AdvertisementPlayerManager advertisementPlayerManager,
            AdvertisementRepository adProvider,
            PlayerTypeStore playerTypeStore,
            PlayerPreferences preferences
    ) {
        this.context = context;
        this.advertisementPlayerManager = advertisementPlayerManager;
        this.adProvider = adProvider;
        this.playerTypeStore = playerTypeStore;
        this.preferences = preferences;
    }

    /**
     * Reads currentTrack without a null check, so callers need a current track; non-podcast tracks
     * use the cover frequency, and 0 without settings means no audio ad is ever due.
     */
    private int getAdFrequency() {
        int frequency = 0;
        AdvertisementSetting setting = adProvider.getAdvertisementSetting();
        if (setting != null) {
            if (currentTrack.isPodcastTrack()) { // Podcast Audio Ad Frequency
                frequency = setting.getAudioFrequency();
            } else { // Cover Audio Ad Frequency
                frequency = setting.getCoversAudioFrequency();
            }
        }
        return frequency;
    }

    private Advertisement nextAdvertisement() {
        // Returning here before any other step leaves adSkipped unchanged while offline.
        if (!NetworkUtils.isConnected(context)) {
            return null;
        }
        int frequency = getAdFrequency();
        // Example: with frequency 3, counts 3, 6 and 9 make an ad due; testing frequency first
        // keeps a frequency of 0 out of the modulo.
        boolean playAd = frequency != 0 && playCount % frequency == 0;
        Advertisement trackAd = null;
        if (currentTrack.isPodcastTrack() && (playAd || adSkipped)) {
            // Playing Podcast
            trackAd = adProvider.getTrackAdvertisement(currentTrack);
        } else if (currentTrack.isCoverTrack() && (playAd || adSkipped)) {
            // Playing Cover
            QueueInfo queueInfo = preferences.getQueueInfo();
            trackAd = adProvider.getQueueAdvertisement(queueInfo, currentTrack);
        }
        // A due ad that could not be fetched, including for a track that is neither podcast nor
        // cover, sets adSkipped; a fetched ad clears it, and when nothing was due and nothing
        // fetched the flag keeps its value.
        if (trackAd == null && playAd) {
            // Advertisement not ready
            adSkipped = true;
        } else if (trackAd != null) {
            adSkipped = false;
        }
        return trackAd;
    }

    /**
     * Mirrors getNextTrack backwards: repeat-one returns the current track, index 0 wraps to the
     * last entry only under repeat-all, otherwise null. Example: current at index 0 of 4 tracks
     * with repeat-all gives index 3.
     */
    private Track previousTrack() {
        if (isRepeatOne()) {
            return currentTrack;
        }

        if (currentTrack == null || !queue.contains(currentTrack)) {
            return null;
        }

        int pos = queue.indexOf(currentTrack) - 1;

        Track track;
        if (pos < queue.size() && pos >= 0) {
            track = queue.get(pos);
        } else if (isRepeatAll()) {
            track = queue.get(queue.size() - 1);
        } else {
            return null;
        }

        return track;
    }

    private void notifyPositionUpdated() {
        if (!listeners.isEmpty()) {
            for (PlaybackListener listener : listeners) {
                listener.onPositionUpdated();
            }
        }
    }

    private void notifyQueueEnded() {
        if (queueEndListener != null) {
            queueEndListener.onQueueEnded();
        }
    }

    private void sendRepeatAction() {
        Intent shuffle = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 5);
        AppUtils.startServiceQuietly(context, shuffle);
    }

    /**
     * The caller must set the new current track first, because the ad choice reads its type. When
     * an ad is returned, playing is set false and startPlayback is skipped, so playCount is not
     * incremented on that path.
     */
    private void playNextOrAdvertisement() {
        if (advertisementPlayerManager.isAdEnabled()) {
            Advertisement trackAd = getPendingAdvertisement();
            if (trackAd != null) {
                setPlaying(false);
                advertisementPlayerManager.playAdvertisement(trackAd, false);
                return;
            }
        }
        startPlayback();
    }

    private void sendShuffleAction() {
        Intent shuffle = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 6);
        AppUtils.startServiceQuietly(context, shuffle);
    }

    private void notifyQueueChanged() {
        if (!listeners.isEmpty()) {
            for (PlaybackListener listener : listeners) {
                listener.onQueueChanged();
            }
        }
    }

    /**
     * The stored count starts at 1 and rises only when a prompt is shown, so the listener is
     * prompted at counts 1, 2 and 3 and never after; with no listener set the count stays put.
     */
    private void countOpenAndPrompt() {
        int count = preferences.getOpenPlayerCount();
        if (count <= 3 && openPromptListener != null) {
            openPromptListener.onOpenPrompt();
            preferences.setOpenPlayerCount(count + 1);
        }
    }

    private Advertisement getPendingAdvertisement() {
        return nextAdvertisement();
    }

    /**
     * Shuffles in place through a subList view, so the caller's list changes while the current
     * track and those before it keep their order. When current is the last entry, every track
     * before it is shuffled instead. A current track absent from the list gives index -1, which
     * becomes 0, so the whole list is shuffled, as happens when appendToQueue passes a page
     * without the current track.
     */
    private void shuffleRemaining(List<Track> queue, Track current) {
        if (current != null) {
            int index = queue.indexOf(current);
            List<Track> subArray;
            if (index == (queue.size() - 1)) {
                subArray = queue.subList(0, index);
            } else {
                index += 1;
                subArray = queue.subList(index, queue.size());
            }
            Collections.shuffle(subArray);
        }
    }

    public void rewind() {
        // Moves back 15 seconds, with 0 and the track duration passed as bounds to AppUtils.clamp;
        // fastForward below moves 30 seconds forward the same way. Both need a current track.
        int adjustedDuration = AppUtils.clamp(
                getPosition() - 15,
                0, getCurrentTrack().getDuration()
        );
        seekTo(adjustedDuration);
    }

    public void fastForward() {
        int adjustedDuration = AppUtils.clamp(
                getPosition() + 30,
                0, getCurrentTrack().getDuration()
        );
        seekTo(adjustedDuration);
    }

    public void sendFavouriteAction() {
        Intent repeat = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 7);
        AppUtils.startServiceQuietly(context, repeat);
    }

    public void toggleShuffle() {
        int pos = queue.indexOf(currentTrack);
        // Turning shuffle on is refused when the current track is the last one and repeat-all is
        // off, since nothing would follow it to shuffle; the mode is still stored and the service
        // still told.
        if (!shuffle && (pos + 1) >= queue.size() && !isRepeatAll()) {
            shuffle = false;
        } else {
            // A shuffle applied by setQueue is already in effect, so the flag is forced true and
            // the toggle below turns it off, putting originalQueue back.
            if (shuffleRequested) {
                shuffle = true;
            }
            shuffle = !shuffle;
            if (shuffle) {
                // The copy is taken before the remaining tracks are shuffled in place, so it holds
                // the order to return to.
                originalQueue = new ArrayList<>(queue);
                shuffleRemaining(queue, currentTrack);
            } else if (originalQueue != null && !originalQueue.isEmpty()) {
                // Restoring in place keeps the same list object; clearing originalQueue afterwards
                // means a later restore without a new shuffle finds it empty and leaves the queue
                // alone.
                queue.clear();
                queue.addAll(originalQueue);
                originalQueue.clear();
            }
        }
        shuffleRequested = false;
        preferences.setShuffleMode(shuffle);
        sendShuffleAction();
    }

    public void sendStopAction() {
        Intent next = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 4);
        AppUtils.startServiceQuietly(context, next);
    }

    void incrementPlayCount() {
        playCount++;
    }

    public void pause() {
        // An ad counts as playing only when the manager reports both updating and ad mode; then
        // only the ad is paused and the playing flag is left as it was.
        boolean adMode = advertisementPlayerManager.isAdUpdating() && advertisementPlayerManager.isAdModeActive();
        if (adMode) {
            advertisementPlayerManager.pauseAdService();
        } else {
            setPlaying(false);
            // Signal playback to be paused
            Intent playPause = new Intent(context, TrackPlayerService.class)
                    .putExtra("action", 2);
            AppUtils.startServiceSafely(context, playPause);
        }
    }

    public void skipToNext() {
        // Null at the end of the queue without repeat, so nothing happens; under repeat-one the
        // same track starts again through the ad check.
        Track track = getNextTrack();
        if (track != null) {
            setCurrentTrack(track);
            playNextOrAdvertisement();
        }
    }

    void startPlayback() {
        // Each start counts one play and marks the ad finished in AdvertisementPlayerManager,
        // which play consults before trying another ad; this Intent carries no action extra.
        playCount++;
        advertisementPlayerManager.setAdFinished(true);
        setPlaying(true);
        // Signal playback to start
        Intent play = new Intent(context, TrackPlayerService.class);
        AppUtils.startServiceSafely(context, play);
    }

    public boolean isReady() {
        return ready;
    }

    public void skipToPrevious() {
        // Past 10 seconds the current track restarts; within the first 10 seconds playback moves
        // to the previous track.
        if (position > 10) {
            seekTo(0);
        } else {
            Track track = previousTrack();
            if (track != null) {
                setCurrentTrack(track);
                playNextOrAdvertisement();
            }
        }
    }

    public void reset() {
        // Clears stored settings and queue as well as in-memory state, while the in-memory
        // shuffle, repeat and originalQueue values stay as they were.
        preferences.reset();
        queue = Collections.emptyList();
        currentTrack = null;
        playing = false;
        position = 0;
        bufferedPosition = 0;
        seekPending = false;
        playCount = 0;
    }

    public void play() {
        // An ad may run only at the very start of a track or right after a seek from the start.
        // Example: seekTo(30) at position 0 sets seekPending, so the next play still checks for an
        // ad and clears the flag.
        boolean isAdPlayed = (advertisementPlayerManager.isAdEnabled() && getPosition() == 0) || seekPending;
        if (isAdPlayed && !advertisementPlayerManager.isAdFinished()) {
            if (seekPending) {
                seekPending = false;
            }
            // An ad already loaded in ad mode is resumed rather than a new one fetched.
            boolean adMode = advertisementPlayerManager.isAdModeActive() && advertisementPlayerManager.getCurrentAdvertisement() != null;
            if (adMode) {
                advertisementPlayerManager.resumeAdService();
                return;
            } else if (currentTrack != null) {
                Advertisement trackAd = getPendingAdvertisement();
                if (trackAd != null) {
                    setPlaying(false);
                    advertisementPlayerManager.playAdvertisement(trackAd, false);
                    return;
                }
            }
        }
        setPlaying(true);
        // Signal playback to start
        Intent resume = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 3);
        AppUtils.startServiceSafely(context, resume);
    }

    public void cycleRepeatType() {
        // Cycles off (0) to repeat-one (1) to repeat-all (2) and back to off, storing the new type
        // before telling the service.
        repeatType = isRepeatOne() ? 2
                : isRepeatAll() ? 0
                : 1;
        preferences.setTrackRepeatType(repeatType);
        sendRepeatAction();
    }

    public void clearQueue() {
        // Unlike reset, keeps stored settings such as repeat and shuffle, and also clears the
        // advertisement manager's state.
        queue = Collections.emptyList();
        currentTrack = null;
        seekPending = false;
        playCount = 0;
        position = 0;
        bufferedPosition = 0;
        preferences.setQueueInfo((QueueInfo) null);
        preferences.setCurrentTrackStored((Track) null);
        preferences.setTrackQueue((List<Track>) null);
        advertisementPlayerManager.clearAdState();
    }

    void updatePosition(int position, int bufferedPosition) {
        this.position = position;
        updateBufferedPosition(bufferedPosition);
        // Listeners get onPositionUpdated twice per call, once from updateBufferedPosition and
        // once here.
        notifyPositionUpdated();
    }

    public void appendToQueue(List<Track> tracks, QueueInfo queueInfo) {
        // Pages are taken only while the queue size differs from the total that queueInfo reports;
        // tracks must be non-empty because its last entry is recorded as the queue's last track.
        boolean allowAdd = queue.size() != queueInfo.getTotalQueueTrack();
        if (allowAdd) {
            Track last = tracks.get(tracks.size() - 1);
            queueInfo.setLastTrackType(last.getType()); // Update Last Track Type
            queueInfo.setLastTrackId(last.getId()); // Update Last Track Id
            // Under shuffle the page goes unshuffled into originalQueue and is then shuffled on
            // its own before being appended, so entries already queued keep their order.
            if (shuffle) {
                originalQueue.addAll(tracks);
                shuffleRemaining(tracks, currentTrack);
            }
            queue.addAll(tracks);

            preferences.setQueueInfo(queueInfo);
            preferences.setTrackQueue(queue);
            notifyQueueChanged();
        }
    }

    public void setQueue(List<Track> tracks, QueueInfo queueInfo, TrackPlaySource trackPlaySource) {
        if (!tracks.isEmpty()) {
            // The whole list is shuffled here, so the start track is random; shuffleRequested
            // marks this for playQueue and toggleShuffle, and originalQueue keeps the order as
            // loaded.
            shuffleRequested = true;
            originalQueue = new ArrayList<>(tracks);
            queue = new ArrayList<>(tracks);
            Collections.shuffle(queue);
            playQueue(queue, queue.get(0), queueInfo, trackPlaySource);
        }
    }

    public void playQueue(List<? extends Track> tracks, Track next, QueueInfo queueInfo, TrackPlaySource trackPlaySource) {
        // The count restarts when there was no current track or the track type changes, so ad
        // frequency is counted afresh for the new type.
        if (currentTrack == null || currentTrack.getType() != next.getType()) {
            playCount = 0;
        }
        queue = new ArrayList<>(tracks);
        // Only user track and user playlist queues keep a shuffle requested by setQueue; for other
        // queues the request is dropped and the shuffle-mode branch below applies.
        if (!queueInfo.isUserTrackQueue() && !queueInfo.isUserPlaylistTrackQueue()) {
            shuffleRequested = false;
        }
        // With shuffle mode on and no request pending, the incoming order becomes originalQueue
        // and every track after next is shuffled.
        if (!shuffleRequested && shuffle) {
            originalQueue = new ArrayList<>(tracks);
            shuffleRemaining(queue, next);
        }
        // lastTrackType comes from the starting track while lastTrackId comes from the final entry
        // of tracks.
        queueInfo.setLastTrackType(next.getType());
        queueInfo.setLastTrackId(tracks.get(tracks.size() - 1).getId());
        preferences.setQueueInfo(queueInfo);
        preferences.setTrackQueue(queue);
        preferences.setTrackPlaySource(trackPlaySource);
        // Must come before playNextOrAdvertisement, because the ad choice reads currentTrack.
        setCurrentTrack(next);
        notifyQueueEnded();
        playNextOrAdvertisement();
        countOpenAndPrompt();
    }

    public void playTrack(Track track) {
        setCurrentTrack(track);
        playNextOrAdvertisement();
    }

    public void setTrackFavourite(Track track, boolean favourite) {
        // Both the current track and its entry in the queue, matched by equals, are updated, and
        // each is stored separately.
        if (track.equals(currentTrack)) {
            currentTrack.setFavourite(favourite);
            preferences.setCurrentTrackStored(currentTrack);
        }
        int pos = queue.indexOf(track);
        if (pos != -1) { // Track Found
            queue.get(pos).setFavourite(favourite);
            preferences.setTrackQueue(queue);
        }
    }

    public void setQueueEndListener(QueueEndListener queueEndListener) {
        this.queueEndListener = queueEndListener;
    }

    public void setOpenPromptListener(OpenPromptListener openPromptListener) {
        this.openPromptListener = openPromptListener;
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public void setPlaying(boolean playing) {
        // Only an actual change notifies, and through onQueueChanged rather than a position
        // update; starting also sets player type 2, the value isSecondPlayerActive tests.
        if (this.playing != playing) {
            this.playing = playing;
            if (playing) {
                playerTypeStore.setCurrentPlayer(2);
            }
            notifyQueueChanged();
        }
    }

    public boolean isAutoDownload(int type) {
        // Type 2 reads the cover setting; any other type reads the podcast setting.
        return type == 2 ? preferences.isAutoDownloadCover()
                : preferences.isAutoDownloadPodcast();
    }

    public int getCurrentIndex() {
        // Stays -1 when there is no queue, no current track, or the track is not in the queue.
        int index = -1;
        if (queue != null && !queue.isEmpty() && currentTrack != null) {
            index = queue.indexOf(currentTrack);
        }
        return index;
    }

    public void seekTo(int duration) {
        // Computed before updatePosition overwrites position, so it tells whether the seek starts
        // from 0.
        seekPending = advertisementPlayerManager.isAdEnabled() && getPosition() == 0;
        int bufferPosition = getBufferedPosition();
        updatePosition(duration, bufferPosition);
        Intent backward = new Intent(context, TrackPlayerService.class)
                .putExtra("action", 1)
                .putExtra("seek_duration", duration);
        AppUtils.startServiceSafely(context, backward);
    }

    public void setCurrentTrack(Track currentTrack) {
        this.currentTrack = currentTrack;
        // Sets playing directly rather than through setPlaying, so listeners learn of the change
        // once, through notifyQueueChanged below; position and buffer restart at 0.
        playing = true;
        updatePosition(0, 0);
        preferences.setCurrentTrackStored(currentTrack);
        playerTypeStore.setCurrentPlayer(2);
        notifyQueueChanged();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void clearShuffleRequest() {
        shuffleRequested = false;
    }

    void updateBufferedPosition(int bufferPosition) {
        // The buffered position only grows, except that 0 resets it: at 40, an update of 30 is
        // ignored and 0 clears it.
        if (bufferPosition == 0 || this.bufferedPosition < bufferPosition) {
            this.bufferedPosition = bufferPosition;
        }
        notifyPositionUpdated();
    }

    public int getBufferedPosition() {
        return bufferedPosition;
    }

    public int getAdProgress() {
        return advertisementPlayerManager.getAdProgress();
    }

    public int getPosition() {
        return position;
    }

    long getPositionMillis() {
        return TimeUnit.SECONDS.toMillis(position);
    }

    public Advertisement getAdvertisement() {
        return advertisementPlayerManager.getCurrentAdvertisement();
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public int getAdShowDuration() {
        int duration = 0;
        AdvertisementSetting setting = adProvider.getAdvertisementSetting();
        if (setting != null && currentTrack != null) {
            if (currentTrack.isPodcastTrack()) { // Podcast Show Duration
                duration = setting.getImageAdShowDuration();
            } else { // Cover Show Duration
                duration = setting.getCoversImageAdShowDuration();
            }
        }
        return duration;
    }

    public int getImageAdFrequency() {
        int frequency = 0;
        AdvertisementSetting setting = adProvider.getAdvertisementSetting();
        if (currentTrack != null && setting != null) {
            if (currentTrack.isPodcastTrack()) { // Podcast Image Ad Frequency
                frequency = setting.getImageFrequency();
            } else { // Cover Image Ad Frequency
                frequency = setting.getCoversImageFrequency();
            }
        }
        return frequency;
    }

    public Track getLastTrack() {
        if (queue != null && !queue.isEmpty()) {
            return queue.get(queue.size() - 1);
        } else {
            return null;
        }
    }

    public Track getNextTrack() {
        // Example: with 5 tracks and the current one at index 4, repeat-all wraps to index 0,
        // while no repeat returns null.
        if (currentTrack != null && isRepeatOne()) {
            return currentTrack;
        }

        if (currentTrack == null || !queue.contains(currentTrack)) {
            return null;
        }

        int pos = queue.indexOf(currentTrack) + 1;

        Track track;
        if (pos < queue.size()) {
            track = queue.get(pos);
        } else if (isRepeatAll()) {
            track = queue.get(0);
        } else {
            return null;
        }

        return track;
    }

    public int getPlayCount() {
        return playCount;
    }

    public List<Track> getQueue() {
        // Never null, but returns the live list, so callers that change it change the controller's
        // queue.
        return queue == null ? Collections.emptyList() : queue;
    }

    public boolean isAdFinished() {
        return advertisementPlayerManager.isAdFinished();
    }

    public boolean isAdUpdating() {
        return advertisementPlayerManager.isAdUpdating();
    }

    public boolean isCoverTrack() {
        return currentTrack != null && currentTrack.isCoverTrack();
    }

    public boolean isSecondPlayerActive() {
        return playerTypeStore.getCurrentPlayer() == 2;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRepeatAll() {
        return repeatType == 2;
    }

    public boolean isRepeatOne() {
        return repeatType == 1;
    }

    public boolean isShuffleActive() {
        // Also true while a shuffle applied by setQueue has not yet set the shuffle flag.
        return shuffle || shuffleRequested;
    }

    void restoreState() {
        // Loads repeat type, queue, current track and shuffle flag; position, playCount and
        // playing are not assigned here.
        repeatType = preferences.getTrackRepeatType();
        queue = preferences.getTrackQueue();
        currentTrack = preferences.getCurrentTrackStored();
        shuffle = preferences.isShuffleMode();
        // The order before shuffling is not stored: the restored order stands in for it, so that
        // paging under shuffle has an original queue to extend.
        originalQueue = new ArrayList<>(queue);
    }

    public boolean isPlayingCurrent() {
        return advertisementPlayerManager.isAdEnabled() && isPlaying();
    }

    boolean hasPendingAdvertisement() {
        // Calls nextAdvertisement, so even this check can set or clear adSkipped, and it needs a
        // current track.
        return advertisementPlayerManager.isAdEnabled() && nextAdvertisement() != null;
    }
}
