package app.dravano.ma.ui.setting;

import app.dravano.ma.ui.webscreen.WebScreenFragment;

/**
 * Injector for WebScreenFragment in the settings flow.
 */
public interface WebScreenFragmentSubcomponent extends g.b.b<WebScreenFragment> {

  interface Builder extends g.b.b.a<WebScreenFragment> {
  }
}
