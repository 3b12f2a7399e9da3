package stubs.start;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The host's side of an app start under Robolectric: what a device holds before the app starts
 * (preferences an earlier run saved, such as the server setting), the creation of the application
 * the manifest names, and the process going to the foreground and background. The test or run
 * that uses it declares {@code @LazyApplication(LazyLoad.ON)}, so nothing is created before
 * {@link #createApplication()}.
 */
public final class AppHost {
    private static final String PACKAGE = "app.dravano.main";

    private AppHost() {
    }

    /**
     * Writes a preferences file into the app's data folder as an earlier run would have left it.
     * Must run before the application is created.
     */
    public static void saveBeforeStart(String preferencesName, Map<String, ?> values) throws IOException {
        if (RuntimeEnvironment.application != null) {
            throw new IllegalStateException("The application is already created");
        }
        File folder = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir")
                .resolve("shared_prefs").toFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        try (OutputStream out = new FileOutputStream(new File(folder, preferencesName + ".xml"))) {
            XmlUtils.writeMapXml(values, out);
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    /**
     * Saves the server setting as the server settings screen does: a custom server (type 3) at the
     * stand-in's API and socket addresses.
     */
    public static void pointAtServer(StubServer server) throws IOException {
        Map<String, Object> setting = new HashMap<>();
        setting.put("luxe_server_type", 3);
        setting.put("luxe_api_server_url", server.getApiUrl());
        setting.put("luxe_socket_server_url", server.getSocketUrl());
        saveBeforeStart("debug_preferences", setting);
    }

    /**
     * Creates the application the manifest names; its onCreate runs. A ButterKnife click is taken again only once
     * the main looper has run after it; the looper of an earlier run in this JVM may have been dropped before that,
     * so a new start takes clicks again, as a new process would. Likewise a new start has a new default EventBus:
     * an earlier run's keeps that run's subscribers, and its main-thread poster may stay marked busy with a message
     * that was dropped with that run's looper, so that no event reached the main thread again.
     */
    public static Application createApplication() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            if (RuntimeEnvironment.application == null) {
                java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return RuntimeEnvironment.getApplication();
    }

    /** The whole process goes to the foreground (an activity of the app started). */
    public static void toForeground() {
        // This moves the process at once and only to STARTED; on a device ProcessLifecycleOwner
        // also brings it to RESUMED once an activity resumes.
        processLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /** The whole process goes to the background (the app's last activity stopped). */
    public static void toBackground() {
        // On a device ProcessLifecycleOwner sends ON_STOP only after a short delay following the
        // last activity's stop; here it comes at once.
        processLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    private static LifecycleRegistry processLifecycle() {
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }
}
