/*
 * Presenter that holds one CoverPlaylist and drives a PlaylistInfoView. attachView stores the view
 * and renders the playlist at once, and detachView disposes pending requests and drops the view.
 * The upload, refresh and delete requests are collected in a CompositeDisposable. shareLink keeps
 * its own single Disposable, so a new share request replaces the previous one. Every view call is
 * guarded by a null check, so calls made while no view is attached change nothing on screen. Image
 * URL changes are written into the shared coverPlaylist and posted on the EventBus so that other
 * subscribers see the new cover.
 */
package app.dravano.ma.ui.userplaylist.playlistInfo;

import java.io.File;

import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.player.local.AutoDownloadStore;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public final class CoverPlaylistPresenter {

  private PlaylistInfoView view;
  private final CoverPlaylist coverPlaylist;
  private final LuxeServices luxeServices;
  private final EventBus eventBus;
  private final OfflineManager offlineManager;
  private final AutoDownloadStore offlinePreferences;
  /**
   * Holds the upload, refresh and delete requests. detachView calls clear() on it, which disposes
   * them all but leaves the container usable for requests made after a later attachView.
   */
  private final io.reactivex.disposables.CompositeDisposable compositeDisposable;

  /**
   * Holds only the share-link request. Keeping it apart lets a repeated share tap dispose the
   * earlier request before starting a new one.
   */
  private io.reactivex.disposables.Disposable disposable;

  public CoverPlaylistPresenter(CoverPlaylist coverPlaylist, LuxeServices luxeServices, EventBus eventBus, OfflineManager offlineManager, AutoDownloadStore offlinePreferences) {
    this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    this.coverPlaylist = coverPlaylist;
    this.luxeServices = luxeServices;
    this.eventBus = eventBus;
    this.offlineManager = offlineManager;
    this.offlinePreferences = offlinePreferences;
  }

  private void renderPlaylist() {
    if (this.view != null) {
      this.view.showPlaylist(coverPlaylist);
    }
  }

  public void onPlaylistUpdated() {
    if (this.view != null) {
      this.view.hideProgress();
    }
  }

  /**
   * Rendering right away means a view that is attached again shows the playlist as it is now,
   * including any image URL set while no view was attached.
   */
  public void attachView(final PlaylistInfoView view) {
    this.view = view;

    renderPlaylist();
  }

  /**
   * The container is cleared rather than disposed. A disposed CompositeDisposable would
   * immediately dispose anything added later, so requests made after reattaching would never run.
   */
  public void detachView() {
    if (disposable != null) disposable.dispose();
    compositeDisposable.clear();
    this.view = null;
  }

  public PlaylistInfoView getView() {
    return view;
  }

  public void openDetails() {
    if (this.view != null) {
      this.view.showDetails(coverPlaylist);
    }
  }

  public void uploadCover(File file) {
    if (this.view != null) {
      this.view.showProgress(true);
    }

    // The file is sent as a multipart form field named "file" with a wildcard media type. The file
    // must not be null, because its name is read here.
    final MultipartBody.Part multipart = MultipartBody.Part.createFormData("file",
            file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
    compositeDisposable.add(luxeServices.uploadPlaylistImage(multipart)
            .flatMap(imageUrl -> {
              coverPlaylist.setImageUrl(imageUrl);
              eventBus.post(coverPlaylist);
              return luxeServices.updateCoversPlaylistImage(coverPlaylist.getId(), imageUrl);
            })
            .compose(NetworkErrorTransformer.Companion.getTransformer())
            .subscribe(playlist -> {
              if (this.view != null) {
                this.view.showProgress(false);
              }
              renderPlaylist();
            }, throwable -> {
              if (this.view != null) {
                this.view.showProgress(false);
              }
              if (this.view != null) {
                this.view.showError(throwable.getLocalizedMessage());
              }
            }));
  }

  public void openCover() {
    if (this.view != null) {
      this.view.showCover(coverPlaylist);
    }
  }

  public void refreshCover() {
    if (this.view != null) {
      this.view.showProgress(true);
    }
    // Sends an empty image URL for this playlist and then adopts whatever image URL the server
    // returns. Unlike uploadCover, the model changes only after the server answers.
    compositeDisposable.add(this.luxeServices.updateCoversPlaylistImage(coverPlaylist.getId(), "")
            .compose(NetworkErrorTransformer.Companion.getTransformer())
            .subscribe(playlist -> {
              this.coverPlaylist.setImageUrl(playlist.getImageUrl());
              eventBus.post(coverPlaylist);
              if (this.view != null) {
                this.view.showProgress(false);
              }
              renderPlaylist();
            }, throwable -> {
              if (this.view != null) {
                this.view.showProgress(false);
              }
              if (this.view != null) {
                this.view.showError(throwable.getLocalizedMessage());
              }
            }));
  }

  public void shareLink() {
    if (disposable != null) disposable.dispose();

    // The value 5 is passed unchanged to generateShareLink together with the playlist id.
    disposable = luxeServices.generateShareLink(5, coverPlaylist.getId())
            .compose(NetworkErrorTransformer.Companion.getTransformer())
            .subscribe(link -> {
              if (this.view != null) {
                this.view.showShareLink(link, coverPlaylist);
              }
            }, throwable -> {
              if (this.view != null) {
                this.view.showError(throwable.getLocalizedMessage());
              }
            });
  }

  public void onRefresh() {
    if (this.view != null) {
      this.view.showEmptyState();
    }
  }

  public void openEdit() {
    if(this.view != null) {
      this.view.showEdit();
    }
  }

  // Deletes the playlist on the server and drops its tracks from offline storage if it was saved.
  public void toggleOffline() {
    compositeDisposable.add(luxeServices.deleteUserCoversPlaylist(coverPlaylist.getId())
            .compose(NetworkErrorTransformer.Companion.getTransformer())
            .subscribe(addTrackResponse -> {
              // Offline cleanup runs only after the server call succeeds, and only when
              // auto-download was set for this playlist id. The view then redraws its tracks from
              // the same coverPlaylist.
              if (offlinePreferences.isAutoDownload(coverPlaylist.getId())) {
                offlinePreferences.removeAutoDownload(coverPlaylist.getId());
                offlineManager.removeFromOfflineTracks(coverPlaylist.getId(), coverPlaylist.getTracks());
              }

              if (this.view != null) {
                this.view.showTracks(coverPlaylist);
              }
            }, throwable -> {
              if (this.view != null) {
                this.view.showError(throwable.getLocalizedMessage());
              }
            }));
  }

  /**
   * Callbacks the presenter makes, each one only while a view is attached.
   */
  public interface PlaylistInfoView {

    void showPlaylist(CoverPlaylist coverPlaylist);

    void showTracks(CoverPlaylist coverPlaylist);

    void showError(String errorMessage);

    void showDetails(CoverPlaylist coverPlaylist);

    void showCover(CoverPlaylist coverPlaylist);

    void showEmptyState();

    void showProgress(boolean loading);

    void hideProgress();
    
    void showEdit();

    void showShareLink(String link, CoverPlaylist coverPlaylist);
  }
}
