package app.dravano.browser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import i.b.l_2;

import java.util.List;

import k.t.c.i_2;

import app.util.AppUtils;

import ma.dravano.auto.AutoExtras;
import ma.dravano.auto.AutoIcons;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

/**
 * Supplies the podcast branch of the media browser: a root "podcastTab" item, its shows, and each
 * show's tracks, and plays a track when one is picked.
 */
public final class PodcastTabProvider implements MediaItemProvider {

	private final Context context;
	private final LuxeServices luxeServices;
	private final LuxeServices offlineLuxeService;
	private final PlaybackController trackPlayerManager;

	private int selectedPodcastId;
	private List<? extends Track> tracks;
	private final MediaSessionCompat.Callback trackSelectCallback;

	public PodcastTabProvider(
			Context context,
			LuxeServices luxeServices,
			MediaSessionProvider mediaSessionProvider,
			LuxeServices offlineLuxeService,
			PlaybackController trackPlayerManager
	) {
		this.context = context;
		this.luxeServices = luxeServices;
		this.offlineLuxeService = offlineLuxeService;
		this.trackPlayerManager = trackPlayerManager;

		// Starts empty so a selection before any show is loaded finds no track.
		tracks = k.o.h_2.a();

		trackSelectCallback = new MediaSessionCompat.Callback() {
			@Override
			public void b(String mediaId, Bundle extras) {
				i_2.b(mediaId, "mediaId");
				super.b(mediaId, extras);
				// Track media ids have the form podcastTab_podcastTrack_<trackId>
				if (k.y.e_2.a((CharSequence) mediaId, (CharSequence) "podcastTab", false, 2, (Object) null)
						&& k.y.e_2.a((CharSequence) mediaId, (CharSequence) "podcastTrack", false, 2, (Object) null)) {
					// Splitting "podcastTab_podcastTrack_42" on "_" gives three parts, so index 2
					// is the track id, here 42; a missing part or a non-numeric id does nothing.
					String str = (String) k.o.h_2.a(k.y.e_2.a(mediaId, new String[]{"_"}, false, 0, 6, null), 2);
					if (str != null) {
						Number number = k.y.e_2.a(str);
						if (number != null) {
							int intValue = number.intValue();
							// Only tracks from the last loaded show can be found here; an id from
							// an earlier listing finds nothing once another show has been opened.
							Track findTrackById = findTrackById(intValue);
							if (findTrackById != null) {
								// The whole loaded list is queued, starting at the picked track,
								// so playback can move on through the rest of the show.
								trackPlayerManager.playQueue(tracks, findTrackById, new QueueInfo(1), new TrackPlaySource(10, 0, 9, selectedPodcastId));
							}
						}
					}
				}
			}
		};
		// Registering in the constructor means every instance adds its own callback to the shared
		// session list.
		mediaSessionProvider.getCallbacks().add(trackSelectCallback);
	}

	@Override
	public MediaBrowserCompat.MediaItem createMediaItem() {
		MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
		builder.c("Podcasts");
		builder.setMediaId("podcastTab");
		builder.a(AppUtils.drawableToBitmap(context, AutoIcons.white_podcast_tab_icon));
		builder.a(AutoExtras.createExtras());

		MediaDescriptionCompat description = builder.build();

		return new MediaBrowserCompat.MediaItem(description, 1);
	}

	@Override
	public i.b.i_2<List<MediaBrowserCompat.MediaItem>> getChildren(String mediaId) {
		i_2.b(mediaId, "mediaId");
		if (i_2.a((Object)mediaId, (Object)"podcastTab")) {
			return loadPodcastCategories();
		}
		// Show media ids have the form podcastTab_podcastShow_<showId>
		if (k.y.e_2.a((CharSequence) mediaId, (CharSequence) "podcastTab", false, 2, (Object) null)
				&& k.y.e_2.a((CharSequence) mediaId, (CharSequence) "podcastShow", false, 2, (Object) null)) {
			// Same layout as track ids: index 2 of "podcastTab_podcastShow_7" is the show id 7.
			String str = (String) k.o.h_2.a(k.y.e_2.a(mediaId, new String[]{"_"}, false, 0, 6, null), 2);
			if (str != null) {
				Number number = k.y.e_2.a(str);
				if (number != null) {
					return loadPodcastTracks(number.intValue());
				}
			}
		}

		// Unknown ids, and show ids whose last part is missing or not a number, get an empty
		// stream rather than an error.
		i.b.i_2<List<MediaBrowserCompat.MediaItem>> empty = i.b.i_2.i();
		i_2.a(empty, "Observable.empty()");
		return empty;
	}

	private final i.b.i_2<List<MediaBrowserCompat.MediaItem>> loadPodcastCategories() {
		// Falls back to the online service when the offline one fails
		i.b.i_2<List<MediaBrowserCompat.MediaItem>> result = offlineLuxeService.getPodcasts().c(new i.b.v.e_2<Throwable, l_2<? extends PodcastInfo>>() {
			@Override
			public final i.b.i_2<PodcastInfo> a(Throwable th) {
				i_2.b(th, "<anonymous parameter 0>");
				return luxeServices.getPodcasts();
			}
		}).a(NetworkErrorTransformer.Companion.getTransformer()).a(i.b.z.a.b()).b(PodcastCategoriesMapper.INSTANCE).a(CategoryListFlattener.INSTANCE).b(CategoryShowsMapper.INSTANCE).a(ShowListFlattener.INSTANCE).b(ShowToMediaItem.INSTANCE).g().b();
		i_2.a(result, "offlineLuxeService.podca… .toList().toObservable()");
		return result;
	}

	/**
	 * Loads up to 50 tracks, from offset 0, of one show.
	 */
	private final i.b.i_2<List<MediaBrowserCompat.MediaItem>> loadPodcastTracks(int selectedPodcastId) {
		// Stored so a later playback reports which show the track came from.
		this.selectedPodcastId = selectedPodcastId;
		i.b.i_2<List<MediaBrowserCompat.MediaItem>> result = luxeServices.getPodcastTracks(selectedPodcastId, 0, 50).a(NetworkErrorTransformer.Companion.getTransformer()).a(i.b.z.a.b()).a(new i.b.v.e_2() {
			public final i.b.i_2 a(List list) {
				i_2.b(list, "it");
				// Kept as a side effect so that findTrackById and the play callback see the same
				// list the browser was shown.
				tracks = list;
				return i.b.i_2.c(list);
			}

			@Override
			public Object a(Object o) {
				return a((List) o);
			}
		}).b(TrackToMediaItem.INSTANCE).g().b();
		i_2.a(result, "luxeServices.getPodcastT… .toList().toObservable()");
		return result;
	}

	/**
	 * Linear search by id; returns null when no loaded track matches.
	 */
	public final Track findTrackById(int trackId) {
		for (Track next : tracks) {
			if (trackId == next.id) {
				return next;
			}
		}
		return null;
	}
}
