package ma.dravano.auto;

import android.os.Bundle;

/**
 * Content-style extras for the Android Auto browse tree: the root's defaults and the hints each
 * browsable item gives its children. A fresh bundle is returned on every call.
 */
public final class AutoExtras {
    /**
     * Keys and values follow the content-style extras Android Auto reads; changed strings or
     * numbers lose the hints without any error.
     */
    private static final String CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED";
    private static final String CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT";
    private static final String CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT";
    /**
     * 1 shows items as a list, 2 as a grid.
     */
    private static final int CONTENT_STYLE_LIST_ITEM = 1;
    private static final int CONTENT_STYLE_GRID_ITEM = 2;

    private AutoExtras() {
    }

    /**
     * Root defaults: browsable items as a grid, playable items as a list.
     */
    public static Bundle rootExtras() {
        Bundle extras = styles(CONTENT_STYLE_GRID_ITEM, CONTENT_STYLE_LIST_ITEM);
        // Only the root declares content styles supported; tab and item bundles carry hints alone.
        extras.putBoolean(CONTENT_STYLE_SUPPORTED, true);
        return extras;
    }

    /**
     * For a top-level tab: its shows and playlists as a grid, its tracks as a list.
     */
    public static Bundle getRootTabExtras() {
        return styles(CONTENT_STYLE_GRID_ITEM, CONTENT_STYLE_LIST_ITEM);
    }

    /**
     * For an item inside a tab: everything under it as a list.
     */
    public static Bundle getItemExtras() {
        return styles(CONTENT_STYLE_LIST_ITEM, CONTENT_STYLE_LIST_ITEM);
    }

    private static Bundle styles(int browsable, int playable) {
        // A new bundle per call, so a caller adding keys changes no other caller's extras.
        Bundle extras = new Bundle();
        extras.putInt(CONTENT_STYLE_BROWSABLE_HINT, browsable);
        extras.putInt(CONTENT_STYLE_PLAYABLE_HINT, playable);
        return extras;
    }
}
