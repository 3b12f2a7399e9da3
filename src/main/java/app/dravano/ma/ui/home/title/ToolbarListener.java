/*
 * Click callbacks ToolbarLayout sends for its profile, react, game and search controls.
 */
package app.dravano.ma.ui.home.title;

public interface ToolbarListener {
    void onReactClicked();

    void onProfileClicked();

    void onSearchClicked();

    void onGameClicked();
}
