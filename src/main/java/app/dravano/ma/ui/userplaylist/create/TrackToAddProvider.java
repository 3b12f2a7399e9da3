/*
 * A Dagger factory for the track to add: get() resolves the fragment from its provider and unwraps
 * the track stored under "extra_track_to_add". It returns null when the fragment has no arguments,
 * so a fragment built without them gets no track.
 */
package app.dravano.ma.ui.userplaylist.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import ma.dravano.model.Track;

public final class TrackToAddProvider implements Factory<Track> {

    private final Provider<CreateUserPlaylistFragment> fragmentProvider;

    public TrackToAddProvider(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static TrackToAddProvider create(Provider<CreateUserPlaylistFragment> fragmentProvider) {
        return new TrackToAddProvider(fragmentProvider);
    }

    public static Track provideTrack(CreateUserPlaylistFragment fragment) {
        return CreateUserPlaylistArguments.getTrackToAdd(fragment);
    }

    @Override
    public Track get() {
        return provideTrack(fragmentProvider.get());
    }
}
