package app.dravano.main;

/**
 * Callbacks for player lifecycle events, including item changes with a playback state.
 */
public interface ServiceCallback {
    void onPause();

    void onResume();

    void onRelease();

    void onItemChanged(f.b.a.f.a.a.b track, f.b.a.f.a.a.a music, int playbackState);
}
