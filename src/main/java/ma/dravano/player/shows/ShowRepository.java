/*
 * Loads the radio show schedule from a primary backend, keeps the last fetched list in memory, and
 * answers which show is on now, which come later and which is next. loadShows is the only path
 * that fills cachedShows. The synchronous getters read only that cache and never fetch, so they
 * return null or empty until a load has succeeded. Each fetch also writes the high and low stream
 * URLs into RadioPreferences. observeCurrentOrBackup asks a second backend first and then also
 * emits the current show from the primary path.
 */
package ma.dravano.player.shows;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.dravano.model.RadioShow;
import ma.dravano.model.ShowsInfo;
import ma.dravano.player.RadioPreferences;
import ma.dravano.rest.LuxeServices;

/**
 * This class is responsible to querying show list from the backend.
 */
public class ShowRepository {

    /**
     * Primary backend, and the only one whose results are cached and whose stream URLs are saved.
     */
    private final LuxeServices services;
    /**
     * Second backend, read only by observeCurrentOrBackup; its results are neither cached nor
     * saved.
     */
    private final LuxeServices backupServices;
    private final RadioPreferences radioPreferences;
    /**
     * Sorted list from the last successful fetch. It is null until then, and each later fetch
     * replaces it as a whole.
     */
    private List<RadioShow> cachedShows;

    ShowRepository(LuxeServices services, LuxeServices backupServices, RadioPreferences radioPreferences) {
        this.services = services;
        this.backupServices = backupServices;
        this.radioPreferences = radioPreferences;
    }

    /**
     * Picks the first running show and stops there; failing that, it picks the last default show
     * seen. Example: [A default, B default, C idle] gives B, and [A default, B running, C default]
     * also gives B. An empty list gives null.
     */
    private static RadioShow findCurrentShow(List<RadioShow> shows) {
        RadioShow defaultShow = null;
        for (int i = 0; i < shows.size(); i++) {
            RadioShow show = shows.get(i);
            if (show.isRunning()) {
                defaultShow = show;
                break;
            } else if (show.isDefault()) {
                defaultShow = show;
            }
        }
        return defaultShow;
    }

    private List<RadioShow> filterFutureShows(List<RadioShow> shows) {
        List<RadioShow> futures = new ArrayList<>();
        for (RadioShow show : shows) {
            if (show.isFutureShow()) {
                futures.add(show);
            }
        }
        return futures;
    }

    /**
     * Blocks the calling thread until the primary backend emits its first ShowsInfo, so it must
     * run off the main thread; loadShows runs it on the io scheduler. Errors propagate to the
     * caller. The list is sorted in place by RadioShow's natural order, and getNextShow relies on
     * that order when it returns the first match.
     */
    private List<RadioShow> fetchShows() {
        ShowsInfo response = services.getShowsInfo().blockingFirst();
        radioPreferences.setHighStreamUrl(response.getHighStreamingUrl());
        radioPreferences.setLowStreamUrl(response.getLowStreamingUrl());
        List<RadioShow> shows = response.getShows();
        Collections.sort(shows);
        return shows;
    }

    /**
     * Loads list of shows.
     * @return A list of shows fetched from backend.
     */
    public Observable<List<RadioShow>> loadShows(boolean fresh) {
        // With a cache and fresh false, this emits the cached list once and completes with no
        // network call. With a cache and fresh true, it emits the cached list and then the
        // refetched list, two emissions in all. Without a cache, it does one fetch and emits once.
        return Observable.create((ObservableOnSubscribe<List<RadioShow>>) emitter -> {
            List<RadioShow> shows = cachedShows;
            if (shows != null) {
                emitter.onNext(shows);
                if (!fresh) {
                    emitter.onComplete();
                    return;
                }
            }
            // Locks on this repository, so overlapping loads run one after another and each one
            // does its own fetch.
            synchronized (this) {
                try {
                    // The cache is updated before the disposal check, so a fetch whose subscriber
                    // has gone still refreshes the cache.
                    cachedShows = fetchShows();
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(cachedShows);
                    emitter.onComplete();
                } catch (Throwable throwable) {
                    // A disposed emitter gets no error, and the throwable is dropped.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onError(throwable);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Reads only the cache. Returns null before the first load, for an empty list, or when no show
     * is running or default.
     */
    public RadioShow getCurrentShow() {
        if (cachedShows == null || cachedShows.isEmpty()) {
            return null;
        }

        RadioShow show = findCurrentShow(cachedShows);
        return show;
    }

    /**
     * Returns a new list of the cached shows flagged as future, in cached order; it is empty
     * before the first load.
     */
    public List<RadioShow> getFutureShows() {
        if (cachedShows == null || cachedShows.isEmpty()) {
            return Collections.emptyList();
        }

        List<RadioShow> shows = filterFutureShows(cachedShows);
        return shows;
    }

    /**
     * @return Returns current or default show if there is no current show.
     */
    public Observable<RadioShow> observeCurrentShow() {
        // Uses the cache when one is present, so at most one show is emitted. Completes with
        // nothing when no show is running or default.
        return loadShows(false)
                .flatMap((Function<List<RadioShow>, ObservableSource<? extends RadioShow>>) shows -> {
                    RadioShow current = findCurrentShow(shows);
                    return current == null ? Observable.empty() : Observable.just(current);
                });
    }

    public Observable<RadioShow> observeCurrentOrBackup() {
        // concat subscribes to the primary path only after the backup source completes, so a
        // subscriber may receive two shows: the backup's current show first, then the primary's. A
        // backup error is turned into an empty source, so the primary path still runs.
        return Observable.concat(backupServices.getShowsInfo()
                .map(ShowsInfo::getShows)
                .flatMap((Function<List<RadioShow>, ObservableSource<? extends RadioShow>>) shows -> {
                    RadioShow current = findCurrentShow(shows);
                    return current == null ? Observable.empty() : Observable.just(current);
                })
                .onErrorResumeNext((Function<Throwable, ObservableSource<? extends RadioShow>>) it -> Observable.empty()), observeCurrentShow());
    }

    /**
     * Returns the first cached show, in sorted order, that is future and not default; returns null
     * if there is none or nothing is cached.
     */
    public RadioShow getNextShow() {
        if (cachedShows != null) {
            for (RadioShow show : cachedShows) {
                if (show.isFutureShow() && !show.isDefault()) {
                    return show;
                }
            }
        }
        return null;
    }
}
