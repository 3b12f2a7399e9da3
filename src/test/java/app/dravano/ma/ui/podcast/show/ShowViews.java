package app.dravano.ma.ui.podcast.show;

import java.util.List;

import ma.dravano.model.Track;

/** Reaches the show presenter's package-private view type and video queue for the podcast screens' test. */
public final class ShowViews {
    /**
     * Lives in the show presenter's package so it can reach package-private members.
     */
    private ShowViews() {
    }

    public static void attach(PodcastShowPresenter presenter, app.dravano.ma.ui.podcast.PodcastScreensTest.Recorder view) {
        presenter.attach(view.as(PodcastShowPresenter.PodcastShowView.class));
    }

    public static void playVideos(PodcastShowPresenter presenter, List<Track> videos, Track video) {
        presenter.playTracksInQueue(videos, video);
    }
}
