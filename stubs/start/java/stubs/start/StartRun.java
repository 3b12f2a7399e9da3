package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.dravano.ma.widget.LuxeWidgetProvider;
import app.dravano.main.DravaNoApplication;
import app.dravano.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.server.StubServer;

/**
 * One start of the app the way its host runs it, driven by {@link StartApp}: the stand-in server,
 * the server setting pointing at it, the application the manifest names created under
 * Robolectric, its launcher activity opened when the manifest declares one (else the home-screen
 * widget is shown), and a screenshot of the screen. The name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// The tests default to a plain application (src/test/resources/robolectric.properties); the start
// runs the one the manifest names, which it checks below.
@Config(application = DravaNoApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    static void say(String format, Object... args) {
        System.out.println("[start] " + String.format(format, args));
    }

    @Test
    public void start() throws Exception {
        int port = Integer.getInteger("startApp.port", 0);
        File out = new File(System.getProperty("startApp.out", "target/start"));
        StubServer server = StubServer.start(port, port == 0 ? 0 : port + 1);
        try {
            say("stand-in server up: API %s, socket %s", server.getApiUrl(), server.getSocketUrl());
            AppHost.pointAtServer(server);
            say("server setting saved: custom server (type 3) at the stand-in");

            Application app = AppHost.createApplication();
            String manifestApplication = app.getApplicationInfo().className;
            if (!app.getClass().getName().equals(manifestApplication)) {
                throw new IllegalStateException("The manifest names " + manifestApplication + ", not " + app.getClass().getName());
            }
            say("application %s created under Robolectric (Android SDK %d); onCreate ran",
                    app.getClass().getName(), Build.VERSION.SDK_INT);
            List<String> channels = new ArrayList<>();
            for (NotificationChannel channel : app.getSystemService(NotificationManager.class).getNotificationChannels()) {
                channels.add(channel.getId());
            }
            say("notification channels: %s", channels);
            say("signed-in state: %s", ((DravaNoApplication) app).getAuthManager().getAuthState());

            View screen;
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch != null) {
                // On a device, lifecycle-process's provider starts the foreground tracking before any activity.
                Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
                Intent next = launch;
                Activity activity = null;
                // An activity that finishes in onCreate is not resumed, as on a device: the start follows the
                // activity it sent the user to (the launcher sends a user with no account to login).
                while (next != null) {
                    Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, next).create();
                    activity = controller.get();
                    if (!activity.isFinishing()) {
                        controller.start().postCreate(null).resume().visible();
                        shadowOf(Looper.getMainLooper()).idle();
                        say("activity opened: %s", target.getName());
                        break;
                    }
                    say("%s finished at once and started the next activity", target.getName());
                    next = shadowOf(activity).getNextStartedActivity();
                }
                screen = activity.getWindow().getDecorView();
            } else {
                say("the manifest declares no launcher activity yet: showing the home screen with the app's widget");
                AppWidgetManager widgets = AppWidgetManager.getInstance(app);
                int widgetId = shadowOf(widgets).createWidget(LuxeWidgetProvider.class, R.layout.widget_luxe);
                shadowOf(Looper.getMainLooper()).idle();
                screen = homeScreen(app, shadowOf(widgets).getViewFor(widgetId));
                say("widget placed and drawn by %s", LuxeWidgetProvider.class.getName());
            }
            File png = Screenshot.write(screen, new File(out, "screen.png"));
            say("screenshot of the screen (%dx%d): %s", screen.getWidth(), screen.getHeight(), png.getPath());
        } finally {
            server.stop();
            say("stand-in server stopped");
        }
    }

    /** A plain home screen holding the widget at the top, laid out at the display's size. */
    private static View homeScreen(Application app, View widget) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        FrameLayout home = new FrameLayout(app);
        home.setBackgroundColor(0xFF37474F);
        int margin = Math.round(16 * metrics.density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(72 * metrics.density));
        params.setMargins(margin, margin * 3, margin, 0);
        home.addView(widget, params);
        home.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        return home;
    }
}
