package ma.dravano.player;

import app.dravano.main.R;

/**
 * Holds a resource id, not a colour; resolve it through Resources.
 */
public final class ColorResources {
   /**
    * Colour resource id of the half-transparent black background.
    */
   public static final int black_50 = R.color.black_50;
}
