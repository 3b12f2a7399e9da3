/*
 * Connects TrackInfoFragment to its inflated layout. The constructor looks up each view by id in
 * the root passed to ButterKnife.bind, stores it in the matching fragment field, and gives
 * clickable views listeners that forward to the fragment's handler methods. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with a message naming the
 * field or method. Binding happens once per onCreateView; unbind does nothing, so fields and
 * listeners stay set.
 */
package app.dravano.ma.ui.trackInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackInfoFragment_ViewBinding implements Unbinder {
    public TrackInfoFragment_ViewBinding(final TrackInfoFragment target, View source) {
        // Finds and casts in one step, so a view of the wrong type fails here rather than later at
        // use.
        target.trackImage = Utils.findRequiredViewAsType(source, R.id.track_image, "field 'trackImage'", ImageView.class);
        target.blurBg = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.overView = Utils.findRequiredViewAsType(source, R.id.overView, "field 'overView'", TextView.class);
        target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        // Shared holder for views that get both a field and a listener: each is found once, cast
        // into its field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        // The debouncing listener drops a click that follows another too quickly, so a rapid
        // double tap does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_show, "field 'viewShowText' and method 'onViewShowClick'");
        target.viewShowText = Utils.castView(view, R.id.view_show, "field 'viewShowText'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewShowClick();
            }
        });
        // The two layouts are bound as fields only, with no listeners; the fragment just toggles
        // their visibility.
        target.overViewLayout = Utils.findRequiredViewAsType(source, R.id.overview_layout, "field 'overViewLayout'", LinearLayout.class);
        target.releaseLayout = Utils.findRequiredViewAsType(source, R.id.release_layout, "field 'releaseLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_to_playlist, "field 'addToPlaylist' and method 'onAddToPlayListClick'");
        target.addToPlaylist = Utils.castView(view, R.id.add_to_playlist, "field 'addToPlaylist'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddToPlayListClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_from_playlist, "field 'removeFromPlaylist' and method 'onRemoveFromPlaylistClick'");
        target.removeFromPlaylist = Utils.castView(view, R.id.remove_from_playlist, "field 'removeFromPlaylist'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveFromPlaylistClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.similar_songs, "field 'similarSongs' and method 'onPlaySimilarSongsClick'");
        target.similarSongs = Utils.castView(view, R.id.similar_songs, "field 'similarSongs'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaySimilarSongsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        // The back arrow has no field, only a listener, so it is found untyped and never cast.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    /**
     * Empty: the fragment keeps its view references and listeners after this call.
     */
    @Override
    public void unbind() {
    }
}
