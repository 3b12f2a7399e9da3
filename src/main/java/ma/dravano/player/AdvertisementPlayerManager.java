/*
 * Tracks one advertisement playback and passes its state to a single listener, while commands
 * reach AdvertisementService as intents carrying an "action" extra. Ad mode is not a field here.
 * It is player type 3 in the shared PlayerTypeStore, so isAdModeActive, isAdPlaying and
 * isAdSkipped change as soon as another component stores a different type. playAdvertisement must
 * run first for those checks to report ad mode. Progress, payload, state and finish changes each
 * fire their own callback, while clearAdState wipes the ad data silently.
 */
package ma.dravano.player;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementInfo;

public class AdvertisementPlayerManager {

    /**
     * Read only by isAdEnabled, which asks it for the stored advertisement info on every call.
     */
    private final AdvertisementPreferences advertisementPreferences;
    /**
     * Shared with the radio and video managers, so whichever of them stores a player type last
     * decides what isAdModeActive returns.
     */
    private final PlayerTypeStore playerPreferences;
    private final Context context;
    /**
     * Only one listener is held, and setListener replaces any earlier one. Every notify method
     * checks for null because none may have been set yet.
     */
    private AdvertisementListener listener;
    private Advertisement currentAdvertisement;
    private Object adPayload;
    /**
     * Seconds of the ad played so far, as reported through setAdProgress. playAdvertisement,
     * clearAdState and notifyAdFinished reset it to 0.
     */
    private int playedSeconds;
    private boolean adReady;
    private boolean adPlaying;
    /**
     * The skipped flag given to playAdvertisement. While ad mode is active, it decides which of
     * isAdPlaying or isAdSkipped is true.
     */
    private boolean adSkipped = false;
    private boolean adFinished;

    AdvertisementPlayerManager(Context context,
                               PlayerTypeStore playerPreferences,
                               AdvertisementPreferences advertisementPreferences) {
        this.context = context;
        this.playerPreferences = playerPreferences;
        this.advertisementPreferences = advertisementPreferences;
    }

    private void notifyAdProgressed() {
        if (listener != null) listener.onAdProgressed();
    }

    private void startAdvertisementService() {
        AppUtils.startServiceSafely(context, new Intent(context, AdvertisementService.class));
    }

    /**
     * Stores the value unchecked, so any int including a negative one passes through, then fires
     * onAdProgressed.
     */
    public void setAdProgress(int playedSeconds) {
        this.playedSeconds = playedSeconds;
        notifyAdProgressed();
    }

    public void setAdPayload(Object adPayload) {
        this.adPayload = adPayload;
        if (listener != null) listener.onAdPayloadChanged(adPayload);
    }

    /**
     * The type is stored before the state notification, so a listener reacting to onAdStateChanged
     * already sees isAdModeActive as true. setAdFinished(false) fires no callback, and the service
     * is started only after all state is in place.
     */
    public void playAdvertisement(@NonNull Advertisement advertisement, boolean skipped) {
        this.currentAdvertisement = advertisement;
        this.adSkipped = skipped;
        playerPreferences.setCurrentPlayer(3);
        playedSeconds = 0;
        setAdFinished(false);
        // Marks the ad as playing but not yet ready and fires onAdStateChanged once.
        updateAdState(true, false);
        startAdvertisementService();
    }

    public void setListener(@NonNull AdvertisementListener listener) {
        this.listener = listener;
    }

    /**
     * Only true notifies. It goes through notifyAdFinished, so the listener gets onAdProgressed
     * (progress reset to 0) and then onAdFinished, in that order.
     */
    public void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
        if (adFinished) notifyAdFinished();
    }

    /**
     * Both flags are written before the single notification, so the listener never reads one new
     * flag next to one stale flag.
     */
    public void updateAdState(boolean isAdPlaying, boolean isAdReady) {
        this.adReady = isAdReady;
        this.adPlaying = isAdPlaying;
        notifyAdStateChanged();
    }

    private void notifyAdStateChanged() {
        if (listener != null) listener.onAdStateChanged();
    }

    /**
     * Returns the raw playing flag from updateAdState. This differs from isAdPlaying, which
     * depends on the player type and the skipped flag instead.
     */
    public boolean isAdUpdating() {
        return adPlaying;
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * Only sends action 4 to the service and changes no field here. State changes arrive later
     * through the setters, if the service calls them.
     */
    public void skipAd() {
        AppUtils.startServiceQuietly(context, new Intent(context, AdvertisementService.class)
                .putExtra("action", 4));
    }

    public void stopAdService() {
        AppUtils.startServiceQuietly(context, new Intent(context, AdvertisementService.class)
                .putExtra("action", 5));
    }

    /**
     * With playAdvertisement(ad, true) this returns false and isAdSkipped returns true, as long as
     * the player type is still 3.
     */
    public boolean isAdPlaying() {
        return isAdModeActive() && !adSkipped;
    }

    public boolean isAdSkipped() {
        return isAdModeActive() && adSkipped;
    }

    public int getAdProgress() {
        return playedSeconds;
    }

    public boolean isAdModeActive() {
        return playerPreferences.getCurrentPlayer() == 3;
    }

    /**
     * The stored flag alone, ignoring the player type, unlike isAdSkipped.
     */
    public boolean isAdSkippedFlag() {
        return adSkipped;
    }

    /**
     * Converts the seconds played so far, so a progress of 7 gives 7000.
     */
    public long getAdDurationMillis() {
        return TimeUnit.SECONDS.toMillis(playedSeconds);
    }

    public Advertisement getCurrentAdvertisement() {
        return currentAdvertisement;
    }

    public Object getAdPayload() {
        return adPayload;
    }

    public boolean hasAdPayload() {
        return adPayload != null;
    }

    /**
     * All three checks must pass. Missing or unparseable stored info yields false, because
     * getAdvertisementInfo returns null in both cases.
     */
    public boolean isAdEnabled() {
        final AdvertisementInfo advertisementInfo = advertisementPreferences.getAdvertisementInfo();
        return advertisementInfo != null && advertisementInfo.getSettings() != null
                && advertisementInfo.getSettings().isEnabled();
    }

    public boolean isAdFinished() {
        return adFinished;
    }

    public void pauseAdService() {
        AppUtils.startServiceSafely(context, new Intent(context, AdvertisementService.class).putExtra("action", 2));
    }

    /**
     * Fires no callback and leaves adPlaying, adReady, adSkipped and the player type as they were,
     * so isAdModeActive can still be true afterwards.
     */
    public void clearAdState() {
        adPayload = null;
        playedSeconds = 0;
        adFinished = false;
        currentAdvertisement = null;
    }

    public void resumeAdService() {
        AppUtils.startServiceSafely(context, new Intent(context, AdvertisementService.class).putExtra("action", 3));
    }

    /**
     * Does not set adFinished itself. setAdProgress(0) fires onAdProgressed before onAdFinished is
     * delivered.
     */
    public void notifyAdFinished() {
        setAdProgress(0);
        if (listener != null) listener.onAdFinished();
    }

    public boolean isVimeoAd() {
        return currentAdvertisement != null && currentAdvertisement.isVimeoVideoAd();
    }

    /**
     * Each callback runs synchronously inside the method that triggered it.
     */
    public interface AdvertisementListener {
        void onAdProgressed();

        void onAdPayloadChanged(Object update);

        void onAdStateChanged();

        void onAdFinished();
    }
}
