package app.dravano.ma.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.t {

    /**
     * Called from scroll callbacks, so it can fire many times while the end stays in view;
     * implementations must ignore repeat calls.
     */
    protected abstract void onLoadMore();

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        // Only forward scrolling (down or right) can reach the end, so scrolling back never
        // triggers a load.
        if (dy > 0 || dx > 0) {
            RecyclerView.o_2 layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItem = linearLayoutManager.e();
                int visibleItemCount = linearLayoutManager.j();

                // With first visible position 8, 3 visible children and 11 items, 8 + 3 >= 11 and
                // a load is requested.
                if (firstVisibleItem + linearLayoutManager.I() >= visibleItemCount) {
                    onLoadMore();
                }
            }
        }
    }
}
