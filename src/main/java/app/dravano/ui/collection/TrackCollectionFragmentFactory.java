/*
 * Builds a TrackCollectionFragment whose argument bundle carries the track type under
 * "track_type", the key that TrackCollectionArgs reads back. One shared instance is exposed as
 * factory.
 */
package app.dravano.ui.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class TrackCollectionFragmentFactory {

  public static final TrackCollectionFragmentFactory factory = new TrackCollectionFragmentFactory();

  private TrackCollectionFragmentFactory() {
  }

  public final Fragment newFragment(int trackType) {
    Fragment fragment = new TrackCollectionFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("track_type", trackType);
    fragment.setArguments(bundle);

    return fragment;
  }
}
