/*
 * Builds a track fragment with its playlist, source type, source id and edit flag packed into an
 * argument bundle. UserPlaylistTrackArguments reads them back under the same keys.
 */
package app.dravano.ma.ui.userplaylist.detail;

import android.os.Bundle;

import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class UserPlaylistTrackFragmentFactory {

  private UserPlaylistTrackFragmentFactory() {
  }

  public static UserPlaylistTrackFragment newInstance(CoverPlaylist playlist, int sourceType,
                                                      int sourceId, boolean openInEditMode) {
    UserPlaylistTrackFragment fragment = new UserPlaylistTrackFragment();
    Bundle bundle = new Bundle();
    // The playlist is wrapped with Parceler so that the model object can be stored as a
    // Parcelable.
    bundle.putParcelable(UserPlaylistTrackArguments.EXTRA_PLAYLIST, Parcels.wrap(playlist));
    bundle.putInt(UserPlaylistTrackArguments.UI_SOURCE_ID, sourceId);
    bundle.putInt(UserPlaylistTrackArguments.UI_SOURCE_TYPE, sourceType);
    bundle.putBoolean(UserPlaylistTrackArguments.EXTRA_EDIT_PLAYLIST, openInEditMode);
    fragment.setArguments(bundle);
    return fragment;
  }
}
