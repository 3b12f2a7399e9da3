/*
 * Holds the video queue and current track, persists them through VideoPreferences, and decides
 * when an advertisement plays before a video. Video mode is player type 4 in the shared
 * PlayerTypeStore. playTrack and setPlaying(true) store it, while an ad started here switches it
 * to 3 through AdvertisementPlayerManager. Ads are spaced by a count of track changes, which grows
 * only when updateTrackChangeCount is called and is compared with a frequency from the
 * advertisement settings. The factory calls restoreState right after construction, and listeners
 * receive vimeo-state, loading and playing callbacks.
 */
package ma.dravano.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util.AppUtils;
import app.util.NetworkUtils;

import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.player.advertisement.AdvertisementRepository;

public final class VideoPlaybackManager {

    private final PlayerTypeStore playerPreferences;
    private final VideoPreferences videoPlayerPreferences;
    private final Context context;
    private final AdvertisementPlayerManager advertisementPlayerManager;
    private final AdvertisementRepository advertisementRepository;
    private final HashSet<VideoStateListener> videoStateListeners;

    private boolean loadingMore;
    private Track currentTrack;
    /**
     * Either the immutable Collections.emptyList() or a list this class or VideoPreferences
     * supplied. Any code that adds to it must copy it first, as appendToQueue does.
     */
    private List<Track> queue;
    /**
     * Kept in the same unit as Track.getDuration, since seekBy clamps it to that value.
     */
    private int playbackPosition;
    /**
     * Only stored for callers. playTrack and reset set it back to 0.
     */
    private int currentProgress;
    /**
     * Set when an ad was due but none was found. The next check then fetches an ad even if the
     * count is not a multiple of the frequency.
     */
    private boolean adPending;
    /**
     * Makes tryPlayAdvertisement consider an ad even when ads are disabled or the position is not
     * 0. It is cleared when used.
     */
    private boolean adRequested;
    private int trackChangeCount;
    /**
     * 0 means no track has been counted, so a current track whose id is 0 looks the same as no
     * track and is never counted.
     */
    private int lastTrackId;
    /**
     * Returned by isPlaying. playTrack sets it, and tryPlayAdvertisement clears it, without
     * notifying anyone, before starting an ad.
     */
    private boolean isStarted;

    public VideoPlaybackManager(@NonNull PlayerTypeStore playerPreferences,
                                @NonNull VideoPreferences videoPlayerPreferences,
                                @NonNull Context context,
                                @NonNull AdvertisementRepository advertisementRepository, @NonNull AdvertisementPlayerManager advertisementPlayerManager) {
        this.playerPreferences = playerPreferences;
        this.videoPlayerPreferences = videoPlayerPreferences;
        this.context = context;
        this.advertisementRepository = advertisementRepository;
        this.advertisementPlayerManager = advertisementPlayerManager;
        videoStateListeners = new HashSet<>();
        queue = Collections.emptyList();
    }

    /**
     * Podcast tracks use getAudioFrequency and all others use getCoversAudioFrequency. The result
     * is 0 when there are no settings or no current track, and findNextAdvertisement treats 0 as
     * never due.
     */
    private int calculateAdFrequency() {
        final AdvertisementSetting as = advertisementRepository.getAdvertisementSetting();
        if (as != null && currentTrack != null) {
            final boolean isPodcast = currentTrack != null && currentTrack.isPodcastTrack();
            final int frequency = isPodcast ? as.getAudioFrequency() : as.getCoversAudioFrequency();
            return frequency;
        }
        return 0;
    }

    /**
     * Returns null without asking the repository when NetworkUtils.isConnected(context) is false or no track is
     * current.
     */
    private @Nullable Advertisement findNextAdvertisement() {
        if (!NetworkUtils.isConnected(context)) return null;
        if (currentTrack == null) return null;
        final int adFrequency = calculateAdFrequency();
        // With frequency 3, an ad is due at counts 0, 3, 6 and so on. A count of 0, as after
        // setQueue, is a multiple of every frequency, so the first check on a new queue is due.
        final boolean isRequired = adFrequency != 0 && trackChangeCount % adFrequency == 0;
        Advertisement advertisement = null;
        // The repository is asked only when an ad is due now or a previously due one was not
        // found.
        if (isRequired || adPending) advertisement = advertisementRepository.getTrackVideoAdvertisement(currentTrack);
        // Example with frequency 3: at count 3 the repository returns null, so pending becomes
        // true. At count 4 the ad is not due, but pending causes another fetch, and if that finds
        // an ad, pending is cleared.
        if (advertisement == null && isRequired) adPending = true;
        else if (advertisement != null) adPending = false;
        return advertisement;
    }

    /**
     * Uses contains and indexOf, which compare with equals, and takes the element after the first
     * match. For queue [A, B, C], current B gives C, while current C, a track not in the queue, or
     * no track gives null.
     */
    private @Nullable Track getNextTrack() {
        if (currentTrack != null) {
            final Track match = queue.contains(currentTrack) ? currentTrack : null;
            if (match != null) {
                final int nextIndex = queue.indexOf(match) + 1;
                if (nextIndex < queue.size()) return queue.get(nextIndex);
            }
        }
        return null;
    }

