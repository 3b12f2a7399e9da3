/*
 * Runs the create-or-edit playlist screen. attach picks one of four modes from which of playlist,
 * track and addCoversTracks were given. savePlaylist then either renames the existing playlist or
 * creates a new one on the remote service, seeded with no tracks, one track, or all of a
 * playlist's track ids. Each request schedules a task that shows a loading prompt after two
 * seconds, and both the success and the error callbacks cancel it. attach must run before
 * savePlaylist, because the mode is only chosen there.
 */
package app.dravano.ma.ui.userplaylist.create;

import java.util.ArrayList;
import java.util.Collection;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.rest.NetworkErrorTransformer;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import ma.dravano.rest.LuxeServices;

public final class UserPlaylistCreatePresenter {
    /**
     * Number of milliseconds a user has to wait before showing the loading prompt.
     */
    private static final int LOADING_TIMEOUT = 2000;
    private final EventBus eventBus;
    private final app.scheduler.Scheduler appExecutor;
    private final LuxeServices luxeService;
    private final boolean addCoversTracks;
    private final CompositeDisposable disposables;
    /**
     * The playlist being edited, or the source of track ids in ADD_COVERS_TRACKS mode.
     */
    private CoverPlaylist playlist;
    private UserPlaylistCreateView view;
    /**
     * The single track sent in ADD_TRACK mode.
     */
    private Track track;
    /**
     * Stays null until attach runs.
     */
    private CreateUserPlaylistMode createType;
    /**
     * Shows the prompt only while a view is attached, so a task that fires after detach does
     * nothing.
     */
    private Runnable timeoutTask = () -> {
        if (view != null) {
            view.showLoadingPrompt();
        }
    };

    public UserPlaylistCreatePresenter(CoverPlaylist playlist,
                                       Track track,
                                       EventBus eventBus,
                                       app.scheduler.Scheduler appExecutor,
                                       LuxeServices luxeService,
                                       boolean addCoversTracks) {
        this.playlist = playlist;
        this.track = track;
        this.eventBus = eventBus;
        this.appExecutor = appExecutor;
        this.luxeService = luxeService;
        this.addCoversTracks = addCoversTracks;
        disposables = new CompositeDisposable();
    }

    public void detach() {
        // clear, unlike dispose, disposes the pending requests but leaves the container usable for
        // a later attach.
        disposables.clear();
        view = null;
    }

    public void attach(UserPlaylistCreateView view) {
        this.view = view;
        // Order of precedence: a playlist with addCoversTracks beats a track, and a track beats a
        // bare playlist. For example, a playlist and a track with addCoversTracks false give
        // ADD_TRACK.
        if (playlist != null && addCoversTracks) {
            createType = CreateUserPlaylistMode.ADD_COVERS_TRACKS;
        } else if (track != null) {
            createType = CreateUserPlaylistMode.ADD_TRACK;
        } else if (playlist != null) {
            createType = CreateUserPlaylistMode.EDIT;
        } else {
            createType = CreateUserPlaylistMode.CREATE;
        }

        // Only edit mode fills the view with the existing playlist.
        if (createType == CreateUserPlaylistMode.EDIT) {
            view.showPlaylist(playlist);
        }
    }

    /**
     * Save the current playlist.
     *
     * @param playlistTitle Title of the playlist.
     */
    public void savePlaylist(String playlistTitle) {
        if (createType == CreateUserPlaylistMode.EDIT) {
            renamePlaylist(playlistTitle);
        } else {
            createOrAddTracks(playlistTitle);
        }
    }

    private void createOrAddTracks(String playlistTitle) {
        restartTimeout();
        // Starts empty, so CREATE mode sends no track ids.
        int[] tracks = new int[0];
        if (createType == CreateUserPlaylistMode.ADD_TRACK) {
            tracks = new int[]{track.id};
        } else if (createType == CreateUserPlaylistMode.ADD_COVERS_TRACKS) {
            // Copies the playlist's track ids in order, then unboxes them through Kotlin's
            // toIntArray. For example, tracks with ids 4 and 9 give {4, 9}.
            ArrayList<Integer> coverTrackIds = new ArrayList<>();
            for (Track track : playlist.getTracks()) {
                coverTrackIds.add(track.id);
            }
            tracks = kotlin.collections.CollectionsKt.toIntArray((Collection<Integer>) coverTrackIds);
        }
        // Disables the create action while the request runs; only the error path turns it back on.
        if (view != null) view.setCreateEnabled(false);
        // The disposable joins disposables so that detach can drop the request.
        disposables.add(luxeService.createCoversPlaylist(playlistTitle, tracks)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(playlist -> {
                    cancelTimeout();
                    // In CREATE mode neither branch matches, and the view only receives
                    // hideProgress.
                    if (createType == CreateUserPlaylistMode.ADD_TRACK) {
                        if (view != null) {
                            view.onPlaylistCreated(playlistTitle);
                        }
                    } else if (createType ==  CreateUserPlaylistMode.ADD_COVERS_TRACKS) {
                        if (view != null) {
                            view.onCoversTracksAdded();
                        }
                    }
                    if (view != null) {
                        view.hideProgress();
                    }
                }, throwable -> {
                    // Failure re-enables the create action for a retry and shows the error's
                    // localized message.
                    cancelTimeout();
                    if (view != null) {
                        view.setCreateEnabled(true);
                    }
                    if (view != null) view.showError(throwable.getLocalizedMessage());
                })
        );
    }

    private void renamePlaylist(String playlistTitle) {
        restartTimeout();

        // Sends the playlist's id together with the new title.
        disposables.add(luxeService.renameCoversPlaylist(playlist.getId(), playlistTitle)
                .compose(NetworkErrorTransformer.Companion.getTransformer())
                .subscribe(renamedPlaylist -> {
                    cancelTimeout();
                    // The local object is renamed only after the server accepts the change, then
                    // posted on the event bus for CoverPlaylist subscribers.
                    playlist.setName(playlistTitle);
                    eventBus.post(playlist);
                    if (view != null) {
                        view.hideProgress();
                    }
                }, throwable -> {
                    cancelTimeout();
                    if (view != null) view.showError(throwable.getLocalizedMessage());
                })
        );
    }

    /**
     * Cancels the timer that updates the loading progress.
     */
    private void cancelTimeout() {
        appExecutor.cancel(timeoutTask);
    }

    /**
     * Restart the loading progress timer.
     */
    private void restartTimeout() {
        // Cancels any earlier posting before scheduling, so that repeated saves restart the
        // two-second countdown.
        appExecutor.cancel(timeoutTask);
        appExecutor.postDelayed(timeoutTask, LOADING_TIMEOUT);
    }

    public CoverPlaylist getPlaylist() {
        return playlist;
    }

    /**
     * A no-op while no view is attached.
     */
    public void stopProgress() {
        if (view != null) {
            view.hideProgress();
        }
    }

    public interface UserPlaylistCreateView {
        void onCoversTracksAdded();

        void setCreateEnabled(boolean enabled);

        void onPlaylistCreated(String playlistTitle);

        void showError(String throwableMessage);

        void showPlaylist(CoverPlaylist playlist);

        void showLoadingPrompt();

        void hideProgress();
    }
}
