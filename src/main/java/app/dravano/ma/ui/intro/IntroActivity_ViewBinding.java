/*
 * Wires the intro screen's views into an IntroActivity: the constructor finds each view by id
 * under the given root, casts it and assigns it to the activity's fields, then attaches debounced
 * click listeners that forward taps to the activity. ButterKnife's required lookups throw an
 * IllegalStateException naming the field when an id is absent or of the wrong type, so the layout
 * must contain every id used here.
 */
package app.dravano.ma.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nightonke.wowoviewpager.WoWoViewPager;

public class IntroActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    target.wowo = Utils.findRequiredViewAsType(source, R.id.wowo_viewpager, "field 'wowo'", WoWoViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.musicWavesView = Utils.findRequiredViewAsType(source, R.id.musicAnimationView, "field 'musicWavesView'", RelativeLayout.class);
    target.intoCoverPodcastView = Utils.findRequiredViewAsType(source, R.id.intro_cover_podcast_view, "field 'intoCoverPodcastView'", FrameLayout.class);
    target.introLibraryView = Utils.findRequiredViewAsType(source, R.id.library_view, "field 'introLibraryView'", ConstraintLayout.class);
    // The next frame is kept as a plain View, so any view type with this id satisfies the lookup.
    target.next = Utils.findRequiredView(source, R.id.nextFrame, "field 'next' and method 'onNextClick'");
    target.next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The one found view is both cast for the loginBtn field and given the onGoClick listener, so
    // this id must be a Button.
    View view = Utils.findRequiredView(source, R.id.go, "field 'loginBtn' and method 'onGoClick'");
    target.loginBtn = Utils.castView(view, R.id.go, "field 'loginBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoClick();
      }
    });
  }
}
