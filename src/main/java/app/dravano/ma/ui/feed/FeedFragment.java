package app.dravano.ma.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;

import com.bumptech.glide.Glide;

import java.util.List;

import ma.dravano.model.Feed;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;

import org.parceler.Parcels;

/**
 * The dashboard's first tab: the show on air and the feed of podcasts, covers and albums, a page
 * at a time, through {@link FeedPresenter}.
 */
public class FeedFragment extends BaseFragment implements FeedPresenter.FeedView, FeedAdapter.FeedActionListener,
        FeedAdapter.ShowClickListener {

    FeedPresenter presenter;
    private FeedRecyclerView recyclerView;
    private View progress;
    private FeedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        progress = view.findViewById(R.id.progress);
        recyclerView = view.findViewById(R.id.feed_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(requireContext(), Glide.with(this));
        adapter.setFeedActionListener(this);
        adapter.setShowClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                presenter.loadMore();
            }
        });
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        recyclerView.releaseAll();
        super.onDestroyView();
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    public void setPlayerExpanded(boolean expanded) {
        recyclerView.setPlayerIsShown(expanded);
    }

    @Override
    public void showFeeds(RadioShow currentShow, List<Feed> feeds) {
        adapter.replaceFeeds(currentShow, feeds);
    }

    @Override
    public void addFeeds(List<Feed> feeds) {
        adapter.addFeeds(feeds);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        showPromptText(message);
    }

    @Override
    public void showTrackMenu(Track track) {
        startActivity(new Intent(getActivity(), TrackInfoActivity.class).putExtra("track", Parcels.wrap(track)));
    }

    @Override
    public void onShowClicked() {
        presenter.onShowClicked();
    }

    @Override
    public void onFeedClicked(Feed feed) {
        presenter.onFeedClicked(feed);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTrackClicked(Feed feed, Track track, List<? extends Track> tracks) {
        presenter.onTrackClicked(feed, track, (List<Track>) tracks);
    }

    @Override
    public void onTrackPlay(Track track, int position) {
    }

    @Override
    public void onTrackMore(Track track) {
        presenter.onTrackMore(track);
    }
}
