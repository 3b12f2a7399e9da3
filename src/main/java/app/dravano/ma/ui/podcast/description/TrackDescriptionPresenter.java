/*
 * Holds one track and shows it on whichever view is attached. Back clicks close the view only
 * while one is attached, so calls after detachView do nothing.
 */
package app.dravano.ma.ui.podcast.description;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

public final class TrackDescriptionPresenter {
  private final Track track;
  private TrackDescriptionView view;

  public void detachView() {
    this.view = null;
  }

  public void attachView(TrackDescriptionView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    this.view = view;
    // The track is pushed on every attach, so a view that returns after a stop is filled again.
    view.showTrack(this.track);
  }

  public final void onBackClicked() {
    TrackDescriptionView view = this.view;
    if (view != null) {
      view.close();
    }

  }


  public TrackDescriptionPresenter(Track track) {
    Intrinsics.checkParameterIsNotNull(track, "track");
    this.track = track;
  }

  public interface TrackDescriptionView {
    void showTrack(Track track);

    void close();
  }
}