    private @Nullable Track getPreviousTrack() {
        if (currentTrack != null) {
            final Track match = queue.contains(currentTrack) ? currentTrack : null;
            if (match != null) {
                final int previousIndex = queue.indexOf(match) - 1;
                // indexOf returns 0 when the current track is first, which gives -1 here. The >= 0
                // check then makes the result null.
                if (previousIndex < queue.size() && previousIndex >= 0) return queue.get(previousIndex);
            }
        }
        return null;
    }

    private void notifyVimeoStateChanged() {
        for (VideoStateListener listener : videoStateListeners) listener.onVimeoStateChanged();
    }

    private void notifyPlayingStateChanged() {
        for (VideoStateListener listener : videoStateListeners) listener.onPlayingStateChanged();
    }

    /**
     * Replaces only the queue and current track. Position, progress, counts and queue info stay at
     * their current values.
     */
    public void restoreState() {
        queue = videoPlayerPreferences.getQueue();
        currentTrack = videoPlayerPreferences.getCurrentTrack();
    }

    /**
     * Starting with lastTrackId 0 and a current id of 12, the count becomes 1. Calling again with
     * 12 changes nothing, and moving to id 15 makes it 2.
     */
    public void updateTrackChangeCount() {
        final int currentTrackId = currentTrack != null ? currentTrack.id : 0;
        if (lastTrackId != currentTrackId) {
            lastTrackId = currentTrackId;
            trackChangeCount++;
        }
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Does nothing when lastOrNull returns null for the list, which leaves the queue and the stored
     * info unchanged.
     */
    public void appendToQueue(@NonNull List<? extends Track> tracks, @NonNull QueueInfo queueInfo) {
        final Track track = CollectionsKt.lastOrNull(tracks);
        if (track != null) {
            // The caller's queueInfo is updated in place with the type and id of the last appended
            // track, and that object is what gets saved.
            queueInfo.setLastTrackType(track.getType());
            queueInfo.setLastTrackId(track.getId());
            // The queue is copied into a mutable list first, since after the constructor or reset
            // it is Collections.emptyList().
            queue = new ArrayList<>(queue);
            queue.addAll(tracks);
            videoPlayerPreferences.saveQueueInfo(queueInfo);
            // The whole queue, old and new tracks together, is written again on every append.
            videoPlayerPreferences.saveQueue(queue);
            // Signals through onVimeoStateChanged. The current track and position are left alone.
            notifyVimeoStateChanged();
        }
    }

    public void setQueue(@NonNull List<? extends Track> queue, @NonNull Track currentVideo, int playbackPosition) {
        // Copied, so later changes to the caller's list do not reach this queue.
        this.queue = new ArrayList<>(queue);
        final Track track = CollectionsKt.lastOrNull(this.queue);
        if (track != null) {
            // Resetting the count and last id makes the next findNextAdvertisement see count 0,
            // which is due.
            trackChangeCount = 0;
            lastTrackId = 0;
            // A fresh QueueInfo is built here with argument 1, whereas appendToQueue updates the
            // caller's object.
            final QueueInfo queueInfo = new QueueInfo(1);
            queueInfo.setLastTrackType(track.getType());
            queueInfo.setLastTrackId(track.getId());
            videoPlayerPreferences.saveQueueInfo(queueInfo);
            videoPlayerPreferences.saveQueue(this.queue);
            // If lastOrNull finds no track, the queue is still replaced in memory but nothing is saved
            // and nothing plays.
            playTrack(currentVideo, playbackPosition);
        }
    }

    /**
     * currentVideo need not be in the queue. If it is not, next and previous give null and
     * getCurrentIndex gives -1. The count of track changes is not updated here.
     */
    public void playTrack(@NonNull Track currentVideo, int playbackPosition) {
        this.currentTrack = currentVideo;
        this.isStarted = true;
        setPlaybackPosition(playbackPosition);
        currentProgress = 0;
        videoPlayerPreferences.saveCurrentTrack(currentVideo);
        // Stored before listeners are notified, so onPlayingStateChanged handlers already see
        // isVideoMode as true.
        playerPreferences.setCurrentPlayer(4);
        // Clears the finished mark, so tryPlayAdvertisement can offer an ad for this new track.
        advertisementPlayerManager.setAdFinished(false);
        notifyPlayingStateChanged();
    }

    public void addVideoStateListener(@NonNull VideoStateListener videoStateListener) {
        videoStateListeners.add(videoStateListener);
    }

    /**
     * Acts only on a real change. true also reclaims player type 4, while false leaves the type as
     * it is.
     */
    public void setPlaying(boolean playing) {
        if (isStarted != playing) {
            isStarted = playing;
            if (playing) playerPreferences.setCurrentPlayer(4);
            notifyVimeoStateChanged();
        }
    }

    public void removeVideoStateListener(@NonNull VideoStateListener videoStateListener) {
        videoStateListeners.remove(videoStateListener);
    }

    /**
     * -1 when there is no track, the queue is empty, or the track is not in the queue, since
     * indexOf returns -1 in that case.
     */
    public int getCurrentIndex() {
        if (currentTrack != null && !queue.isEmpty())
            return queue.indexOf(currentTrack);
        else return -1;
    }

    public void setAdRequested(boolean adRequested) {
        this.adRequested = adRequested;
    }

    public void setLoadingMore(boolean loadingMore) {
        // Sends no notification, so callers call notifyLoadingStateChanged themselves when
        // listeners should react.
        this.loadingMore = loadingMore;
    }

    /**
     * Clamps the result to the range 0 to the track duration through AppUtils.clamp. With position 5000, a
     * step of -8000 and duration 60000, the result is 0.
     */
    public void seekBy(int positionMillis) {
        // Without a current track the position stays unchanged, and no listener hears about the
        // new position in either case.
        if (currentTrack != null) {
            playbackPosition = AppUtils.clamp(playbackPosition + positionMillis, 0, currentTrack.getDuration());
        }
    }

    public int getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * Not clamped, unlike seekBy. Any nonzero value here makes tryPlayAdvertisement skip the ad
     * unless one was requested.
     */
    public void setPlaybackPosition(int playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    @Nullable
    public Track getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Returns the live list, which may be the immutable empty list, so callers must not modify it.
     */
    public List<Track> getQueue() {
        return queue;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean hasNextTrack() {
        return getNextTrack() != null;
    }

    public boolean isVideoMode() {
        return playerPreferences.getCurrentPlayer() == 4;
    }

    public boolean isRawVideo() {
        return currentTrack != null && currentTrack.isRawVideo();
    }

    public boolean isVimeoVideo() {
        return currentTrack != null && currentTrack.isVimeoVideo();
    }

    public boolean isPlaying() {
        return isStarted;
    }

    /**
     * Sends pauseAdService (action 2) only while the ad manager's playing flag is set and the
     * player type is 3, and reports whether it sent it.
     */
    public boolean resumeAdvertisement() {
        if (advertisementPlayerManager.isAdUpdating() && advertisementPlayerManager.isAdModeActive()) {
            advertisementPlayerManager.pauseAdService();
            return true;
        } else return false;
    }

    public void notifyLoadingStateChanged() {
        for (VideoStateListener listener : videoStateListeners) listener.onLoadingStateChanged();
    }

    // Returns true when an advertisement was resumed or started instead of the video.
    public boolean tryPlayAdvertisement() {
        // With ads enabled, position 12000 and no request, this is false, so no ad is offered.
        final boolean canPlayAd = (advertisementPlayerManager.isAdEnabled() && playbackPosition == 0) || adRequested;
        // After beginAdBreak marks the ad finished, no ad is offered until playTrack clears the
        // mark.
        if (canPlayAd && !advertisementPlayerManager.isAdFinished()) {
            // The request is used up even if no ad turns out to be available.
            if (adRequested) adRequested = false;
            // An ad that is already in ad mode is resumed with action 3 instead of fetching
            // another one.
            if (advertisementPlayerManager.isAdModeActive() && advertisementPlayerManager.getCurrentAdvertisement() != null) {
                advertisementPlayerManager.resumeAdService();
                return true;
            } else if (currentTrack != null) {
                final Advertisement advertisement = findNextAdvertisement();
                if (advertisement != null) {
                    isStarted = false;
                    // Passed as skipped, so in ad mode isAdSkipped is true and isAdPlaying is
                    // false.
                    advertisementPlayerManager.playAdvertisement(advertisement, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets playing first, which may store type 4 and fire onVimeoStateChanged. It then marks the
     * ad finished, which fires onAdProgressed and onAdFinished on the ad listener.
     */
    public void beginAdBreak() {
        setPlaying(true);
        advertisementPlayerManager.setAdFinished(true);
    }

    public void playNext() {
        final Track nextTrack = getNextTrack();
        if (nextTrack != null) {
            // Nothing happens at the end of the queue. Starting at position 0 keeps the new track
            // eligible for an ad.
            playTrack(nextTrack, 0);
        }
    }

    public void playPrevious() {
        final Track previousTrack = getPreviousTrack();
        if (previousTrack != null) {
            playTrack(previousTrack, 0);
        }
    }

    /**
     * Clears the memory state and the stored state. The queue becomes the immutable empty list,
     * which appendToQueue copies before adding to it.
     */
    public void reset() {
        loadingMore = false;
        queue = Collections.emptyList();
        videoPlayerPreferences.saveQueueInfo(null);
        videoPlayerPreferences.saveCurrentTrack(null);
        videoPlayerPreferences.saveQueue(queue);
        currentTrack = null;
        playbackPosition = 0;
        currentProgress = 0;
        trackChangeCount = 0;
        lastTrackId = 0;
        isStarted = false;
        videoPlayerPreferences.clear();
        // No listener is notified, and the player type in PlayerTypeStore is not changed, so
        // isVideoMode can stay true.
        advertisementPlayerManager.clearAdState();
    }

    /**
     * Callbacks run synchronously inside the methods that fire them.
     */
    public interface VideoStateListener {
        void onVimeoStateChanged();

        void onLoadingStateChanged();

        void onPlayingStateChanged();
    }
}
