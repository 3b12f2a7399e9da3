/*
 * Reads the values a SearchListFragment was created with from its argument bundle, giving each one
 * a fallback so callers never get null. The keys match the ones written by
 * SearchListFragment.Companion, and the Dagger factories in this package call these getters to
 * supply the search text, playlists and search type.
 */
package app.dravano.ma.ui.searching.more;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

import org.parceler.Parcels;

public final class SearchListArguments {
   /**
    * Returns "" both when the fragment has no arguments and when the bundle lacks the
    * "extra_search_text" key, so an empty string can't tell those two cases apart.
    */
   public static final String getSearchText(SearchListFragment searchListFragment) {
      Intrinsics.checkParameterIsNotNull(searchListFragment, "searchListFragment");
      String searchText;
      if(searchListFragment.getArguments() == null) {
         searchText = "";
      } else {
         // getArguments() is read a second time here, so the null check below guards that second
         // read.
         Bundle arguments = searchListFragment.getArguments();
         if(arguments == null) {
            Intrinsics.throwNpe();
         }

         String value = arguments.getString("extra_search_text");
         searchText = value != null?value:"";
      }

      return searchText;
   }

   /**
    * The tracks come back from the Parceler wrapper stored under "extra_tracks"; a missing bundle
    * or a missing key gives an empty list.
    */
   public static final List<Track> getTracks(SearchListFragment searchListFragment) {
      Intrinsics.checkParameterIsNotNull(searchListFragment, "searchListFragment");
      List<Track> tracks;
      if(searchListFragment.getArguments() == null) {
         tracks = CollectionsKt.emptyList();
      } else {
         Bundle arguments = searchListFragment.getArguments();
         if(arguments == null) {
            Intrinsics.throwNpe();
         }

         // The cast is unchecked, so the bundle must hold a wrapped List of Track, as
         // newTrackInstance writes it.
         tracks = (List<Track>)Parcels.unwrap(arguments.getParcelable("extra_tracks"));
         if(tracks == null) {
            tracks = Collections.emptyList();
            Intrinsics.checkExpressionValueIsNotNull(tracks, "Collections.emptyList()");
         }
      }

      return tracks;
   }

   /**
    * Works like getTracks, but reads "extra_playlists", which newPlaylistInstance writes.
    */
   public static final List<CoverPlaylist> getPlaylists(SearchListFragment searchListFragment) {
      Intrinsics.checkParameterIsNotNull(searchListFragment, "searchListFragment");
      List<CoverPlaylist> playlists;
      if(searchListFragment.getArguments() == null) {
         playlists = CollectionsKt.emptyList();
      } else {
         Bundle arguments = searchListFragment.getArguments();
         if(arguments == null) {
            Intrinsics.throwNpe();
         }

         playlists = (List<CoverPlaylist>)Parcels.unwrap(arguments.getParcelable("extra_playlists"));
         if(playlists == null) {
            playlists = Collections.emptyList();
            Intrinsics.checkExpressionValueIsNotNull(playlists, "Collections.emptyList()");
         }
      }

      return playlists;
   }

   /**
    * Returns 0 when there are no arguments, and Bundle.getInt also returns 0 when the key is
    * absent, so 0 covers both cases.
    */
   public static final int getSearchType(SearchListFragment searchListFragment) {
      Intrinsics.checkParameterIsNotNull(searchListFragment, "searchListFragment");
      int searchType;
      if(searchListFragment.getArguments() == null) {
         searchType = 0;
      } else {
         Bundle arguments = searchListFragment.getArguments();
         if(arguments == null) {
            Intrinsics.throwNpe();
         }

         searchType = arguments.getInt("extra_search_type");
      }

      return searchType;
   }

   private SearchListArguments() {
   }

   static {
      new SearchListArguments();
   }
}
