/*
 * Loads the screen's playlists and turns the fragment's taps into navigation. attach stores the
 * view and starts a load; detach disposes the running load and drops the view. The load emits the
 * user's own playlists first, then those plus the library playlists. Before each emission reaches
 * the view, download status is marked on user playlists set to auto-download.
 */
package app.dravano.ma.ui.cover.collection;

import app.dravano.ui.collection.TrackCollectionPresenter;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

public class CoverPlaylistPresenter {
  private final LuxeServices coverService;
  private final TrackCollectionPresenter.TrackCollectionNavigator navigator;
  private final LuxeServices playlistService;
  private final AuthManager authManager;
  private final AutoDownloadStore downloadManager;
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private final OfflineManager downloadStatusProvider;
  private PlaylistCollectionView view;
  /**
   * Set once a load returns a nonempty list and never reset, so later attaches skip the spinner.
   */
  private boolean hasPlaylists;

  CoverPlaylistPresenter(LuxeServices coverService, TrackCollectionPresenter.TrackCollectionNavigator navigator,
      LuxeServices playlistService, AutoDownloadStore downloadManager,
      AuthManager authManager, OfflineManager downloadStatusProvider) {
    this.coverService = coverService;
    this.navigator = navigator;
    this.authManager = authManager;
    this.playlistService = playlistService;
    this.downloadManager = downloadManager;
    this.downloadStatusProvider = downloadStatusProvider;
  }

  public void attach(PlaylistCollectionView view) {
    this.view = view;
    loadPlaylists();
  }

  public void detach() {
    // Unlike dispose, clear leaves the container usable, so a later attach can add a new load.
    disposables.clear();
    this.view = null;
  }

  public void onBackClicked() {
    view.goBack();
  }

  void onFollowRequested() {
    navigator.openSongsTab();
  }

  void openCreatePlaylist() {
    PlaylistCollectionView v = view;
    if (v != null) v.openCreatePlaylistScreen();
  }

  void openPlaylist(CoverPlaylist playlist) {
    // A user playlist owned by the signed-in user opens playlist detail. Every other playlist
    // opens the cover track list.
    if (playlist.isUserPlaylist() && playlist.getUserId() == authManager.getUser().getUserId()) {
      view.openPlaylistDetail(playlist);
    } else {
      view.openCoverTracks(playlist);
    }
  }

  private void loadPlaylists() {
    if (!hasPlaylists) view.showProgress(true);
    // An error from the user's playlists becomes an empty result, so the library playlists still
    // load.
    Observable<List<CoverPlaylist>> myPlaylists = playlistService.getUserCoversPlaylists().onErrorResumeNext((Throwable e) -> Observable.empty());
    // concat subscribes to the library request only after the user playlists complete. scan
    // without a seed passes the first list through, then emits the running union. Example: user
    // [A,B] then library [C] emits [A,B], then [A,B,C].
    disposables.add(Observable.concat(Arrays.asList(myPlaylists, coverService.getLibraryPlaylists()))
        .scan((mine, covers) -> {
          List<CoverPlaylist> all = new ArrayList<>(mine);
          all.addAll(covers);
          return all;
        })
        .compose(NetworkErrorTransformer.getTransformer())
        .subscribe(entities -> { // OnSuccess
          view.showProgress(false);
          if (entities.isEmpty()) {
            view.showEmptyState();
          } else {
            hasPlaylists = true;
            view.hideEmptyState();
          }
          markDownloadStatus(entities);
          view.showPlaylists(entities);
        }, error -> { // OnError
          view.showProgress(false);
          // A failure caused by an IOException only hides the spinner and shows no message.
          if (error.getCause() instanceof IOException) {
            return;
          }
          view.showError(error.getLocalizedMessage());
        }));
  }

  private void markDownloadStatus(List<CoverPlaylist> entities) {
    for (CoverPlaylist playlist : entities) {
      // Only user playlists set to auto-download get a status here; others keep whatever status
      // they already carry, which the adapter reads to draw its badge.
      if (downloadManager.isAutoDownload(playlist.getId()) && playlist.isUserPlaylist()) {
        playlist.setDownloadStatus(downloadStatusProvider.getDownloadState(playlist.getId()));
      }
    }
  }

  public interface PlaylistCollectionView {
    void showPlaylists(List<CoverPlaylist> myPlaylists);

    void openPlaylistDetail(CoverPlaylist playlist);

    void showError(String error);

    void openCreatePlaylistScreen();

    void showEmptyState();

    void hideEmptyState();

    void showProgress(boolean show);

    void openCoverTracks(CoverPlaylist cover);

    void goBack();
  }
}
