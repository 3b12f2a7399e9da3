/*
 * Shows one track's details and closes the screen on back. The presenter is set from outside,
 * attached in onStart and detached in onStop. On attach the presenter pushes its track into
 * showTrack, which fills five TextViews bound by ButterKnife in onCreateView. A back-arrow click
 * goes to the presenter, which calls close to finish the host activity with a slide-down exit.
 */
package app.dravano.ma.ui.podcast.description;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.Track;

public final class TrackDescriptionFragment extends BaseFragment implements TrackDescriptionPresenter.TrackDescriptionView {
  @BindView(R.id.show_name)
  public TextView showName;
  @BindView(R.id.track_name)
  public TextView trackName;
  @BindView(R.id.date)
  public TextView dateName;
  @BindView(R.id.description)
  public TextView descrioption;
  @BindView(R.id.track_author)
  public TextView authorName;
  /**
   * Must be set before onStart; onStart, onStop and the back click throw if it is still null.
   */
  public TrackDescriptionPresenter presenter;
  private HashMap viewCache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    TrackDescriptionPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    // attachView immediately calls showTrack, so the views must already be bound; onCreateView
    // runs before onStart, so they are.
    presenter.attachView(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    TrackDescriptionPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    // After detach, a back click still reaches the presenter but no longer closes the screen.
    presenter.detachView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Throws if inflater is null; attachToRoot is false because the fragment manager adds the
    // returned view to the container itself.
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_track_des, container, false);
    // Fills the bound TextView fields and the back-arrow click handler from the inflated layout.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void close() {
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.finish();
      }

      activity = this.getActivity();
      if (activity != null) {
         activity.overridePendingTransition(0, R.anim.slide_down);
      }

  }

  public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }


  @OnClick({R.id.backArrow})
  public final void onBackArrowClick() {
    TrackDescriptionPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
    presenter.onBackClicked();
  }

  @Override
  public void showTrack(Track track) {
    // Each bound field is checked before use; a null field throws an exception naming that field,
    // which happens if showTrack runs before the views are bound.
    Intrinsics.checkParameterIsNotNull(track, "track");
    TextView textView = this.showName;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showName");
      throw null;
    }
    textView.setText(track.showName);
    textView = this.trackName;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("trackName");
      throw null;
    }
    textView.setText(track.name);
    textView = this.dateName;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dateName");
      throw null;
    }
    // The release date and author come from Track methods, while the other three values are read
    // from fields.
    textView.setText(track.getReleaseDateString());
    textView = this.descrioption;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("descrioption");
      throw null;
    }
    textView.setText(track.description);
    textView = this.authorName;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authorName");
      throw null;
    }
    textView.setText(track.getAuthorName());
  }
}
