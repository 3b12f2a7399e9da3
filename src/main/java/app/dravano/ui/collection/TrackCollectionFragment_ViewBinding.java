/*
 * Connects the fragment to its layout. The constructor finds each required view in the inflated
 * source, casts it into the matching fragment field, and attaches debouncing click listeners that
 * call the fragment's handlers. Each listener class holds the fragment and sends doClick to one
 * handler. A missing or wrongly typed view makes the lookup throw during construction. unbind
 * leaves all fields and listeners in place.
 */
package app.dravano.ui.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TrackCollectionFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }


    /**
     * DebouncingOnClickListener drops repeat clicks that come in quick succession before doClick
     * runs; this one sends clicks to onUpScrollerClick.
     */
    class UpScrollerClickListener extends DebouncingOnClickListener {
        final TrackCollectionFragment target;

        UpScrollerClickListener(TrackCollectionFragment trackCollectionFragment) {
            this.target = trackCollectionFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onUpScrollerClick();
        }
    }

    class ActionEditClickListener extends DebouncingOnClickListener {
        final TrackCollectionFragment target;

        ActionEditClickListener(TrackCollectionFragment trackCollectionFragment) {
            this.target = trackCollectionFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onMoreFromToolbar();
        }
    }

    class BackClickListener extends DebouncingOnClickListener {
        final TrackCollectionFragment target;

        BackClickListener(TrackCollectionFragment trackCollectionFragment) {
            this.target = trackCollectionFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onBackClick();
        }
    }

    class PlayClickListener extends DebouncingOnClickListener {
        final TrackCollectionFragment target;

        PlayClickListener(TrackCollectionFragment trackCollectionFragment) {
            this.target = trackCollectionFragment;
        }

        @Override
        public void doClick(View view) {
            this.target.onPlayClick();
        }
    }

    /**
     * The find calls throw when an id is absent or has the wrong type, naming the field or method
     * in the message. upScroller and action_edit are each looked up once and used as both field
     * and click source.
     */
    public TrackCollectionFragment_ViewBinding(TrackCollectionFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyView_image, "field 'emptyImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyText1 = Utils.findRequiredViewAsType(source, R.id.emptyView_text1, "field 'emptyText1'", TextView.class);
        target.emptyText2 = Utils.findRequiredViewAsType(source, R.id.emptyView_text2, "field 'emptyText2'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.upScroller, "field 'upScroller' and method 'onUpScrollerClick'");
        target.upScroller = Utils.castView(view, R.id.upScroller, "field 'upScroller'", FloatingActionButton.class);
        view.setOnClickListener(new UpScrollerClickListener(target));
        view = Utils.findRequiredView(source, R.id.action_edit, "field 'actionButton' and method 'onMoreFromToolbar'");
        target.actionButton = Utils.castView(view, R.id.action_edit, "field 'actionButton'", TextView.class);
        view.setOnClickListener(new ActionEditClickListener(target));
        // backArrow and emptyView_play are click sources only and are stored in no field.
        Utils.findRequiredView(source, R.id.backArrow, "method 'onBackClick'").setOnClickListener(new BackClickListener(target));
        Utils.findRequiredView(source, R.id.emptyView_play, "method 'onPlayClick'").setOnClickListener(new PlayClickListener(target));
    }
}
