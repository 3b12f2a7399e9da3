/*
 * Supplies the covers part of a media browse tree and plays what it lists. createMediaItem gives
 * the browsable root. getChildren maps the root id to the deduplicated playlists and a playlist id
 * to its tracks, each loaded from the online service on the io scheduler with the offline service
 * as fallback. Loading rewrites the shared fields playlists, tracks and selectedPlaylist, which
 * the media-session callback registered in the constructor reads, so a track can only start after
 * its playlist's children were loaded. Media ids carry the numeric id in their third "_"-separated
 * part.
 */
package app.dravano.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import app.dravano.main.R;
import app.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ma.dravano.auto.AutoExtras;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.covers.CoversCollection;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

/**
 * Covers branch of the browse tree: a root "coverTab" item listing the playlists of the covers
 * collections, each playlist's tracks, and play handling for tracks listed under them.
 */
public final class CoverBrowser implements MediaItemProvider {
    private final Context context;
    private final LuxeServices luxeServices;
    private final LuxeServices offlineLuxeService;
    private final PlaybackController trackPlayerManager;
    /**
     * The playlist whose tracks were loaded last, and those tracks: only they can be played.
     */
    private CoverPlaylist selectedPlaylist;
    /**
     * Starts empty, so a play request before any track list has loaded finds nothing and does
     * nothing.
     */
    private List<Track> tracks = Collections.emptyList();
    /**
     * Filled by loadPlaylists and searched by findPlaylist, so the play queue can get the full
     * playlist object.
     */
    private final List<CoverPlaylist> playlists = new ArrayList<>();

    public CoverBrowser(Context context, LuxeServices luxeServices, PlaybackController trackPlayerManager, LuxeServices offlineLuxeService, MediaSessionProvider mediaSessionProvider) {
        this.context = context;
        this.luxeServices = luxeServices;
        this.trackPlayerManager = trackPlayerManager;
        this.offlineLuxeService = offlineLuxeService;
        // The callback runs for every play request of the session, so ids of other branches are
        // filtered out first.
        mediaSessionProvider.getCallbacks().add(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // Track media ids have the form coverTab_coverTrack_<trackId>.
                if (mediaId == null || !mediaId.startsWith("coverTab_coverTrack_")) {
                    return;
                }
                // Example: "coverTab_coverTrack_42" gives 42; a non-numeric tail gives null, and
                // then the loop below matches nothing.
                Integer trackId = idOf(mediaId);
                // Only the last loaded list is searched, so an id from an earlier playlist's
                // listing is ignored; on a match the whole list becomes the queue, starting at the
                // chosen track.
                for (Track track : tracks) {
                    if (trackId != null && track.id == trackId) {
                        QueueInfo queueInfo = new QueueInfo(QueueInfo.QUEUE_PLAYLIST);
                        queueInfo.setPlaylist(selectedPlaylist);
                        CoverBrowser.this.trackPlayerManager.playQueue(tracks, track, queueInfo,
                                new TrackPlaySource(5, 0, 2, selectedPlaylist.getId()));
                        return;
                    }
                }
            }
        });
    }

    @Override
    public MediaBrowserCompat.MediaItem createMediaItem() {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setTitle("Covers")
                .setMediaId("coverTab")
                .setIconBitmap(AppUtils.drawableToBitmap(context, R.drawable.white_covers_tab_icon))
                .setExtras(AutoExtras.getRootTabExtras())
                .build();
        // Browsable, so clients ask getChildren("coverTab") for the playlists.
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Override
    public Observable<List<MediaBrowserCompat.MediaItem>> getChildren(String parentId) {
        if ("coverTab".equals(parentId)) {
            return loadPlaylists();
        }
        // An unparsable playlist id falls through to the empty result, as do unknown parent ids.
        if (parentId.startsWith("coverTab_coverPlaylist_")) {
            Integer playlistId = idOf(parentId);
            if (playlistId != null) {
                return loadTracks(playlistId);
            }
        }
        // Completes without emitting a list.
        return Observable.empty();
    }

    /** The number after the second "_", or null. */
    private static Integer idOf(String mediaId) {
        // Kotlin split with limit 0 keeps all parts; getOrNull returns null when there are fewer
        // than three, e.g. for "coverTab" alone.
        String id = CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
        return id == null ? null : StringsKt.toIntOrNull(id);
    }

    /**
     * Each playlist once, in collection order, even when several collections hold it.
     */
    private Observable<List<MediaBrowserCompat.MediaItem>> loadPlaylists() {
        // Any error from the online call switches to the offline service; errors from that one go
        // on through the shared network error transformer.
        return luxeServices.getCoversCollections()
                .onErrorResumeNext(error -> { return offlineLuxeService.getCoversCollections(); })
                .compose(NetworkErrorTransformer.Companion.<List<CoversCollection>>getTransformer())
                .subscribeOn(Schedulers.io())
                .map(collections -> {
                    List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                    // Ids already listed; e.g. collections holding playlists 1, 2 and 2, 3 yield
                    // items 1, 2, 3.
                    List<Integer> seen = new ArrayList<>();
                    // Clearing here keeps playlists equal to the latest listing only.
                    playlists.clear();
                    for (CoversCollection collection : collections) {
                        for (CoverPlaylist playlist : collection.getPlaylists()) {
                            if (seen.contains(playlist.getId())) continue;
                            seen.add(playlist.getId());
                            playlists.add(playlist);
                            items.add(toItem("coverTab_coverPlaylist_" + playlist.getId(), playlist.getName(), null,
                                    playlist.getSmallestSizeImageUrl(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                        }
                    }
                    return items;
                });
    }

    private Observable<List<MediaBrowserCompat.MediaItem>> loadTracks(int playlistId) {
        return luxeServices.getCoversPlaylistTracks(playlistId, 0, 100)
                .onErrorResumeNext(error -> { return offlineLuxeService.getCoversPlaylistTracks(playlistId, 0, 100); })
                .compose(NetworkErrorTransformer.Companion.<List<Track>>getTransformer())
                .subscribeOn(Schedulers.io())
                .map(loaded -> {
                    // Stored before the items are built, so the play callback queues exactly the
                    // listed tracks.
                    tracks = loaded;
                    // Looked up in the last playlist listing, so selectedPlaylist is set whenever
                    // tracks are, and the play callback can read its id.
                    selectedPlaylist = findPlaylist(playlistId);
                    List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
                    for (Track track : loaded) {
                        items.add(toItem("coverTab_coverTrack_" + track.id, track.getTitle(), track.getSubTitle(),
                                track.getSmallestSizeImageUrl(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                    }
                    return items;
                });
    }

    /** The listed playlist with this id, or a bare one holding only the id. */
    private CoverPlaylist findPlaylist(int playlistId) {
        for (CoverPlaylist playlist : playlists) {
            if (playlist.getId() == playlistId) return playlist;
        }
        // Reached when playlists is empty or lacks the id, e.g. when a client browses a playlist
        // id without listing the root first.
        CoverPlaylist playlist = new CoverPlaylist();
        playlist.setId(playlistId);
        return playlist;
    }

    private static MediaBrowserCompat.MediaItem toItem(String mediaId, String title, String subtitle, String imageUrl, int flags) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(subtitle);
        // Items without an image get no icon, rather than a parsed null.
        if (imageUrl != null) {
            builder.setIconUri(Uri.parse(imageUrl));
        }
        return new MediaBrowserCompat.MediaItem(builder.build(), flags);
    }
}
