/*
 * Binds PlaylistInfoFragment's view fields and click handlers to the views of an inflated layout.
 * Each required lookup fails at once if an id is missing or has the wrong type. The description
 * strings name the field or method for that error message. Click listeners are debouncing ones, so
 * a burst of taps does not fire a handler repeatedly.
 */
package app.dravano.ma.ui.cover.playlistInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaylistInfoFragment_ViewBinding implements Unbinder {
    public PlaylistInfoFragment_ViewBinding(PlaylistInfoFragment target, View source) {
        target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlist_image, "field 'playlistImage'", ImageView.class);
        target.blurBg = Utils.findRequiredViewAsType(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.overView = Utils.findRequiredViewAsType(source, R.id.overView, "field 'overView'", TextView.class);
        target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        target.releaseLayout = Utils.findRequiredViewAsType(source, R.id.release_layout, "field 'releaseLayout'", LinearLayout.class);
        // One local is reused for every view that needs a listener, whether or not it also fills a
        // field.
        View view;
        // The view is found once as a plain View, so the same object can be cast into the field
        // and also given the listener.
        view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onFollowClick'");
        target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFollowClick();
            }
        });
        // Kept as a plain View because only its visibility is changed.
        target.overViewLayout = Utils.findRequiredView(source, R.id.overview_layout, "field 'overViewLayout'");
        view = Utils.findRequiredView(source, R.id.save_as_playlist, "field 'saveSongs' and method 'onSaveSongsClick'");
        target.saveSongs = Utils.castView(view, R.id.save_as_playlist, "field 'saveSongs'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveSongsClick();
            }
        });
        // The share and down-arrow views get listeners only; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.downArrow, "method 'onDownClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDownClick();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
