/*
 * Shows the cover home screen: a RecyclerView driven by CoverHomeAdapter, plus an image that
 * pulses while a refresh is in progress. The fragment serves as the presenter's view and as the
 * adapter's action listener. It forwards clicks to the injected presenter and passes the
 * presenter's data straight to the adapter. The adapter is created in onCreate, before
 * onCreateView binds the views and wires them up. The presenter is attached in onStart and
 * detached in onStop, so every start triggers a new load.
 */
package app.dravano.ma.ui.cover;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.util.PulseAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.covers.CoversCollection;

public class CoverHomeFragment extends BaseFragment implements CoverHomePresenter.CoverHomeView, CoverHomeActions {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshingImage)
    ImageView refreshingImage;

    CoverHomePresenter presenter;
    private CoverHomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PulseAnimator pulseAnimator;
    /**
     * Holds the last requested refresh state so that setupViews can replay it when the views are
     * created after the presenter has already asked for the indicator.
     */
    private boolean isRefreshing;




    /**
     * Needs the adapter from onCreate and the views bound in onCreateView. The pulse repeats
     * indefinitely in reverse mode with a 600 ms cycle, but it runs only after setRefreshing
     * starts it.
     */
    private void setupViews() {
        layoutManager = new LinearLayoutManager(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        PulseAnimator animator = PulseAnimator.create();
        animator.setTarget(refreshingImage);
        animator.setDuration(600);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(Animation.REVERSE);
        pulseAnimator = animator;
        if (isRefreshing) {
            setRefreshing(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view because it is created in onCreate, so it is detached from
        // the RecyclerView that is being destroyed.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each attach starts a new load in the presenter, and detaching in onStop cancels a load
        // that is still pending.
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cover_frag, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void showError(String errorMessage) {
        showPromptText(errorMessage);
    }


    @Override
    public void showCovers(String profileImageUrl, boolean isReactActive, boolean isGameActive, boolean isRefreshing) {


        adapter.updateToolbarItem(profileImageUrl,isReactActive,isGameActive,isRefreshing);





    }

    @Override
    public void showCollections(List<CoversCollection> collections, String profileImageUrl, boolean isReactActive, boolean isGameActive, boolean isRefreshing) {
        adapter.setCollections(collections,profileImageUrl,isReactActive,isGameActive,isRefreshing);
    }

    @Override
    public void openPlaylist(CoverPlaylist playlist, int position) {
        presenter.openPlaylist(playlist, position);
    }

    /**
     * Both null checks cover calls that arrive before onCreateView; the flag is stored anyway and
     * applied from setupViews. Any running scale animation and the pulse are stopped first. The
     * image then scales to 1 to show or to 0 to hide, and the pulse starts only after the grow
     * animation ends.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
        if (refreshingImage != null && pulseAnimator != null) {
            refreshingImage.animate().cancel();
            pulseAnimator.stop();

            final float scale = (isRefreshing) ? 1 : 0;
            refreshingImage.animate().scaleX(scale).scaleY(scale).withEndAction(() -> {
                if (scale == 1) pulseAnimator.start();
            }).start();

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here rather than in onCreateView, so the same adapter survives when the view is
        // recreated.
        adapter = new CoverHomeAdapter();
    }

    /**
     * A tap while the list is already at the top reloads through the presenter instead of
     * scrolling.
     */
    public void scrollToTop() {
        if (recyclerView.computeVerticalScrollOffset() == 0) {
            presenter.refresh();
        } else if (recyclerView != null) {
            // far from the top: jump close to it first
            if (layoutManager.getItemCount() > 5) {
                recyclerView.scrollToPosition(4);
                // then smooth-scroll the rest after a short delay
                new Handler().postDelayed(() -> recyclerView.smoothScrollToPosition(0), 100);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }



    @Override
    public void onHomeClicked() {
        presenter.navigateToHome();
    }

    @Override
    public void onSearchClicked() {
        presenter.navigateToNotifications();
    }

    @Override
    public void onLikesClicked() {
        presenter.navigateToSearch();
    }

    @Override
    public void onMenuClicked() {
        presenter.navigateToMenu();
    }
}
