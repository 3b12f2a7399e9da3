/*
 * Builds the Library branch of a media browse tree and plays tracks chosen from it. getChildren
 * maps a parent media id to an Observable list of media items. The root gives three fixed tabs.
 * Each tab or playlist id loads tracks or playlists from the online service, falls back to the
 * offline service on error, and converts the results with the mapper classes. Each track load
 * replaces the shared queue field, and the session callback registered in the constructor resolves
 * a played media id against that queue, so a track can start only after the list holding it has
 * loaded.
 */
package app.dravano.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ma.dravano.auth.AuthManager;
import ma.dravano.auto.AutoExtras;
import app.dravano.main.R;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public final class LibraryMediaTree implements MediaItemProvider {
    /**
     * Tracks of the most recently loaded track list. It starts empty and is replaced whole by each
     * songs, podcasts, playlist or cover load, so lookups and playQueue see whichever list was
     * fetched last.
     */
    private List<? extends Track> queue;

    private final LuxeServices luxeServices;
    /**
     * Fallback only: each loader repeats the same request here when the online call errors.
     */
    private final LuxeServices offlineLuxeService;
    private final AuthManager authManager;
    private final PlaybackController trackPlayerManager;
    private Context context;
    /**
     * loadMode and requestedId record the kind and id of the last playlist or cover load. They are
     * set as soon as getChildren builds the Observable, before any subscription, and they go into
     * the play source for tracks started from the playlist tab.
     */
    private int loadMode;
    private int requestedId;
    /**
     * Handles play requests for media ids produced by the track mappers; the constructor adds it
     * to the session provider's callbacks.
     */
    private final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlayFromMediaId(String mediaId, final Bundle queuePos) {
            super.onPlayFromMediaId(mediaId, queuePos);

            // The track id is the third "_"-separated part of the media id.
            if (StringsKt.contains(mediaId, "userPlaylistTab", false)) {
                Track track;
                // For userPlaylistTab_coverTrack_42 the parts are userPlaylistTab, coverTrack and
                // 42. getOrNull gives null when there are fewer than three parts and toIntOrNull
                // rejects a non-numeric part, and either case ends the call without playing.
                String trackId = (String) CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
                if (trackId == null) {
                    return;
                }

                Integer parsedTrackId = StringsKt.toIntOrNull(trackId);
                if (parsedTrackId == null) {
                    return;
                }

                int id = parsedTrackId;
                // If another list has loaded since this item was shown, or none has loaded yet,
                // the lookup returns null and nothing plays.
                track = findTrackById(id);
                if (track == null) {
                    return;
                }

                // Plays the whole current queue from the chosen track, with loadMode and
                // requestedId from the last playlist or cover load in the play source.
                LibraryMediaTree.this.trackPlayerManager.playQueue(queue, track, new QueueInfo(8), new TrackPlaySource(3,0, loadMode, requestedId));

            } else if (StringsKt.contains(mediaId, "userSongsTab", false)) {
                Track track;
                String trackId = (String) CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
                if (trackId == null) {
                    return;
                }

                Integer parsedTrackId = StringsKt.toIntOrNull(trackId);
                if (parsedTrackId == null) {
                    return;
                }

                int id = parsedTrackId;
                track = findTrackById(id);
                if (track == null) {
                    return;
                }

                // Songs use a fixed play source, because loadMode and requestedId describe only
                // playlist and cover loads.
                LibraryMediaTree.this.trackPlayerManager.playQueue(queue, track, new QueueInfo(17), new TrackPlaySource(3,0, 4, 0));
            } else {
                Track track;
                // A media id that contains none of the three tab names is ignored.
                if (!StringsKt.contains(mediaId, "userPodcastsTab", false)) {
                    return;
                }

                String trackId = (String) CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
                if (trackId == null) {
                    return;
                }

                Integer parsedTrackId = StringsKt.toIntOrNull(trackId);
                if (parsedTrackId == null) {
                    return;
                }

                int id = parsedTrackId;

                track = findTrackById(id);
                if (track == null) {
                    return;
                }

                LibraryMediaTree.this.trackPlayerManager.playQueue(queue, track, new QueueInfo(16), new TrackPlaySource(3,0, 4, 0));
            }
        }

    };

    /**
     * Builds the tab items only on subscription, so the drawable-to-bitmap work runs on the
     * subscribing thread. The tabs are listed in the order Playlists, Songs, Podcasts.
     */
    private final Observable<List<MediaBrowserCompat.MediaItem>> buildRootTabs() {
        return (Observable<List<MediaBrowserCompat.MediaItem>>) Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                MediaBrowserCompat.MediaItem playlistTab = buildTabItem("userPlaylistTab", "Playlists", AppUtils.drawableToBitmap(context, R.drawable.white_playlist_icon));
                MediaBrowserCompat.MediaItem songsTab = buildTabItem("userSongsTab", "Songs",AppUtils.drawableToBitmap(context, R.drawable.white_songs_icon));
                MediaBrowserCompat.MediaItem podcastsTab = buildTabItem("userPodcastsTab", "Podcasts",AppUtils.drawableToBitmap(context, R.drawable.white_podcast_tab_icon));

                emitter.onNext(CollectionsKt.listOf(playlistTab, songsTab, podcastsTab));
            }
        });
    }

    /**
     * Each tab id matches an exact branch in getChildren, and the item is browsable, so selecting
     * it requests those children.
     */
    private final MediaBrowserCompat.MediaItem buildTabItem(String id, String title, Bitmap drawbale) {
        MediaDescriptionCompat.Builder playlistTabDesc = new MediaDescriptionCompat.Builder();
        playlistTabDesc.setTitle(title);

        playlistTabDesc.setMediaId(id);

        playlistTabDesc.setIconBitmap(drawbale);
        playlistTabDesc.setExtras(AutoExtras.getItemExtras());
        MediaDescriptionCompat playlistTabDescCompat = playlistTabDesc.build();
        return new MediaBrowserCompat.MediaItem(playlistTabDescCompat, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    /**
     * Linear search of the current queue that returns the first track with a matching id. It
     * returns null when the id is absent or the queue is still empty because no track list has
     * loaded.
     */
    public final Track findTrackById(int trackId) {
        for (Object element : queue) {
            if (trackId == (((Track) element)).id) {
                return (Track) element;
            }
        }

        return null;
    }

    public LibraryMediaTree(Context context, LuxeServices luxeServices, LuxeServices offlineLuxeService, AuthManager authManager, MediaSessionProvider mediaSessionProvider, PlaybackController trackPlayerManager) {
        queue = CollectionsKt.emptyList();
        this.context = context;
        this.luxeServices = luxeServices;
        this.offlineLuxeService = offlineLuxeService;
        this.authManager = authManager;
        this.trackPlayerManager = trackPlayerManager;

        // Each constructed tree adds its own callback to the provider's list, so every instance
        // receives play requests.
        mediaSessionProvider.getCallbacks().add(sessionCallback);
    }

    /**
     * Top-level entry whose id, libraryTab, is the root that getChildren expects. It uses the
     * root-tab extras instead of the item extras given to the tabs below it.
     */
    @Override
    public MediaBrowserCompat.MediaItem createMediaItem() {
        MediaDescriptionCompat.Builder libraryTabDesc = new MediaDescriptionCompat.Builder();
        libraryTabDesc.setTitle("Library");
        libraryTabDesc.setMediaId("libraryTab");

        libraryTabDesc.setIconBitmap(AppUtils.drawableToBitmap(context, R.drawable.white_library_tab_icon));
        libraryTabDesc.setExtras(AutoExtras.getRootTabExtras());
        MediaDescriptionCompat libraryTabDescCompat = libraryTabDesc.build();
        return new MediaBrowserCompat.MediaItem(libraryTabDescCompat, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Override
    public Observable<List<MediaBrowserCompat.MediaItem>> getChildren(String parentId) {
        Observable<List<MediaBrowserCompat.MediaItem>> children;
        Observable<List<MediaBrowserCompat.MediaItem>> result;
        if ("libraryTab".equals(parentId)) {
            // Anonymous users get an error Observable instead of the tabs.
            if (authManager.isAnonymous()) {
                result = Observable.error(new RuntimeException());
                return result;
            }

            children = buildRootTabs();
            return children;
        } else if ("userPlaylistTab".equals(parentId)) {
            children = loadLibraryPlaylists();
        } else if ("userPodcastsTab".equals(parentId)) {
            children = loadPodcasts();
        } else if ("userSongsTab".equals(parentId)) {
            children = loadSongs();
        } else if (StringsKt.contains(parentId, "userPlaylistTab", false) && StringsKt.contains(parentId, "userSubscribedPlaylist", false)) {

            // For userPlaylistTab_userSubscribedPlaylist_7 the third part is 7. A missing or
            // non-numeric part returns an empty Observable, which completes without emitting a
            // list.
            String playlistId = (String) CollectionsKt.getOrNull(StringsKt.split(parentId, new String[]{"_"}, false, 0), 2);

            if (playlistId == null) {
                result = Observable.empty();
                return result;
            }

            Integer parsedPlaylistId = StringsKt.toIntOrNull(playlistId);

            if (parsedPlaylistId == null) {
                result = Observable.empty();
                return result;
            }
            // Subscribed playlists load through loadPlaylistTracks and cover playlists (the next
            // branch) through loadCoverTracks; CoverPlaylistMapper sets the tag that chooses
            // between them.
            children = loadPlaylistTracks(parsedPlaylistId);

        } else if (StringsKt.contains(parentId, "userPlaylistTab", false) && StringsKt.contains(parentId, "userCoverPlaylist", false)) {
            String coverPlaylistId = (String) CollectionsKt.getOrNull(StringsKt.split(parentId, new String[]{"_"}, false, 0), 2);
            if (coverPlaylistId == null) {
                Observable<List<MediaBrowserCompat.MediaItem>> empty = Observable.empty();
                return empty;
            }

            Integer parsedCoverPlaylistId = StringsKt.toIntOrNull(coverPlaylistId);

            if (parsedCoverPlaylistId == null) {
                Observable<List<MediaBrowserCompat.MediaItem>> empty = Observable.empty();
                return empty;
            }
            children = loadCoverTracks(parsedCoverPlaylistId);
            return children;
        } else {
            // Unknown parent ids complete empty rather than failing.
            children = Observable.empty();
        }

        return children;
    }

    private void setQueue(List<? extends Track> tracks) {
        this.queue = tracks;
    }

    /**
     * Fetches favourites with argument 2, retries on the offline service after any error, and
     * applies the network error transformer. It runs the request on the io scheduler, stores the
     * list as the queue, maps each track with SongTrackMapper, and toList gathers the items back
     * into one list.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadSongs() {

        return luxeServices.getUserFavourites(2).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Track>>>() {
            @Override
            public final Observable<List<Track>> apply(Throwable it) {
                return offlineLuxeService.getUserFavourites(2);
            }
        }).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(Schedulers.io()).flatMap(new Function<List<? extends Track>, ObservableSource<Track>>() {
            @Override
            public final Observable<Track> apply(List<? extends Track> it) {
                // The queue is replaced before the items are emitted, so the callback can already
                // find any track the client is shown.
                LibraryMediaTree.this.setQueue(it);
                return Observable.fromIterable(it);
            }
        }).map(SongTrackMapper.INSTANCE).toList().toObservable();
    }

    /**
     * Same chain as loadSongs but with argument 1 and PodcastTrackMapper, so podcast play requests
     * resolve against this list.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadPodcasts() {

        return luxeServices.getUserFavourites(1).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Track>>>() {
            @Override
            public final Observable<List<Track>> apply(Throwable it) {
                return offlineLuxeService.getUserFavourites(1);
            }
        }).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(Schedulers.io()).flatMap(new Function<List<? extends Track>, ObservableSource<Track>>() {
            @Override
            public final Observable<Track> apply(List<? extends Track> it) {
                LibraryMediaTree.this.setQueue(it);
                return Observable.fromIterable(it);
            }
        }).map(PodcastTrackMapper.INSTANCE).toList().toObservable();
    }

    /**
     * Playlists are not stored in the queue, so opening this tab leaves the previous track list in
     * place. The flatMap splits the list into single playlists, those without an image are
     * dropped, and the rest become browsable items.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadLibraryPlaylists() {
        return luxeServices.getLibraryPlaylists().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<CoverPlaylist>>>() {
            @Override
            public final Observable<List<CoverPlaylist>> apply(Throwable it) {
                return offlineLuxeService.getLibraryPlaylists();
            }
        }).compose(NetworkErrorTransformer.Companion.getTransformer()).flatMap(CoverListFlattener.INSTANCE).filter(HasImageFilter.INSTANCE).map(CoverPlaylistMapper.INSTANCE).toList().toObservable();
    }

    /**
     * Sets loadMode 2 and the requested id as soon as it is called, so those values stay in place
     * even if the load later fails.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadPlaylistTracks(int playlistId) {
        loadMode = 2;
        requestedId = playlistId;

        return luxeServices.getCoversPlaylistTracks(playlistId, 0, 100).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Track>>>() {
            @Override
            public final Observable<List<Track>> apply(Throwable it) {
                return offlineLuxeService.getCoversPlaylistTracks(playlistId, 0, 100);
            }
        }).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(Schedulers.io()).flatMap(new Function<List<? extends Track>, ObservableSource<Track>>() {
            @Override
            public final Observable<Track> apply(List<? extends Track> trackList) {
                // Assigns the field directly, which has the same effect as setQueue.
                queue = trackList;
                return Observable.fromIterable(trackList);
            }
        }).map(PlaylistTrackMapper.INSTANCE).toList().toObservable();
    }

    /**
     * Like loadPlaylistTracks but with loadMode 3 and the user covers request, and its tracks
     * become CoverTrackMapper items.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadCoverTracks(int playlistId) {
        loadMode = 3;
        requestedId = playlistId;

        return luxeServices.getUserCoversPlaylistTracks(playlistId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Track>>>() {
            @Override
            public final Observable<List<Track>> apply(Throwable it) {
                return offlineLuxeService.getUserCoversPlaylistTracks(playlistId);
            }
        }).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(Schedulers.io()).flatMap(new Function<List<? extends Track>, ObservableSource<Track>>() {
            @Override
            public final Observable<Track> apply(List<? extends Track> tracks) {
                LibraryMediaTree.this.setQueue(tracks);
                return Observable.fromIterable(tracks);
            }
        }).map(CoverTrackMapper.INSTANCE).toList().toObservable();
    }
}
