/*
 * Gives an empty implementation of each DiscreteScrollView scroll-state callback for player item
 * holders, so subclasses override only the events they need.
 */
package app.dravano.ma.ui.view;

import app.dravano.ma.ui.player.PlayerGridAdapter;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class PlayerScrollListener implements DiscreteScrollView.ScrollStateChangeListener<PlayerGridAdapter.PlayerViewHolder> {
    @Override
    public void onScrollStart(PlayerGridAdapter.PlayerViewHolder playerViewHolder, int i) {

    }

    /**
     * Called when the scroll settles on an item.
     */
    @Override
    public void onScrollEnd(PlayerGridAdapter.PlayerViewHolder holder, int i) {

    }

    /**
     * Also empty; a subclass that overrides it receives the current and next holders.
     */
    @Override
    public void onScroll(float v, int i, int i1, PlayerGridAdapter.PlayerViewHolder current, PlayerGridAdapter.PlayerViewHolder next) {

    }
}
