/*
 * Reads the "track_type" int that TrackCollectionFragmentFactory puts in the fragment's arguments.
 */
package app.dravano.ui.collection;

import android.os.Bundle;

public abstract class TrackCollectionArgs {

  static int getTrackType(TrackCollectionFragment fragment) {
    Bundle arguments = fragment.getArguments();

    return arguments.getInt("track_type");
  }
}
