package app.dravano.browser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import k.t.c.i_2;

import app.util.AppUtils;

import ma.dravano.auto.AutoExtras;
import ma.dravano.auto.AutoIcons;
import ma.dravano.auto.MediaItemProvider;
import ma.dravano.player.MediaSessionProvider;
import ma.dravano.player.RadioPlayerController;
import ma.dravano.player.shows.ShowRepository;
import ma.dravano.rest.NetworkErrorTransformer;

/**
 * Supplies the radio branch of the media browser: one live item for the current show.
 */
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
			public void b(String mediaId, Bundle bundle) {
				super.b(mediaId, bundle);
				if (mediaId == null) {
					return;
				}
				// The hash test is only a fast check; equals decides the match.
				if (mediaId.hashCode() == 616975878 && mediaId.equals("radioTab_live-streaming")) {
					radioPlayerManager.startRadio();
				}
			}

			@Override
			public void c(String query, Bundle bundle) {
				super.c(query, bundle);
				// An empty query starts the live stream
				boolean emptyQuery = true;
				// A null query counts as empty too.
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
	public i.b.i_2<List<MediaBrowserCompat.MediaItem>> getChildren(String mediaId) {
		i_2.b(mediaId, "mediaId");
		// Any id starting with "radioTab", including the live item id, lists the current show.
		if (k.y.e_2.b(mediaId, "radioTab", false, 2, null)) {
			return loadRadioShows();
		}

		i.b.i_2<List<MediaBrowserCompat.MediaItem>> empty = i.b.i_2.i();
		i_2.a(empty, "Observable.empty()");
		return empty;
	}

	@Override
	public MediaBrowserCompat.MediaItem createMediaItem() {
		MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
		builder.c("Luxe radio");
		builder.setMediaId("radioTab");
		builder.a(AppUtils.drawableToBitmap(context, AutoIcons.white_radio_tab_icon));
		builder.a(AutoExtras.createExtras());

		MediaDescriptionCompat description = builder.build();

		// Flag 1 marks the tab as browsable.
		return new MediaBrowserCompat.MediaItem(description, 1);
	}

	private final i.b.i_2<List<MediaBrowserCompat.MediaItem>> loadRadioShows() {
		// Each update of the current show sends a new one-item list, so the browser entry follows
		// the show on air.
		i.b.i_2<List<MediaBrowserCompat.MediaItem>> result = radioShowRepository.observeCurrentShow().a(NetworkErrorTransformer.Companion.getTransformer()).b(RadioShowToMediaItem.INSTANCE).b(SingleItemToList.INSTANCE);
		i_2.a(result, "radioShowRepository\n    …{ return@map listOf(it) }");
		return result;
	}
}
