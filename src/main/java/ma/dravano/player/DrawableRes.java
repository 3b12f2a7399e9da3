package ma.dravano.player;

import app.dravano.main.R;

public final class DrawableRes {
   /**
    * Small icon of the app's notifications.
    */
   public static final int dravano = R.drawable.dravano;

   /**
    * Like every field here, a drawable resource id, not a drawable; load it through Resources.
    */
   public static final int bg_64dp = R.drawable.bg_64dp;

   /**
    * Play and stop actions of the radio notification.
    */
   public static final int ic_play_arrow_white_32dp = R.drawable.ic_play_arrow_white_32dp;

   public static final int ic_stop_white_32dp = R.drawable.ic_stop_white_32dp;
}
