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

import k.t.c.i_2;

import ma.dravano.model.Track;

/**
 * Shows the details of a single track; the presenter must be injected before the fragment is
 * started.
 */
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
  public TrackDescriptionPresenter presenter;
  private HashMap viewCache;

  @Override
  public void G1() {
    super.G1();
    clearViewCache();
  }

  @Override
  public void K1() {
    super.K1();
    // Copied to a local before the null check; a missing presenter throws instead of failing
    // silently.
    TrackDescriptionPresenter presenter = this.presenter;
    if (presenter == null) {
      i_2.c("presenter");
      throw null;
    }
    // Attaching shows the track right away, so the bound views must already exist at this point.
    presenter.attachView(this);
  }

  @Override
  public void L1() {
    super.L1();
    TrackDescriptionPresenter presenter = this.presenter;
    if (presenter == null) {
      i_2.c("presenter");
      throw null;
    }
    // Detaching on stop means later back clicks do nothing until the fragment is attached again.
    presenter.detachView();
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    i_2.b(inflater, "inflater");
    // Inflated with attachToRoot false so the container can add the view itself.
    View view = inflater.inflate(R.layout.fragment_track_des, container, false);
    ButterKnife.a(this, view);
    return view;
  }

  /**
   * Finishes the host screen and swaps the exit animation for a slide down.
   */
  @Override
  public void close() {
      Activity activity = this.S0();
      if (activity != null) {
         activity.finish();
      }

      // The activity is read again rather than reused; each use has its own null check.
      activity = this.S0();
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
      i_2.c("presenter");
      throw null;
    }
    presenter.onBackClicked();
  }

  @Override
  public void showTrack(Track track) {
    i_2.b(track, "track");
    // Every bound view is checked before it is used, so an unbound field throws with that field's
    // name.
    TextView textView = this.showName;
    if (textView == null) {
      i_2.c("showName");
      throw null;
    }
    textView.setText(track.showName);
    textView = this.trackName;
    if (textView == null) {
      i_2.c("trackName");
      throw null;
    }
    textView.setText(track.name);
    textView = this.dateName;
    if (textView == null) {
      i_2.c("dateName");
      throw null;
    }
    textView.setText(track.getReleaseDateString());
    textView = this.descrioption;
    if (textView == null) {
      i_2.c("descrioption");
      throw null;
    }
    textView.setText(track.description);
    textView = this.authorName;
    if (textView == null) {
      i_2.c("authorName");
      throw null;
    }
    textView.setText(track.getAuthorName());
  }
}
