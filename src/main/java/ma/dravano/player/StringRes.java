/*
 * Exposes the download notification's string resource ids as constants of this package.
 */
package ma.dravano.player;

import app.dravano.main.R;

public final class StringRes {
   /**
    * Titles of the download notification.
    */
   public static final int download_downloading = R.string.download_downloading;

   public static final int download_removing = R.string.download_removing;
}
