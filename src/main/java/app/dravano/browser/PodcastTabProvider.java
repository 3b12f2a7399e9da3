/*
 * Supplies the podcast section of a media browser tree: a browsable root, the shows of every
 * category beneath it, and the playable tracks of one show. getChildren routes by media id, and
 * loading a show's tracks stores that show's id and its track list in fields. The play callback
 * registered in the constructor reads those fields, so a track id can only be played from the list
 * that was loaded last.
 */
package app.dravano.browser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.AppUtils;

import ma.dravano.auto.AutoExtras;
import app.dravano.main.R;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.QueueInfo;
import ma.dravano.model.Track;
import ma.dravano.model.analytics.TrackPlaySource;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.PlaybackController;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public final class PodcastTabProvider implements MediaItemProvider {

	private final Context context;
	private final LuxeServices luxeServices;
	private final LuxeServices offlineLuxeService;
	private final PlaybackController trackPlayerManager;

	/**
	 * Set as soon as loadPodcastTracks is called, before its request runs, and passed into the
	 * play source of queued tracks.
	 */
	private int selectedPodcastId;
	/**
	 * Starts empty, so a play request that comes before any load finds no track and does nothing.
	 */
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

		tracks = kotlin.collections.CollectionsKt.emptyList();

		trackSelectCallback = new MediaSessionCompat.Callback() {
			@Override
			public void onPlayFromMediaId(String mediaId, Bundle extras) {
				Intrinsics.checkParameterIsNotNull(mediaId, "mediaId");
				super.onPlayFromMediaId(mediaId, extras);
				// Track media ids have the form podcastTab_podcastTrack_<trackId>
				if (StringsKt.contains((CharSequence) mediaId, (CharSequence) "podcastTab", false)
						&& StringsKt.contains((CharSequence) mediaId, (CharSequence) "podcastTrack", false)) {
					// For podcastTab_podcastTrack_42 the split gives three parts, and index 2
					// holds 42; fewer parts or a non-numeric part end the request silently.
					String str = (String) kotlin.collections.CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
					if (str != null) {
						Number number = StringsKt.toIntOrNull(str);
						if (number != null) {
							int intValue = number.intValue();
							Track findTrackById = findTrackById(intValue);
							if (findTrackById != null) {
								// Queues the whole last loaded list, with the chosen track as the
								// starting point.
								trackPlayerManager.playQueue(tracks, findTrackById, new QueueInfo(1), new TrackPlaySource(10, 0, 9, selectedPodcastId));
							}
						}
					}
				}
			}
		};
		mediaSessionProvider.getCallbacks().add(trackSelectCallback);
	}

	@Override
	public MediaBrowserCompat.MediaItem createMediaItem() {
		MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
		builder.setTitle("Podcasts");
		builder.setMediaId("podcastTab");
		builder.setIconBitmap(AppUtils.drawableToBitmap(context, R.drawable.white_podcast_tab_icon));
		builder.setExtras(AutoExtras.getRootTabExtras());

		MediaDescriptionCompat description = builder.build();

		return new MediaBrowserCompat.MediaItem(description, 1);
	}

	@Override
	public io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> getChildren(String mediaId) {
		Intrinsics.checkParameterIsNotNull(mediaId, "mediaId");
		// Tested first because show ids and track ids also contain podcastTab.
		if (Intrinsics.areEqual((Object)mediaId, (Object)"podcastTab")) {
			return loadPodcastCategories();
		}
		// Show media ids have the form podcastTab_podcastShow_<showId>
		if (StringsKt.contains((CharSequence) mediaId, (CharSequence) "podcastTab", false)
				&& StringsKt.contains((CharSequence) mediaId, (CharSequence) "podcastShow", false)) {
			// For podcastTab_podcastShow_7, index 2 gives show 7; malformed ids fall through to
			// the empty result.
			String str = (String) kotlin.collections.CollectionsKt.getOrNull(StringsKt.split(mediaId, new String[]{"_"}, false, 0), 2);
			if (str != null) {
				Number number = StringsKt.toIntOrNull(str);
				if (number != null) {
					return loadPodcastTracks(number.intValue());
				}
			}
		}

		// Completes at once, with no list, for any id not matched above.
		io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> empty = io.reactivex.Observable.empty();
		Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
		return empty;
	}

	/**
	 * Reads podcasts from the offline service and, on any error there, from the online one.
	 * Categories are then flattened to shows and each show is mapped to an item. toList emits them
	 * as one list once the source completes, and the work is subscribed on the IO scheduler.
	 */
	private final io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> loadPodcastCategories() {
		// Falls back to the online service when the offline one fails
		io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> result = offlineLuxeService.getPodcasts().onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<? extends PodcastInfo>>() {
			@Override
			public final io.reactivex.Observable<PodcastInfo> apply(Throwable th) {
				Intrinsics.checkParameterIsNotNull(th, "<anonymous parameter 0>");
				return luxeServices.getPodcasts();
			}
		}).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(PodcastCategoriesMapper.INSTANCE).flatMap(CategoryListFlattener.INSTANCE).map(CategoryShowsMapper.INSTANCE).flatMap(ShowListFlattener.INSTANCE).map(ShowToMediaItem.INSTANCE).toList().toObservable();
		Intrinsics.checkExpressionValueIsNotNull(result, "offlineLuxeService.podca… .toList().toObservable()");
		return result;
	}

	/**
	 * Builds, on the IO scheduler, one list of playable items for the show's tracks, fetched with
	 * the arguments 0 and 50.
	 */
	private final io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> loadPodcastTracks(int selectedPodcastId) {
		this.selectedPodcastId = selectedPodcastId;
		io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> result = luxeServices.getPodcastTracks(selectedPodcastId, 0, 50).compose(NetworkErrorTransformer.Companion.getTransformer()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new io.reactivex.functions.Function() {
			public final io.reactivex.Observable a(List list) {
				Intrinsics.checkParameterIsNotNull(list, "it");
				// Stored before the tracks are emitted, so findTrackById can resolve ids against
				// these same objects.
				tracks = list;
				return io.reactivex.Observable.fromIterable(list);
			}

			@Override
			public Object apply(Object o) {
				return a((List) o);
			}
		}).map(TrackToMediaItem.INSTANCE).toList().toObservable();
		Intrinsics.checkExpressionValueIsNotNull(result, "luxeServices.getPodcastT… .toList().toObservable()");
		return result;
	}

	/**
	 * Returns the first track with that id in the last loaded list, or null when the id is absent.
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
