package app.dravano.ma.ui.trackInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.b.d_2;

/**
 * Binds each field by id and routes clicks to the fragment's annotated handlers; every id bound
 * here must exist in fragment_track_info.
 */
public class TrackInfoFragment_ViewBinding implements Unbinder {
    public TrackInfoFragment_ViewBinding(final TrackInfoFragment target, View source) {
        target.trackImage = d_2.c(source, R.id.track_image, "field 'trackImage'", ImageView.class);
        target.blurBg = d_2.c(source, R.id.blurBG, "field 'blurBg'", ImageView.class);
        target.title = d_2.c(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = d_2.c(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.overView = d_2.c(source, R.id.overView, "field 'overView'", TextView.class);
        target.releaseDate = d_2.c(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        View view;
        // The view is looked up once and then cast, so the same instance receives both the field
        // and the click listener.
        view = d_2.a(source, R.id.save, "field 'save' and method 'onSaveClick'");
        target.save = d_2.a(view, R.id.save, "field 'save'", TextView.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onSaveClick();
            }
        });
        view = d_2.a(source, R.id.view_show, "field 'viewShowText' and method 'onViewShowClick'");
        target.viewShowText = d_2.a(view, R.id.view_show, "field 'viewShowText'", TextView.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onViewShowClick();
            }
        });
        target.overViewLayout = d_2.c(source, R.id.overview_layout, "field 'overViewLayout'", LinearLayout.class);
        target.releaseLayout = d_2.c(source, R.id.release_layout, "field 'releaseLayout'", LinearLayout.class);
        view = d_2.a(source, R.id.add_to_playlist, "field 'addToPlaylist' and method 'onAddToPlayListClick'");
        target.addToPlaylist = d_2.a(view, R.id.add_to_playlist, "field 'addToPlaylist'", Button.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onAddToPlayListClick();
            }
        });
        view = d_2.a(source, R.id.remove_from_playlist, "field 'removeFromPlaylist' and method 'onRemoveFromPlaylistClick'");
        target.removeFromPlaylist = d_2.a(view, R.id.remove_from_playlist, "field 'removeFromPlaylist'", Button.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onRemoveFromPlaylistClick();
            }
        });
        view = d_2.a(source, R.id.similar_songs, "field 'similarSongs' and method 'onPlaySimilarSongsClick'");
        target.similarSongs = d_2.a(view, R.id.similar_songs, "field 'similarSongs'", Button.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onPlaySimilarSongsClick();
            }
        });
        view = d_2.a(source, R.id.share, "field 'share' and method 'onShareClick'");
        target.share = d_2.a(view, R.id.share, "field 'share'", TextView.class);
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onShareClick();
            }
        });
        // backArrow only gets a click listener; the fragment keeps no field for it.
        view = d_2.a(source, R.id.backArrow, "method 'onBackClick'");
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onBackClick();
            }
        });
    }
}
