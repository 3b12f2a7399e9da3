package app.dravano.main;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.util.DeviceInfo;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The application-wide objects the component hands out: the context, JSON, the event bus, the main
 * thread's handler, the audio manager and the device description sent with analytics.
 */
public class ApplicationModule {

    /**
     * The Application itself is the injected context, so it lives as long as the process and never
     * holds an activity.
     */
    public Context provideContext(Application application) {
        return application;
    }

    public Gson provideGson() {
        // Gson cannot construct an interface by itself, so IAnalytics values are built by
        // AnalyticsDeserializer.
        return new com.google.gson.GsonBuilder().registerTypeAdapter(ma.dravano.model.analytics.IAnalytics.class, new ma.dravano.player.analytics.AnalyticsDeserializer()).create();
    }

    public EventBus provideEventBus() {
        // The process-wide default bus, so every injection point shares one bus.
        return EventBus.getDefault();
    }

    public Handler provideMainHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread builds
        // the handler.
        return new Handler(Looper.getMainLooper());
    }

    public AudioManager provideAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The version is read from the installed package; an unreadable package gives version 0.
     */
    public DeviceInfo provideDeviceInfo(Context context) {
        try {
            // Flags 0 asks for no extra package details; only the version name and code are read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new DeviceInfo(context, info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new DeviceInfo(context, "", 0);
        }
    }
}
