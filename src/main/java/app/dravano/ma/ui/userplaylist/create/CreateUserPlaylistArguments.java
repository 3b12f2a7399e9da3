/*
 * Reads back the three values CreateUserPlaylistFragmentFactory puts into a fragment's argument
 * bundle, each under the same key the factory writes. Each reader first checks that the fragment
 * is non-null. It then falls back when the fragment has no arguments: false for the cover flag,
 * null for the track and for the playlist.
 */
package app.dravano.ma.ui.userplaylist.create;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class CreateUserPlaylistArguments {

  public static final boolean getShouldAddCover(CreateUserPlaylistFragment createUserPlaylistFragment) {
    Intrinsics.checkParameterIsNotNull(createUserPlaylistFragment, "createUserPlaylistFragment");
    Bundle arguments = createUserPlaylistFragment.getArguments();
    if (arguments == null) {
      return false;
    } else {
      Intrinsics.checkExpressionValueIsNotNull(arguments, "createUserPlaylistFragme\u2026arguments ?: return false");
      // A bundle without this key also yields false through the default.
      return arguments.getBoolean("extra_should_add_cover", false);
    }
  }

  public static final Track getTrackToAdd(CreateUserPlaylistFragment createUserPlaylistFragment) {
    Intrinsics.checkParameterIsNotNull(createUserPlaylistFragment, "createUserPlaylistFragment");
    Bundle arguments = createUserPlaylistFragment.getArguments();
    if (arguments == null) {
      return null;
    } else {
      Intrinsics.checkExpressionValueIsNotNull(arguments, "createUserPlaylistFragme\u2026.arguments ?: return null");
      // The key matches the one AddPlaylistTrackFragmentFactory writes, so the track is found
      // under it in bundles from either factory.
      return (Track)Parcels.unwrap(arguments.getParcelable("extra_track_to_add"));
    }
  }

  public static final CoverPlaylist getPlaylistToRename(CreateUserPlaylistFragment createUserPlaylistFragment) {
    Intrinsics.checkParameterIsNotNull(createUserPlaylistFragment, "createUserPlaylistFragment");
    Bundle arguments = createUserPlaylistFragment.getArguments();
    if (arguments == null) {
      return null;
    } else {
      Intrinsics.checkExpressionValueIsNotNull(arguments, "createUserPlaylistFragme\u2026.arguments ?: return null");
      // The cast assumes the wrapped value is a CoverPlaylist, as the factory stores it.
      return (CoverPlaylist)Parcels.unwrap(arguments.getParcelable("extra_rename_playlist"));
    }
  }

  static {
    new CreateUserPlaylistArguments();
  }

  private CreateUserPlaylistArguments() {
  }
}
