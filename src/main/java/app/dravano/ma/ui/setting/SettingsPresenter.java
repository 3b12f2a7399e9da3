/*
 * Drives the settings screen by reading account, app version, track-player, radio and equalizer
 * settings and pushing them into a SettingsView, and turns most clicks into view navigation calls.
 * attachView must run first: it stores the view, subscribes to the event bus and to auth changes,
 * then does a full refresh; detachView undoes all of this and disposes any pending logout. Every
 * view call is null-checked, so calls made while detached change no UI, though preference setters
 * still write their values. refreshView is the one place that re-reads every setting, and
 * setPlaybackFlag, setPlaybackOption and setStreamQuality call it after writing.
 */
package app.dravano.ma.ui.setting;

import app.util.DeviceInfo;

import ma.dravano.auth.AuthManager;
import ma.dravano.auth.AuthManager.AuthState;
import ma.dravano.auth.AuthStateChangeListener;
import ma.dravano.model.AudioEffects;
import ma.dravano.model.User;
import ma.dravano.player.PlayerPreferences;
import ma.dravano.player.RadioPreferences;
import ma.dravano.player.effects.AudioFilterEffects;
import ma.dravano.player.effects.EqualizerPreferences;
import ma.dravano.rest.NetworkErrorTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingsPresenter implements AuthStateChangeListener {

    private final AuthManager authManager;

    private final DeviceInfo device;

    private final PlayerPreferences trackPlayerPreferences;

    private final RadioPreferences radioPlayerPreferences;

    private final EventBus eventBus;

    private final AudioFilterEffects audioFilterEffects;

    private final EqualizerPreferences equalizerPreferences;

    /**
     * Holds the logout subscription made by refreshSession so detachView can dispose it; clear()
     * disposes the contents but keeps the container usable for a later attach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Null before attachView and after detachView; every method checks it before touching the
     * screen.
     */
    private SettingsView view;

    public SettingsPresenter(AuthManager authManager,
                             DeviceInfo device,
                             PlayerPreferences trackPlayerPreferences,
                             RadioPreferences radioPlayerPreferences,
                             EventBus eventBus,
                             AudioFilterEffects audioFilterEffects,
                             EqualizerPreferences equalizerPreferences) {
        this.authManager = authManager;
        this.device = device;
        this.trackPlayerPreferences = trackPlayerPreferences;
        this.radioPlayerPreferences = radioPlayerPreferences;
        this.eventBus = eventBus;
        this.audioFilterEffects = audioFilterEffects;
        this.equalizerPreferences = equalizerPreferences;
    }

    public void attachView(SettingsView view) {
        this.view = view;

        // Registration is what lets audioEffectRefresher receive events, and it is balanced by the
        // unregister in detachView so the bus drops its reference to this presenter.
        this.eventBus.register(this);
        this.authManager.addAuthStateChangeListener(this);

        // Runs after the listeners are added so the screen starts with the current values.
        refreshView();
    }

    public void detachView() {
        this.eventBus.unregister(this);
        // Disposing an in-flight logout stops its callbacks from running after the screen has
        // gone.
        this.disposables.clear();

        this.authManager.removeAuthStateChangeListener(this);
        this.view = null;
    }

    @Override
    public void onAuthStateChanged(AuthState authState) {
        // Any state other than UNAUTHORIZED re-reads user info and settings; the unauthorized case
        // leaves the screen as it is.
        if (authState != AuthState.UNAUTHORIZED) {
            refreshView();
        }
    }

    /**
     * MAIN thread mode makes the bus deliver on the UI thread, so the view can be updated
     * directly; the event object is not read, and the effect name is re-read from
     * audioFilterEffects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void audioEffectRefresher(AudioEffects AudioEffects) {
        if (view != null) {
            view.showAudioEffect(audioFilterEffects.getEffectsName());
        }
    }

    public final void onRateAppClick() {
        if (view != null) {
            view.openRateApp();
        }
    }

    public final void onSupportClick() {
        if (view != null) {
            view.openSupport();
        }
    }

    /**
     * Logs out, showing a spinner meanwhile: on success the view shows the logged-out state and
     * then hides the spinner; on failure it hides the spinner and then shows the error's localized
     * message.
     */
    public final void refreshSession() {
        if (view != null) {
            view.showLoading(true);
        }

        disposables.add(authManager.logout()
                .compose(NetworkErrorTransformer.Companion.<Boolean>getTransformer())
                .subscribe(t -> {
                    // The view is checked again inside each callback because the result arrives
                    // later and the view may have been detached by then.
                    if (view != null) view.showLoggedOut();
                    if (view != null) view.showLoading(false);
                }, t -> {
                    if (view != null) view.showLoading(false);
                    if (view != null) view.showError(t.getLocalizedMessage());
                }));
    }

    public final void onAboutUsClick() {
        if (view != null) {
            view.openAboutUs();
        }
    }

    public final void onContactClick() {
        if (view != null) {
            view.openContact();
        }
    }

    public final void onLicenseClick() {
        if (view != null) {
            view.openLicense();
        }
    }

    public final void onEqualizerStateClick() {
        if (view != null) {
            view.setEqualizerOn(equalizerPreferences.isEqualizerOn());
        }
    }

    public final void onEmailSupportClick() {
        if (view != null) {
            // Passes a fixed support address to the view's mail action.
            view.sendEmail("support@app.example");
        }
    }

    public final void onEqualizerClick() {
        if (view != null) {
            view.openEqualizer();
        }
    }

    public final void refreshNotificationToggle() {
        if (view != null) {
            // The toggle receives the inverse of the crossfade flag, so crossfade enabled gives
            // false and disabled gives true.
            view.setNotificationsOn(!trackPlayerPreferences.isCrossfadeEnabled());
        }
    }

    /**
     * Writes the duration only; unlike the other setters it does not call refreshView, so the
     * screen keeps the old value until the next refresh.
     */
    public final void setTrackPlayerMode(int duration) {
        trackPlayerPreferences.setCrossfadeDuration(duration);
    }

    public final void setPlaybackFlag(boolean on) {
        trackPlayerPreferences.setNormalizeVolume(on);
        refreshView();
    }

    public final void onRestoreClick() {
        if (view != null) {
            view.openRestore();
        }
    }

    public final void setPlaybackOption(boolean b) {
        // Every call resets the duration to 4, whether crossfade is being turned on or off: with a
        // stored duration of 8, setPlaybackOption(true) leaves crossfade on at 4.
        trackPlayerPreferences.setCrossfadeEnabled(b);
        trackPlayerPreferences.setCrossfadeDuration(4);
        refreshView();
    }

    public final void setStreamQuality(int quality) {
        // Writes and refreshes only on a real change: with quality 2 stored, setStreamQuality(2)
        // does nothing, while setStreamQuality(3) stores 3 and redraws.
        if (radioPlayerPreferences.getStreamingQuality() != quality) {
            radioPlayerPreferences.setStreamingQuality(quality);
            refreshView();
        }
    }

    public final void onHelpClick() {
        if (view != null) {
            view.openHelp();
        }
    }

    public final void onTermsClick() {
        if (view != null) {
            view.openTerms();
        }
    }

    public final void onAboutClick() {
        if (view != null) {
            view.openAbout();
        }
    }

    public final void onDismiss() {
        if (view != null) {
            view.closeScreen();
        }
    }

    public final void onFeedbackClick() {
        if (view != null) {
            view.openReportProblem();
        }
    }

    public final void onShareClick() {
        if (view != null) {
            view.openShare();
        }
    }

    public final void onSignInClick() {
        if (view != null) {
            view.openSignIn();
        }
    }

    public final void onAccountClick() {
        if (view != null) {
            view.close();
        }
    }

    public final void onSubscribeClick() {
        if (view != null) {
            view.openSubscribe();
        }
    }

    public final void onPrivacyPolicyClick() {
        if (view != null) {
            view.closeScreen();
        }
    }

    /**
     * Pushes two snapshots: user, version and playback settings in one call, then equalizer state
     * and effect name in a second; with no view attached, neither is read.
     */
    public final void refreshView() {
        if (view != null) {
            view.showUserInfo(
                    authManager.getUser(),
                    device.getVersionName(),
                    authManager.isAnonymous(),
                    trackPlayerPreferences.isCrossfadeEnabled(),
                    trackPlayerPreferences.getCrossfadeDuration(),
                    trackPlayerPreferences.isNormalizeVolume(),
                    radioPlayerPreferences.getStreamingQuality());
        }

        if (view != null) {
            view.showAudioEffects(equalizerPreferences.isEqualizerOn(), audioFilterEffects.getEffectsName());
        }
    }

    public interface SettingsView {

        void openLicense();

        void openContact();

        void openAbout();

        void openAboutUs();

        void setEqualizerOn(boolean on);

        void sendEmail(String address);

        void setNotificationsOn(boolean on);

        void openRestore();

        void showLoading(boolean show);

        void openEqualizer();

        void closeScreen();

        void openSignIn();

        void openShare();

        void openReportProblem();

        void openTerms();

        void openSupport();

        void showLoggedOut();

        void openHelp();

        /**
         * refreshView passes the crossfade duration as trackPlayerMode and the radio streaming
         * quality as radioQuality.
         */
        void showUserInfo(User user, String versionName, boolean anonymous, boolean crossfadeEnabled,
                          int trackPlayerMode, boolean volumeNormalization, int radioQuality);

        void close();

        void showError(String failureMessage);

        void openRateApp();

        void showAudioEffect(String effect);

        void openSubscribe();

        /**
         * refreshView passes whether the equalizer is on as qualityOn and the effect name as
         * qualityEffect.
         */
        void showAudioEffects(boolean qualityOn, String qualityEffect);
    }
}
