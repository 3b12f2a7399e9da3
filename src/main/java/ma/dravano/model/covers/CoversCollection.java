package ma.dravano.model.covers;

import java.util.Collections;
import java.util.List;

/**
 * A titled group of cover playlists on the covers home screen; ui_type 1 shows it as a card
 * stack, any other value as a horizontal list.
 */
public class CoversCollection {

    int id;

    String name;

    /**
     * 1 shows the collection as a card stack; any other value, including an unset 0, as a
     * horizontal list.
     */
    int ui_type;

    /**
     * May be null when the response leaves it out; read it through getPlaylists.
     */
    List<CoverPlaylist> playlists;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Never returns null; when playlists is unset it returns an immutable empty list.
     */
    public List<CoverPlaylist> getPlaylists() {
        return playlists == null ? Collections.<CoverPlaylist>emptyList() : playlists;
    }

    public int getUi_type() {
        return ui_type;
    }
}
