package app.dravano.ma.ui.home;

import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragment;

/**
 * Typed to CreateUserPlaylistFragment; the nested Factory uses the same fragment type.
 */
public interface CreateUserPlaylistSubcomponent extends g.b.b<CreateUserPlaylistFragment> {
    interface Factory extends g.b.b.a<CreateUserPlaylistFragment> {
    }
}
