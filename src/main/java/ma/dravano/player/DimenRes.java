package ma.dravano.player;

import app.dravano.main.R;

/**
 * Holds a resource id, not pixels; resolve it through Resources.
 */
public final class DimenRes {
   /**
    * Size in pixels of the artwork given to the media session and the notification.
    */
   public static final int size_media_metadata = R.dimen.size_media_metadata;
}
