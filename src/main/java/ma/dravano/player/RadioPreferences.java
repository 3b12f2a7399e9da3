/*
 * Keeps the radio settings in SharedPreferences under separate keys: the on flag, video mode,
 * streaming quality and the two stream URLs. Each getter reads SharedPreferences directly, so it
 * sees a value as soon as apply has been called. Only quality changes notify anyone.
 * setStreamingQuality ticks every registered Ticker, and the other setters are silent.
 */
package ma.dravano.player;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;

public final class RadioPreferences {
    private final SharedPreferences sharedPreferences;
    /**
     * Held only in memory. Being a HashSet, a Ticker added twice is ticked once per change.
     */
    private final HashSet<Ticker> qualityChangeListeners;

    public RadioPreferences(@NonNull SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.qualityChangeListeners = new HashSet<>();
    }

    private void notifyQualityChanged() {
        for (Ticker t : qualityChangeListeners) t.tick();
    }

    /**
     * Quality 0 picks the high URL and any other value picks the low one, so 0 gives high while 1
     * or -1 gives low. The result is null if the chosen URL was never saved, even when the other
     * one was.
     */
    public String getStreamUrl() {
        final int quality = getStreamingQuality();
        if (quality == 0) {
            return getHighStreamUrl();
        } else {
            return getLowStreamUrl();
        }
    }

    public boolean isVideoMode() {
        return sharedPreferences.getBoolean("radio_is_video", false);
    }

    public void setVideoMode(boolean videoMode) {
        sharedPreferences.edit().putBoolean("radio_is_video", videoMode).apply();
    }

    /**
     * The Tickers fire even if the value is unchanged. Because they fire after apply, a tick that
     * reads getStreamingQuality already sees the new value.
     */
    public void setStreamingQuality(int quality) {
        sharedPreferences.edit().putInt("radio_streaming_quality", quality).apply();
        notifyQualityChanged();
    }

    public int getStreamingQuality() {
        return sharedPreferences.getInt("radio_streaming_quality", 0);
    }

    public void setHighStreamUrl(String highStreamUrl) {
        sharedPreferences.edit().putString("stream_url_high", highStreamUrl).apply();
    }

    public String getHighStreamUrl() {
        return sharedPreferences.getString("stream_url_high", null);
    }

    public void setLowStreamUrl(String lowStreamUrl) {
        sharedPreferences.edit().putString("stream_url_low", lowStreamUrl).apply();
    }

    public String getLowStreamUrl() {
        return sharedPreferences.getString("stream_url_low", null);
    }

    public void setRadioOn(boolean radioOn) {
        sharedPreferences.edit().putBoolean("radio_on", radioOn).apply();
    }

    public boolean isRadioOn() {
        return sharedPreferences.getBoolean("radio_on", false);
    }

    /**
     * Clears the on flag and sets quality to 0, which ticks the quality listeners. The stream URLs
     * and video mode are kept.
     */
    public void reset() {
        setRadioOn(false);
        setStreamingQuality(0);
    }

    public void addQualityChangeListener(@NonNull Ticker qualityChangeEventListener) {
        qualityChangeListeners.add(qualityChangeEventListener);
    }

    public void removeQualityChangeListener(@NonNull Ticker qualityChangeEventListener) {
        qualityChangeListeners.remove(qualityChangeEventListener);
    }
}
