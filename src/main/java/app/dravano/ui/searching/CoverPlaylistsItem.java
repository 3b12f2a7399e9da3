/*
 * Wraps a list of cover playlists as a search list entry of type 4, identified by the object's own
 * identity hash code.
 */
package app.dravano.ui.searching;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

public final class CoverPlaylistsItem implements SearchItem {
    private List<? extends CoverPlaylist> coverPlaylists;

    @Override
    public int getType() {
        return 4;
    }

    public CoverPlaylistsItem(List<? extends CoverPlaylist> list) {
        this.coverPlaylists = list;
    }

    public final List<CoverPlaylist> getCoverPlaylists() {
        // The unchecked cast only relabels the stored list.
        return (List<CoverPlaylist>) this.coverPlaylists;
    }

    @Override
    public int getId() {
        return hashCode();
    }
}
