package app.dravano.ma.ui.home;

import app.dravano.ma.ui.webscreen.WebScreenFragment;

/**
 * Typed to WebScreenFragment; the nested Factory uses the same fragment type.
 */
public interface WebScreenSubcomponent extends g.b.b<WebScreenFragment> {
    interface Factory extends g.b.b.a<WebScreenFragment> {
    }
}
