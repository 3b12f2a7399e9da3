/*
 * Picks advertisements for playback contexts by matching their segment targets, and keeps the
 * advertisement catalogue current. Each public getter builds an AdvertisementSource from a type
 * code and a SegmentSource list. fetchAdvertisement looks that source up in a cache of
 * ShuffledAdQueue objects and, on a miss, builds a queue by filtering the current
 * AdvertisementInfo. register and unregister count active contexts: the first one starts an
 * immediate fetch plus a repeating refresh, and removing the last one stops it. A refresh that
 * brings different content replaces the info, empties the cache, persists the info and posts a
 * CHANGED event.
 */
package ma.dravano.player.advertisement;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementInfo;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.rest.LuxeServices;
import org.greenrobot.eventbus.EventBus;

public final class AdvertisementRepository {

    private final LuxeServices luxeServices;
    private final AdvertisementPreferences advertisementPreferences;
    private final EventBus eventBus;
    private final app.scheduler.Scheduler executor;
    private final Gson gson;
    /**
     * Keyed by value equality of AdvertisementSource, so requests built from equal type codes and
     * equal segment lists share one queue; emptied on each content change so later lookups rebuild
     * from the new info.
     */
    private final HashMap<AdvertisementSource, ShuffledAdQueue> cache = new HashMap();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A set, so registering the same context twice counts once and a single unregister removes it.
     */
    private final HashSet<Context> activeContexts = new HashSet();
    /**
     * Null until restored from preferences or fetched; while null no queue can be built, so every
     * ad getter and getAdvertisementSetting return null.
     */
    private AdvertisementInfo advertisementInfo;
    // Reloads the advertisement info and schedules itself again every three minutes.
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshAdvertisementInfo();
            executor.postDelayed(this, 180000L);
        }
    };
    /**
     * Defaults to false, so Vimeo video ads are withheld until setAllowVimeoAds(true) is called.
     */
    private boolean allowVimeoAds;

    /**
     * Collects the ads whose type code fits the source's code and whose segments target one of its
     * SegmentSources; returns null instead of an empty queue so getOrBuildQueue caches nothing and
     * retries on the next request.
     */
    private final ShuffledAdQueue buildQueue(AdvertisementSource advertisementSource) {
        if (this.advertisementInfo == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        AdvertisementInfo currentInfo = this.advertisementInfo;
        for (Advertisement advertisement : currentInfo.getAdvertisements()) {
            boolean matchesFeed = false;
            // Type compatibility: source code 1 takes ad code 1, source code 2 takes ad codes 2
            // and 3, and source code 3 takes ad codes 1 and 3, so an ad with code 3 can appear in
            // two kinds of queue.
            boolean matchesAudio = advertisementSource.getAdvertisementType() == 1 && advertisement.getType() == 1;
            boolean matchesVideo = advertisementSource.getAdvertisementType() == 2 && (advertisement.getType() == 2 || advertisement.getType() == 3);
            if (advertisementSource.getAdvertisementType() == 3 && (advertisement.getType() == 1 || advertisement.getType() == 3)) {
                matchesFeed = true;
            }
            if (matchesAudio || matchesVideo || matchesFeed) {
                // The advertisement is added once for every segment that targets one of the sources.
                for (Advertisement.Segment segment : advertisement.getSegments()) {
                    Iterator<SegmentSource> it = advertisementSource.getSegmentSources().iterator();
                    boolean matched = false;
                    while (true) {
                        if (it.hasNext()) {
                            SegmentSource next = it.next();
                            // A segment matches when its segment_type equals the source's segment
                            // name and it is either marked everywhere or lists the source's item
                            // id; for example, source ("covers_albums", 9) matches a covers_albums
                            // segment with item ids [4, 9].
                            if (Objects.equals(next.getSegment(), segment.getSegment_type()) && (segment.isEverywhere() || segment.getItemIds().contains(next.getSegmentItemId()))) {
                                matched = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (matched) {
                        arrayList.add(advertisement);
                    }
                }
            }
        }
        if (!arrayList.isEmpty()) {
            return new ShuffledAdQueue(arrayList);
        }
        return null;
    }

    /**
     * Synchronized on the repository, the same lock the refresh callback takes while swapping the
     * info and clearing the cache, so once the cache is cleared it only receives queues built from
     * the new info.
     */
    private final synchronized ShuffledAdQueue getOrBuildQueue(AdvertisementSource advertisementSource) {
        ShuffledAdQueue shuffledAdQueue = this.cache.get(advertisementSource);
        if (shuffledAdQueue != null) {
            return shuffledAdQueue;
        }
        ShuffledAdQueue buildQueue = buildQueue(advertisementSource);
        if (buildQueue != null) {
            this.cache.put(advertisementSource, buildQueue);
        }
        return buildQueue;
    }

    /**
     * Builds a queue's segment list from the track, playlist, album and artist ids, skipping
     * zeros; track 5, playlist 0, album 9, artist 0 gives [covers 5, covers_albums 9]. The fixed
     * order matters because list equality, and so the cache key, depends on order.
     */
    private final List<SegmentSource> queueSegmentSources(QueueInfo queueInfo, Track track) {
        ArrayList arrayList = new ArrayList();
        int playlistId = queueInfo.getPlaylistId();
        int albumId = queueInfo.getAlbumId();
        int artistId = track.getArtistId();
        int trackId = track.id;
        if (trackId != 0) {
            arrayList.add(new SegmentSource("covers", Integer.valueOf(trackId)));
        }
        if (playlistId != 0) {
            arrayList.add(new SegmentSource("covers_playlists", Integer.valueOf(playlistId)));
        }
        if (albumId != 0) {
            arrayList.add(new SegmentSource("covers_albums", Integer.valueOf(albumId)));
        }
        if (artistId != 0) {
            arrayList.add(new SegmentSource("covers_artists", Integer.valueOf(artistId)));
        }
        return arrayList;
    }

    /**
     * Unlike queueSegmentSources, neither id is filtered, so a zero show_id still yields a
     * podcasts_shows entry with item 0.
     */
    private final List<SegmentSource> podcastSegmentSources(Track track) {
        return kotlin.collections.CollectionsKt.listOf(new SegmentSource[]{new SegmentSource("podcasts_tracks", Integer.valueOf(track.id)), new SegmentSource("podcasts_shows", Integer.valueOf(track.show_id))});
    }

    /**
     * Returns null when no ad fits the source, otherwise the next ad from the cached queue, so
     * repeated calls for an equal source advance one shared queue instead of starting a fresh one.
     */
    private final Advertisement fetchAdvertisement(AdvertisementSource advertisementSource) {
        ShuffledAdQueue queue = getOrBuildQueue(advertisementSource);
        if (queue != null) {
            return queue.next();
        }
        return null;
    }

    private final List<SegmentSource> feedSegmentSources() {
        // Uses the default-argument constructor with mask 2, so the item id becomes 0 and a feed
        // segment matches only when it is marked everywhere or lists item 0.
        return kotlin.collections.CollectionsKt.listOf(new SegmentSource("feeds", null, 2, null));
    }

    private final void refreshAdvertisementInfo() {
        // Disposing the previous subscription first drops any request still in flight, so an older
        // response is not delivered after a newer refresh starts.
        this.disposables.clear();
        CompositeDisposable compositeDisposable = this.disposables;
        compositeDisposable.add(this.luxeServices.getAdvertisements().subscribeOn(Schedulers.io()).subscribe(new Consumer<AdvertisementInfo>() {
            @Override
            public void accept(AdvertisementInfo info) {
                // Only react when the received info differs from the current one.
                if (advertisementInfo == null || !Objects.equals(gson.toJson(advertisementInfo), gson.toJson(info))) {
                    // Swap and cache clear share the lock with getOrBuildQueue; the save and the
                    // event follow outside it, so listeners reacting to CHANGED rebuild queues
                    // from the new info.
                    synchronized (AdvertisementRepository.this) {
                        advertisementInfo = info;
                        cache.clear();
                    }
                    advertisementPreferences.saveAdvertisementInfo(info);
                    eventBus.post(AdvertisementEvent.CHANGED);
                }
            }
        }, RefreshErrorHandler.INSTANCE));
    }

    /**
     * Stopping first cancels any pending refreshTask so only one periodic chain runs; the fetch
     * happens at once and the next after 180000 ms, from which refreshTask reposts itself.
     */
    private final void startRefreshing() {
        stopRefreshing();
        refreshAdvertisementInfo();
        this.executor.postDelayed(this.refreshTask, 180000L);
    }

    /**
     * Cancels the next scheduled run and disposes the in-flight request, leaving the current info
     * and cache as they are.
     */
    private final void stopRefreshing() {
        this.executor.cancel(this.refreshTask);
        this.disposables.clear();
    }

    /**
     * Type code 1 lookup targeted only at the given radio show id.
     */
    public final Advertisement getRadioShowAdvertisement(int showId) {
        return fetchAdvertisement(new AdvertisementSource(1, kotlin.collections.CollectionsKt.listOf(new SegmentSource("radio_shows", Integer.valueOf(showId)))));
    }

    /**
     * A missing queueInfo returns null without touching the cache.
     */
    public final Advertisement getQueueAdvertisement(QueueInfo queueInfo, Track track) {
        if (queueInfo != null) {
            return fetchAdvertisement(new AdvertisementSource(1, queueSegmentSources(queueInfo, track)));
        }
        return null;
    }

    public final Advertisement getTrackAdvertisement(Track track) {
        return fetchAdvertisement(new AdvertisementSource(1, podcastSegmentSources(track)));
    }

    /**
     * Hands out the cached queue itself instead of one ad; it is null when no ad matches, and a
     * later content change drops it from the cache without affecting the caller's reference.
     */
    public final ShuffledAdQueue getFeedsAdQueue() {
        return getOrBuildQueue(new AdvertisementSource(3, feedSegmentSources()));
    }

    /**
     * Only the step from zero to one registered context starts refreshing; further contexts, or
     * the same one again, leave the running schedule alone.
     */
    public final void register(android.content.Context context) {
        this.activeContexts.add(context);
        if (this.activeContexts.size() == 1) {
            startRefreshing();
        }
    }

    public AdvertisementRepository(LuxeServices luxeServices, AdvertisementPreferences advertisementPreferences, EventBus eventBus, app.scheduler.Scheduler executor, Gson gson) {
        this.luxeServices = luxeServices;
        this.advertisementPreferences = advertisementPreferences;
        this.eventBus = eventBus;
        this.executor = executor;
        this.gson = gson;
    }

    public final void setAllowVimeoAds(boolean allowVimeoAds) {
        this.allowVimeoAds = allowVimeoAds;
    }

    public final Advertisement getQueueVideoAdvertisement(QueueInfo queueInfo, Track track) {
        if (queueInfo != null) {
            Advertisement fetchAdvertisement = fetchAdvertisement(new AdvertisementSource(2, queueSegmentSources(queueInfo, track)));
            // Yields null when the fetched ad is a Vimeo video ad and allowVimeoAds is false; any
            // other ad, or null, passes through unchanged.
            if (!(fetchAdvertisement == null || (fetchAdvertisement.isVimeoVideoAd() && !this.allowVimeoAds ? fetchAdvertisement : null) == null)) {
                return null;
            }
            return fetchAdvertisement;
        }
        return null;
    }

    public final Advertisement getTrackVideoAdvertisement(Track track) {
        // A video track is targeted only by its podcast_videos id; other tracks fall back to the
        // podcast track and show segments, both under type code 2.
        Advertisement fetchAdvertisement = fetchAdvertisement(track.isVideo() ? new AdvertisementSource(2, kotlin.collections.CollectionsKt.listOf(new SegmentSource("podcast_videos", Integer.valueOf(track.id)))) : new AdvertisementSource(2, podcastSegmentSources(track)));
        // Same Vimeo filter as getQueueVideoAdvertisement.
        if (!(fetchAdvertisement == null || (fetchAdvertisement.isVimeoVideoAd() && !this.allowVimeoAds ? fetchAdvertisement : null) == null)) {
            return null;
        }
        return fetchAdvertisement;
    }

    public final AdvertisementSetting getAdvertisementSetting() {
        AdvertisementInfo currentInfo = this.advertisementInfo;
        if (currentInfo != null) {
            return currentInfo.getSettings();
        }
        return null;
    }

    /**
     * Refreshing stops once the set is empty; unregistering a context that was never added still
     * triggers the stop when no others remain.
     */
    public final void unregister(Context context) {
        this.activeContexts.remove(context);
        if (this.activeContexts.size() == 0) {
            stopRefreshing();
        }
    }

    /**
     * Restores the persisted info without clearing the cache or posting an event; the initializer
     * calls it right after construction, before any queue exists.
     */
    public final void loadSavedAdvertisementInfo() {
        this.advertisementInfo = this.advertisementPreferences.getAdvertisementInfo();
    }
}
