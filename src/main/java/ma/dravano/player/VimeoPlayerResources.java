/*
 * Exposes the raw resource id R.raw.vimeo_player as a constant taken from the app's generated R
 * class.
 */
package ma.dravano.player;

import app.dravano.main.R;
public final class VimeoPlayerResources {
   public static final int vimeo_player = R.raw.vimeo_player;
}
