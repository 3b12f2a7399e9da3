/*
 * Info sheet for a playlist that draws the playlist it receives through showPlaylist and turns
 * CoverPlaylistPresenter's callbacks into actions: picking and uploading a cover, sharing a link,
 * or closing with a result code for the caller. Buttons forward straight to the presenter, which
 * is attached between onStart and onStop. A new cover goes from the image chooser to
 * onActivityResult, then through a copy in the cache, and then to presenter.uploadCover. The
 * subtitle's track count comes from a separate LuxeServices request, not from the playlist object.
 */
package app.dravano.ma.ui.userplaylist.playlistInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dravano.main.R;
import dagger.android.AndroidInjection;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

/**
 * The info sheet of the user's own playlist, opened from the playlist detail and from search with
 * the playlist in "extra_info_playlist". Cover upload, share and delete run here through
 * {@link CoverPlaylistPresenter}; rename and track editing go back to the detail screen, which
 * reads the result code: 1 rename, 2 edit tracks, 3 deleted.
 */
public class UserPlaylistInfoActivity extends AppCompatActivity implements CoverPlaylistPresenter.PlaylistInfoView {
    /**
     * Codes for the starting activity; each is set just before finish() in the matching presenter
     * callback.
     */
    static final int RESULT_RENAME = 1;
    static final int RESULT_EDIT_TRACKS = 2;
    static final int RESULT_DELETED = 3;
    /**
     * Ties the chooser's answer back to onActivityResult; results with any other request code are
     * ignored there.
     */
    private static final int REQUEST_PICK_COVER = 21;

    /**
     * Public so injection in onCreate can set them; both are read only from listeners and
     * callbacks that run after that.
     */
    public CoverPlaylistPresenter presenter;
    public LuxeServices luxeServices;

    private ImageView cover;
    private TextView title;
    private TextView subtitle;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting first fills presenter and luxeServices before the listeners below can reach
        // them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_playlist_info);
        cover = findViewById(R.id.playlist_image);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        progress = findViewById(R.id.progress_bar);
        findViewById(R.id.change_cover).setOnClickListener(v -> presenter.openCover());
        findViewById(R.id.rename).setOnClickListener(v -> presenter.openEdit());
        findViewById(R.id.edit_tracks).setOnClickListener(v -> presenter.openDetails());
        findViewById(R.id.share).setOnClickListener(v -> presenter.shareLink());
        findViewById(R.id.delete).setOnClickListener(v -> presenter.toggleOffline());
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI is uploaded; a cancelled chooser or an
        // empty result changes nothing.
        if (requestCode == REQUEST_PICK_COVER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                presenter.uploadCover(copyToCache(data.getData()));
            } catch (IOException e) {
                // If the copy fails, the error is shown as a toast and nothing is uploaded.
                showError(e.getLocalizedMessage());
            }
        }
    }

    /** The picked image is read through its content URI and uploaded from a file in the cache. */
    private File copyToCache(Uri uri) throws IOException {
        // Each pick overwrites this one cache file, so it holds only the latest picked image.
        File file = new File(getCacheDir(), "playlist_cover.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; that case becomes an IOException so the caller
            // shows it like any other read failure.
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public void showPlaylist(CoverPlaylist coverPlaylist) {
        title.setText(coverPlaylist.getName());
        // The copy this screen was started with may predate added or removed tracks: the count is the server's.
        luxeServices.getUserCoversPlaylistTracks(coverPlaylist.getId()).compose(NetworkErrorTransformer.getTransformer())
                .subscribe(tracks -> subtitle.setText(getString(R.string.total_track_and_followers, tracks.size(),
                        coverPlaylist.getTotalFollowers())), error -> showError(error.getLocalizedMessage()));
        // The default playlist drawable shows while the image loads and stays if loading fails.
        Glide.with(this).load(coverPlaylist.getImageUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).error(R.drawable.ic_playlist_default))
                .into(cover);
    }

    @Override
    public void showTracks(CoverPlaylist coverPlaylist) {
        // The showTracks callback closes the sheet with RESULT_DELETED, which is 3.
        setResult(RESULT_DELETED);
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDetails(CoverPlaylist coverPlaylist) {
        // Closes with code 2 so the caller opens track editing itself.
        setResult(RESULT_EDIT_TRACKS);
        finish();
    }

    @Override
    public void showCover(CoverPlaylist coverPlaylist) {
        // Any app that offers images can answer this request; the picked URI comes back to
        // onActivityResult with REQUEST_PICK_COVER.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(pick, getString(R.string.library_change_cover)), REQUEST_PICK_COVER);
    }

    @Override
    public void showEmptyState() {
        // Only the cover is reset; the title and subtitle keep what they showed.
        cover.setImageResource(R.drawable.ic_playlist_default);
    }

    @Override
    public void showProgress(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    public void showEdit() {
        // Closes with code 1 so the caller performs the rename.
        setResult(RESULT_RENAME);
        finish();
    }

    @Override
    public void showShareLink(String link, CoverPlaylist coverPlaylist) {
        // The playlist name goes in as the subject and the link as the body, for target apps that
        // use both.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, coverPlaylist.getName())
                .putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(send, getString(R.string.library_share)));
    }
}
