package app.dravano.ma.ui.home;

import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragment;

/**
 * Typed to UserPlaylistTrackFragment; the nested Factory uses the same fragment type.
 */
public interface UserPlaylistTrackSubcomponent extends g.b.b<UserPlaylistTrackFragment> {
    interface Factory extends g.b.b.a<UserPlaylistTrackFragment> {
    }
}
