/*
 * Calls onLoadMore while a linear list is scrolled forward and its shown items reach the end of
 * the adapter data; subclasses supply the loading itself.
 */
package app.dravano.ma.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    protected abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0 || dx > 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItem = linearLayoutManager.getChildCount();
                int visibleItemCount = linearLayoutManager.getItemCount();

                // The attached child count plus the first visible position is compared with the
                // total; with 10 children, first position 40 and 50 items, 50 ≥ 50 triggers.
                if (firstVisibleItem + linearLayoutManager.findFirstVisibleItemPosition() >= visibleItemCount) {
                    onLoadMore();
                }
            }
        }
    }
}
