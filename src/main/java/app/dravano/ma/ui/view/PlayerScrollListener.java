package app.dravano.ma.ui.view;

import app.dravano.ma.ui.player.PlayerGridAdapter;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Empty defaults so subclasses override only the callbacks they need.
 */
public abstract class PlayerScrollListener implements DiscreteScrollView.c_2<PlayerGridAdapter.PlayerViewHolder> {
    @Override
    public void a(PlayerGridAdapter.PlayerViewHolder playerViewHolder, int i) {

    }

    /**
     * Not an override; nothing here calls it, so subclasses invoke it themselves.
     */
    public void onItemSettled(PlayerGridAdapter.PlayerViewHolder holder, int i) {

    }

    @Override
    public void a(float v, int i, int i1, PlayerGridAdapter.PlayerViewHolder current, PlayerGridAdapter.PlayerViewHolder next) {

    }
}
