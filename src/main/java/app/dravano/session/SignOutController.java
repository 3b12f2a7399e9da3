/*
 * Tears down the signed-in session in one call: signs out through FirebaseUI's AuthUI, calls clear
 * or reset on the offline manager, players, ad and radio state, turns the sleep timer OFF, stops
 * five services, and finally empties all database tables. Every collaborator comes in through the
 * constructor, which rejects null for each. Only the table wipe is handed to the RxJava io
 * scheduler, so signOut can return before it finishes.
 */
package app.dravano.session;

import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import ma.dravano.auto.AutoService;
import ma.dravano.player.AdvertisementPlayerManager;
import ma.dravano.player.AdvertisementPreferences;
import ma.dravano.player.AdvertisementService;
import ma.dravano.player.PlaybackController;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.RadioService;
import ma.dravano.player.SleepTimerManager;
import ma.dravano.player.SleepTimerOption;
import ma.dravano.player.TrackPlayerService;
import ma.dravano.player.VideoPlaybackManager;
import ma.dravano.player.local.LuxeDatabase;
import ma.dravano.player.local.OfflineManager;
import ma.dravano.player.local.TrackDownloadService;

public final class SignOutController {

    private final Context context;
    private final OfflineManager offlineManager;
    private final PlaybackController trackPlayerManager;
    private final AdvertisementPlayerManager adPlayerManager;
    private final RadioPreferences radioPlayerPreferences;
    private final VideoPlaybackManager videoPlayerManager;
    private final AdvertisementPreferences adPlayerPreferences;
    private final SleepTimerManager sleepTimer;
    private final LuxeDatabase luxeDatabase;

    /**
     * Each Intrinsics check throws at construction if its argument is null, so signOut can use
     * every field without further checks.
     */
    public SignOutController(Context context, OfflineManager offlineManager, PlaybackController trackPlayerManager, AdvertisementPlayerManager adPlayerManager, RadioPreferences radioPlayerPreferences, VideoPlaybackManager videoPlayerManager, AdvertisementPreferences adPlayerPreferences, SleepTimerManager sleepTimer, LuxeDatabase luxeDatabase) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(offlineManager, "offlineManager");
        Intrinsics.checkParameterIsNotNull(trackPlayerManager, "trackPlayerManager");
        Intrinsics.checkParameterIsNotNull(adPlayerManager, "adPlayerManager");
        Intrinsics.checkParameterIsNotNull(radioPlayerPreferences, "radioPlayerPreferences");
        Intrinsics.checkParameterIsNotNull(videoPlayerManager, "videoPlayerManager");
        Intrinsics.checkParameterIsNotNull(adPlayerPreferences, "adPlayerPreferences");
        Intrinsics.checkParameterIsNotNull(sleepTimer, "sleepTimer");
        Intrinsics.checkParameterIsNotNull(luxeDatabase, "luxeDatabase");

        this.context = context;
        this.offlineManager = offlineManager;
        this.trackPlayerManager = trackPlayerManager;
        this.adPlayerManager = adPlayerManager;
        this.radioPlayerPreferences = radioPlayerPreferences;
        this.videoPlayerManager = videoPlayerManager;
        this.adPlayerPreferences = adPlayerPreferences;
        this.sleepTimer = sleepTimer;
        this.luxeDatabase = luxeDatabase;
    }

    /**
     * The AuthUI sign-out result is not waited on, so the local resets below run straight after it
     * starts. The reset calls run synchronously in the order written.
     */
    public final void signOut() {
        AuthUI.getInstance().signOut(this.context);
        this.offlineManager.clear();
        this.trackPlayerManager.reset();
        this.videoPlayerManager.reset();
        this.adPlayerManager.clearAdState();
        this.radioPlayerPreferences.reset();
        this.adPlayerPreferences.clearAdvertisementInfo();
        this.sleepTimer.setState(SleepTimerOption.OFF);
        // stopService does nothing and returns false for a service that is not running, so these
        // five calls need no check of which services are active.
        this.context.stopService(new Intent(this.context, AdvertisementService.class));
        this.context.stopService(new Intent(this.context, RadioService.class));
        this.context.stopService(new Intent(this.context, TrackPlayerService.class));
        this.context.stopService(new Intent(this.context, TrackDownloadService.class));
        this.context.stopService(new Intent(this.context, AutoService.class));
        // subscribeOn moves the Runnable to Schedulers.io(); the Disposable from subscribe is not
        // kept, so the wipe cannot be cancelled and the caller is not told when it completes.
        Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                luxeDatabase.clearAllTables();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
