/*
 * Supplies the radio section of a media browser tree: a browsable root item and, beneath it, a
 * single playable item for the show currently on air. The constructor registers a media session
 * callback that starts the live radio in two cases: when that item's id is played, or when a
 * search arrives with an empty query. Browsing emits a new one-item list for each show the
 * repository reports.
 */
package app.dravano.browser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.AppUtils;

import ma.dravano.auto.AutoExtras;
import app.dravano.main.R;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.NetworkErrorTransformer;

public final class RadioTabProvider implements MediaItemProvider {

	private final Context context;
	private final ShowRepository radioShowRepository;
	private final RadioPlayerController radioPlayerManager;

	public RadioTabProvider(
			Context context,
			ShowRepository radioShowRepository,
			MediaSessionProvider mediaSessionProvider,
			RadioPlayerController radioPlayerManager
	) {
		this.context = context;
		this.radioShowRepository = radioShowRepository;
		this.radioPlayerManager = radioPlayerManager;

		mediaSessionProvider.getCallbacks().add(new MediaSessionCompat.Callback() {
			@Override
			public void onPlayFromMediaId(String mediaId, Bundle bundle) {
				super.onPlayFromMediaId(mediaId, bundle);
				if (mediaId == null) {
					return;
				}
				// The hash comparison alone does not decide; only an exact string match with the
				// live-stream id starts the radio, and any other id is ignored here.
				if (mediaId.hashCode() == 616975878 && mediaId.equals("radioTab_live-streaming")) {
					radioPlayerManager.startRadio();
				}
			}

			@Override
			public void onPlayFromSearch(String query, Bundle bundle) {
				super.onPlayFromSearch(query, bundle);
				// An empty query starts the live stream
				boolean emptyQuery = true;
				if (query != null && query.length() != 0) {
					emptyQuery = false;
				}
				if (emptyQuery) {
					radioPlayerManager.startRadio();
				}
			}
		});
	}

	@Override
	public io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> getChildren(String mediaId) {
		Intrinsics.checkParameterIsNotNull(mediaId, "mediaId");
		// Any id starting with radioTab, including the root and the live-stream item, returns the
		// show list; other ids complete empty.
		if (StringsKt.startsWith(mediaId, "radioTab", false)) {
			return loadRadioShows();
		}

		io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> empty = io.reactivex.Observable.empty();
		Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
		return empty;
	}

	@Override
	public MediaBrowserCompat.MediaItem createMediaItem() {
		MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
		builder.setTitle("Luxe radio");
		builder.setMediaId("radioTab");
		builder.setIconBitmap(AppUtils.drawableToBitmap(context, R.drawable.white_radio_tab_icon));
		builder.setExtras(AutoExtras.getRootTabExtras());

		MediaDescriptionCompat description = builder.build();

		// Flag 1 is MediaItem.FLAG_BROWSABLE, so clients open the tab and call getChildren with
		// radioTab.
		return new MediaBrowserCompat.MediaItem(description, 1);
	}

	private final io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> loadRadioShows() {
		// Each show the repository emits becomes its own one-item list rather than being gathered
		// with toList, so updates pass through without waiting for the source to complete.
		io.reactivex.Observable<List<MediaBrowserCompat.MediaItem>> result = radioShowRepository.observeCurrentShow().compose(NetworkErrorTransformer.Companion.getTransformer()).map(RadioShowToMediaItem.INSTANCE).map(SingleItemToList.INSTANCE);
		Intrinsics.checkExpressionValueIsNotNull(result, "radioShowRepository\n    …{ return@map listOf(it) }");
		return result;
	}
}
