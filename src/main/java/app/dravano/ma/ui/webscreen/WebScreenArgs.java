/*
 * Reads the strings that WebScreenFragment.newInstance stores in the fragment's arguments bundle;
 * these keys must match the ones used there.
 */
package app.dravano.ma.ui.webscreen;

import android.os.Bundle;

public class WebScreenArgs {
  static String getToolbarTitle(WebScreenFragment fragment) {
    Bundle bundle = fragment.getArguments();
    return bundle.getString("toolbar_title");
  }

  static String getWebUrl(WebScreenFragment fragment) {
    Bundle bundle = fragment.getArguments();
    return bundle.getString("web_url");
  }
}
