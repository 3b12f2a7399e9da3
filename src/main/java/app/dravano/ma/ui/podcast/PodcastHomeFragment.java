/*
 * Hosts the podcast home list, a two-column grid whose span widths come from PodcastHomeAdapter,
 * together with a pulsing refresh indicator. It serves as the view of a PodcastHomePresenter,
 * attached between onStart and onStop, and gets data, header updates, errors and the loading state
 * from it. It also receives the adapter's click callbacks and forwards each to a presenter call.
 * The adapter is created in onCreate and lives longer than each view, so every new view is built
 * around it and released in onDestroyView.
 */
package app.dravano.ma.ui.podcast;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.util.PulseAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ma.dravano.model.PodcastInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;

public class PodcastHomeFragment extends BaseFragment implements PodcastHomePresenter.PodcastHomeView, PodcastHomeAdapter.PodcastActionListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshingImage)
    ImageView refreshingImage;

    private PodcastHomeAdapter adapter;

    /**
     * Package-visible so PodcastHomeInjector can set it, and it must be set before onStart.
     */
    PodcastHomePresenter presenter;

    private GridLayoutManager layoutManager;

    private PulseAnimator refreshAnimator;

    /**
     * Kept so that a loading state reported while no view exists is replayed by setupRecyclerView.
     */
    private boolean refreshing;

    private int getScrollOffset() {
        return recyclerView.computeVerticalScrollOffset();
    }

    /**
     * Stops both animations and drops the view references. Clearing the adapter keeps the
     * longer-lived adapter from staying attached to this destroyed list.
     */
    @Override
    public void onDestroyView() {
        if(refreshingImage != null) refreshingImage.animate().cancel();
        if(refreshAnimator != null) refreshAnimator.stop();
        refreshAnimator = null;
        refreshingImage = null;
        if(recyclerView != null) recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.podcast_home_frag, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    @Override
    public void showError(String error) {
        showPromptText(error);
    }

    @Override
    public void showHeader(String title, boolean showSearch, boolean showPlay, boolean backEnabled) {
        adapter.updateToolbar(title, showSearch, showPlay, backEnabled);
    }

    @Override
    public void showPodcastInfo(PodcastInfo info, String title, boolean showSearch, boolean showPlay, boolean backEnabled) {
        if(adapter != null) {
            adapter.populate(info, title, showSearch, showPlay, backEnabled);
        }
    }

    /**
     * Scales the indicator to 1 when loading or to 0 when not, first cancelling any running scale
     * and pulse; the pulse restarts only after a scale-up finishes. Without the indicator or the
     * animator, it only records the flag.
     */
    @Override
    public void setLoading(boolean loading) {
        refreshing = loading;
        if(refreshingImage != null && refreshAnimator != null) {
            refreshingImage.animate().cancel();
            refreshAnimator.stop();
            float scale = loading ? 1f : 0f;
            refreshingImage.animate().scaleX(scale).scaleY(scale).withEndAction(() -> {
                if(scale == 1f) refreshAnimator.start();
            }).start();
        }
    }

    @Override
    public void onTrackClick(List<Track> allTracks, Track track) {
        presenter.playTracks(allTracks, track);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PodcastHomeAdapter(getActivity());
        adapter.setListener(this);
    }

    @Override
    public void onShowClick(RadioShow show) {
        presenter.openShow(show);
    }

    /**
     * Needs the adapter from onCreate, since the span lookup asks it about each position.
     */
    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        PulseAnimator refreshAnimator = PulseAnimator.create();
        refreshAnimator.setTarget(refreshingImage);
        refreshAnimator.setDuration(600);
        refreshAnimator.setRepeatCount(-1);
        refreshAnimator.setRepeatMode(2);
        this.refreshAnimator = refreshAnimator;
        // Replays a loading state that was set before this view existed.
        if(refreshing) setLoading(true);
    }

    /**
     * A tap at the very top reloads; otherwise the list scrolls up. If position 11 or later is
     * visible, for example a last visible position of 25, it first jumps to position 9 and
     * smooth-scrolls 100 ms later, so the animation covers only a few rows.
     */
    public void scrollToTop() {
        if (getScrollOffset() == 0) {
            presenter.reload();
        } else {
            if (recyclerView != null) {
                if (layoutManager.findLastVisibleItemPosition() > 10) {
                    recyclerView.scrollToPosition(9);
                    new Handler().postDelayed(() -> recyclerView.smoothScrollToPosition(0), 100L);
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onRefreshClick() {
        presenter.openSettings();
    }

    @Override
    public void onPlayClick() {
        presenter.openLibrary();
    }

    @Override
    public void onSearchClick() {
        presenter.openPlayer();
    }

    @Override
    public void onMenuClick() {
        presenter.openSearch();
    }
}
