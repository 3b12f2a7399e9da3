package app.dravano.ma.ui.userplaylist.create;

import static app.dravano.ma.ui.library.LibraryHost.await;
import static org.junit.Assert.assertEquals;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.library.LibraryTestActivity;
import app.dravano.main.DravaNoApplication;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Creating a playlist from the library and renaming it from its detail screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class CreateUserPlaylistFragmentTest {
    private LibraryHost host;
    private LibraryTestActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new LibraryHost(true);
        activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private List<CoverPlaylist> ownPlaylists() {
        return host.api.getUserCoversPlaylists().blockingFirst();
    }

    private void save(CreateUserPlaylistFragment screen, String name) {
        screen.title_edit.setText(name);
        screen.createButton.performClick();
    }

    @Test
    public void createsAndRenamesAPlaylist() throws Exception {
        activity.show(new CreateUserPlaylistFragment());
        save((CreateUserPlaylistFragment) activity.current(), "Road trip");
        await(() -> ownPlaylists().size() == 1 && "Road trip".equals(ownPlaylists().get(0).getName()));

        activity.show(CreateUserPlaylistFragmentFactory.newInstance(ownPlaylists().get(0), null, false));
        CreateUserPlaylistFragment rename = (CreateUserPlaylistFragment) activity.current();
        assertEquals("Road trip", rename.title_edit.getText().toString());
        save(rename, "Night drive");
        await(() -> "Night drive".equals(ownPlaylists().get(0).getName()));
    }

    @Test
    public void aBlankNameCannotBeSaved() throws Exception {
        activity.show(new CreateUserPlaylistFragment());
        CreateUserPlaylistFragment screen = (CreateUserPlaylistFragment) activity.current();
        screen.title_edit.setText("  x");
        screen.title_edit.setText("");
        assertEquals(false, screen.createButton.isEnabled());
    }
}
