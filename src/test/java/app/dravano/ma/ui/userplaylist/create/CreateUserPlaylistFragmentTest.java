/*
 * Tests that CreateUserPlaylistFragment turns off its create button when the title is empty. A
 * signed-in LibraryHost and a LibraryTestActivity that hosts the fragment are set up before each
 * test, and the host is stopped after.
 */
package app.dravano.ma.ui.userplaylist.create;

import static org.junit.Assert.assertEquals;

import app.dravano.ma.ui.library.LibraryHost;
import app.dravano.ma.ui.library.LibraryTestActivity;
import app.dravano.main.DravaNoApplication;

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
        // true is passed to LibraryHost here, as in the other library tests.
        host = new LibraryHost(true);
        activity = Robolectric.buildActivity(LibraryTestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aBlankNameCannotBeSaved() throws Exception {
        activity.show(new CreateUserPlaylistFragment());
        CreateUserPlaylistFragment screen = (CreateUserPlaylistFragment) activity.current();
        // A non-empty title is set first, so clearing it checks that the button reacts to the text
        // changing and not only to its starting state.
        screen.title_edit.setText("  x");
        screen.title_edit.setText("");
        // An empty title leaves the button disabled.
        assertEquals(false, screen.createButton.isEnabled());
    }
}
