/*
 * Tests the what's-new dialog with the StubServer's feature items for version 120. The dialog
 * pages through the items with its next button, closes on the last page and turns the show flag
 * off. The items come from the server through the app's own HTTP client and go into the activity's
 * intent. The flag is set to true first, so its reset at the end comes from the dialog closing.
 */
package app.dravano.ma.ui.whatsNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.List;

import ma.dravano.model.WhatsNewItem;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import stubs.start.AppHost;

/** The what's-new dialog with the stand-in server's items for a version: shown page by page, then off for good. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(application = DravaNoApplication.class)
public class WhatsNewDialogTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private StubServer server;
    private DravaNoApplication app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        AppHost.pointAtServer(server);
        app = (DravaNoApplication) AppHost.createApplication();
    }

    @After
    public void tearDown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        app.getSocketConnection().disconnect();
        server.stop();
    }

    @Test
    public void theNewVersionsItemsArePagedThroughAndTheDialogIsNotShownAgain() throws Exception {
        // The items are fetched with the app's own OkHttpClient, so the request goes out with the
        // app's usual client setup.
        String body = app.getOkHttpClient().newCall(new Request.Builder()
                .url(server.getApiUrl() + "setting/api/v3/appFeatures/120").build()).execute().body().string();
        // A TypeToken is needed so Gson builds a List of WhatsNewItem, not a list of maps.
        List<WhatsNewItem> items = new Gson().fromJson(body, new TypeToken<List<WhatsNewItem>>() { }.getType());
        app.getWhatsNewPreferences().setShouldShowWhatsNewDialog(true);

        // The item list is wrapped with Parceler under "whats_new_features".
        Intent intent = new Intent(app, WhatsNewDialogActivity.class).putExtra("whats_new_features", Parcels.wrap(items));
        WhatsNewDialogActivity activity = Robolectric.buildActivity(WhatsNewDialogActivity.class, intent).setup().get();
        // The activity shows its content in a dialog, so the test takes the latest dialog
        // Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        // The server sends two items, so the pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // Child 0 of the pager is the first page's view.
        assertEquals("Playlists", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.next_btn).performClick();
        // Running the main looper for a second lets the page change finish before the current item
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // A tap on next on the last page closes the dialog, finishes the activity and turns the
        // flag off.
        dialog.findViewById(R.id.next_btn).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(app.getWhatsNewPreferences().shouldShowWhatsNewDialog());
    }
}
