/*
 * Keeps three per-tab click counts as int entries in one SharedPreferences and reports whether any
 * is still under 3. Getters read with default 0, setters write through edit().apply(), and each
 * increment reads, adds one and writes.
 */
package app.dravano.ma.data.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickCounter {

    private final SharedPreferences preferences;

    public TabClickCounter(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        preferences = sharedPreferences;
    }


    /**
     * A missing key reads as 0, so a fresh store starts every count at zero.
     */
    public final int getCoverTabClicks() {
        return preferences.getInt("cover_tab_click_count", 0);
    }

    /**
     * apply() updates memory at once and writes to disk later, so the next get already sees this
     * value.
     */
    public final void setCoverTabClicks(int coverTabClicks) {
        preferences.edit().putInt("cover_tab_click_count", coverTabClicks).apply();
    }

    public final int getLibraryTabClicks() {
        return preferences.getInt("library_tab_click_count", 0);
    }

    public final void setLibraryTabClicks(int libraryTabClicks) {
        preferences.edit().putInt("library_tab_click_count", libraryTabClicks).apply();
    }


    public final int getPodcastTabClicks() {
        return preferences.getInt("podcast_tab_click_count", 0);
    }

    public final void setPodcastTabClicks(int podcastTabClicks) {
        preferences.edit().putInt("podcast_tab_click_count", podcastTabClicks).apply();
    }

    /**
     * Each local is true once its count has reached 3, so the result is true when at least one
     * count is under 3. Example: cover 5, podcast 2, library 4 gives true; 3, 3, 3 gives false.
     */
    public final boolean anyTabBelowThreshold() {
        boolean coverTabBelow = (getCoverTabClicks() >= 3);
        boolean whatsNewTabBelow = (getPodcastTabClicks() >= 3);
        boolean libraryTabBelow = (getLibraryTabClicks() >= 3);

        return !coverTabBelow || !whatsNewTabBelow || !libraryTabBelow;
    }

    /**
     * Plain int sum: at Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    public final void incrementPodcastTabClicks() {
        setPodcastTabClicks(getPodcastTabClicks() + 1);
    }

    public final void incrementCoverTabClicks() {
        setCoverTabClicks(getCoverTabClicks() + 1);
    }

    public final void incrementLibraryTabClicks() {
        setLibraryTabClicks(getLibraryTabClicks() + 1);
    }
}
