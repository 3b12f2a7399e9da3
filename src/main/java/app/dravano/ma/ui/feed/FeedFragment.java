/*
 * Sets up the feed list and forwards work both ways: adapter events such as clicks, plays and ad
 * views go to FeedPresenter, and the presenter's FeedView calls go to the adapter or the progress
 * view. The presenter is attached when the view is created and detached when it is destroyed, so
 * it lives with the view rather than with the fragment. Scrolling near the end asks the presenter
 * for the next page, which arrives through addFeeds, while showFeeds replaces the whole list.
 */
package app.dravano.ma.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.view.EndlessScrollListener;

import com.bumptech.glide.Glide;

import java.util.List;

import ma.dravano.model.Feed;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;
import ma.dravano.model.advertisement.Advertisement;
import ma.dravano.model.advertisement.AdvertisementSetting;
import ma.dravano.player.advertisement.ShuffledAdQueue;

import org.parceler.Parcels;

/**
 * The dashboard's first tab: the show on air and the feed of podcasts, covers, albums, videos and
 * ads, a page at a time, through {@link FeedPresenter}.
 */
public class FeedFragment extends BaseFragment implements FeedPresenter.FeedView, FeedAdapter.FeedActionListener,
        FeedAdapter.ShowClickListener, FeedAdapter.AdClickListener, FeedAdapter.AdViewedListener {

    /**
     * Must be set before onCreateView, which uses it straight away.
     */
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
        // Glide is bound to this fragment, so image loads follow the fragment's lifecycle.
        adapter = new FeedAdapter(requireContext(), Glide.with(this));
        // This fragment fills all four listener roles.
        adapter.setFeedActionListener(this);
        adapter.setShowClickListener(this);
        adapter.setAdClickListener(this);
        adapter.setAdViewedListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                // Asks for the next page; the presenter's answer comes back through addFeeds.
                presenter.loadMore();
            }

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                super.onScrolled(list, dx, dy);
                // Runs on every scroll event, so the adapter can update track items from their new
                // positions.
                adapter.updateTrackPositions(list);
            }
        });
        // Attached after the adapter exists, since most FeedView methods here go straight to it.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detached first, so no presenter update reaches the list while its items are being
        // released.
        presenter.detachView();
        recyclerView.releaseAll();
        super.onDestroyView();
    }

    public void scrollToTop() {
        // Smooth scrolling animates the list back to the first item.
        recyclerView.smoothScrollToPosition(0);
    }

    public void setPlayerExpanded(boolean expanded) {
        // Passes to the list whether the player is expanded.
        recyclerView.setPlayerIsShown(expanded);
    }

    @Override
    public void showFeeds(RadioShow currentShow, List<Feed> feeds) {
        // Replaces the list with a new first page and the current show.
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
        // The track is wrapped with Parceler under the "track" extra for TrackInfoActivity.
        startActivity(new Intent(getActivity(), TrackInfoActivity.class).putExtra("track", Parcels.wrap(track)));
    }

    @Override
    public void setAdvertisements(ShuffledAdQueue adQueue, AdvertisementSetting adSettings) {
        adapter.setAdvertisements(adQueue, adSettings);
    }

    @Override
    public void setSelectedTrack(Track track) {
        adapter.setSelectedTrack(track);
    }

    @Override
    public void updateTrack(Track track) {
        adapter.updateTrack(track);
    }

    @Override
    public void updateFavourites(List<Track> tracks) {
        adapter.updateFavourites(tracks);
    }

    @Override
    public void updateCurrentShow(RadioShow show) {
        adapter.updateCurrentShow(show);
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
        // The cast is unchecked: the adapter's list is passed through as is, not copied.
        presenter.onTrackClicked(feed, track, (List<Track>) tracks);
    }

    @Override
    public void onTrackPlay(Track track, int position) {
        presenter.onTrackPlay(track, position);
    }

    @Override
    public void onTrackMore(Track track) {
        presenter.onTrackMore(track);
    }

    @Override
    public void onAdClicked(Advertisement advertisement) {
        presenter.onAdClicked(advertisement);
    }

    @Override
    public void onAdViewed(int id) {
        // Ad views are reported to the presenter by ad id only.
        presenter.onAdViewed(id);
    }
}
