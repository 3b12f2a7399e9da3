/*
 * Shows the playlist collection screen, acting as both the presenter's view and the adapter's
 * listener. onCreate builds the adapter and onCreateView binds the views and attaches it. The
 * presenter is set from outside through PlaylistCollectionFragmentInjector and must be present
 * before onStart attaches it, which starts a load; onStop detaches it. Row taps go from the
 * adapter to this fragment to the presenter, which calls back here to swap the container's
 * fragment.
 */
package app.dravano.ma.ui.cover.collection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.util.FragmentTransactions;
import app.dravano.ma.ui.cover.coverdetail.CoverTracksDetailFragment;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragmentFactory;
import app.dravano.ma.ui.userplaylist.detail.UserPlaylistTrackFragmentFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;

import java.util.List;

import ma.dravano.model.covers.CoverPlaylist;

public class PlaylistCollectionFragment extends BaseFragment
    implements CoverPlaylistPresenter.PlaylistCollectionView,
    CoverPlaylistAdapter.AdapterListener {

  /**
   * Package-private so the injector can set it. It stays null until then, yet the lifecycle and
   * click callbacks here call it.
   */
  CoverPlaylistPresenter presenter;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.emptyView) LinearLayout emptyView;
  @BindView(R.id.emptyView_image) ImageView emptyImage;
  @BindView(R.id.upScroller) FloatingActionButton upScroller;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  private CoverPlaylistAdapter adapter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.playlist_collection_frag, container, false);
    ButterKnife.bind(this, root);
    setupViews();
    return root;
  }

  private void setupViews() {
    // Toolbar
    Context context = getContext();
    // Tints the back chevron with the accent color. If the drawable is missing, no navigation icon
    // is set here.
    Drawable backDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
    if (backDrawable != null) {
      Drawable drawable = DrawableCompat.wrap(backDrawable);
      DrawableCompat.setTint(backDrawable, ContextCompat.getColor(context, R.color.colorAccent));
      toolbar.setNavigationIcon(drawable);
    }

    // Listeners
    toolbar.setNavigationOnClickListener(v -> presenter.onBackClicked());

    // Recyclerview
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // adapter comes from onCreate, which runs before onCreateView, so it is already built here.
    recyclerView.setAdapter(adapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only when a scroll settles or stops. The button shows when the list is away from
        // the top and not at the bottom; an offset of 0, or no room left to scroll down, hides it.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
          boolean isBottomOfList = !recyclerView.canScrollVertically(1);
          if (recyclerView.computeVerticalScrollOffset() != 0 && !isBottomOfList) {
            upScroller.show();
          } else {
            upScroller.hide();
          }
        }
      }
    });

    me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(recyclerView, me.everything.android.ui.overscroll.OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built before any view exists, so a recreated view reuses the same adapter and its data.
    adapter = new CoverPlaylistAdapter();
    adapter.setListener(this);
  }

  @Override public void onStart() {
    super.onStart();
    // attach here and detach in onStop pair up, so each return to the screen reloads the lists.
    presenter.attach(this);
  }

  @Override public void onStop() {
    super.onStop();
    presenter.detach();
  }

  @Override public void showEmptyState() {
    // Scales the empty image from the 0.5 that hideEmptyState leaves up to full size over 500 ms.
    // INVISIBLE keeps the list's space in the layout.
    emptyImage.animate().scaleX(1).scaleY(1).setDuration(500).start();
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.INVISIBLE);
  }

  @Override public void openCoverTracks(CoverPlaylist cover) {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      FragmentTransactions.replaceFragmentAnimated(fragmentManager,
          R.id.container, CoverTracksDetailFragment.newInstance(cover,3,0), true);
    }
  }

  @Override public void openPlaylistDetail(CoverPlaylist cover) {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      FragmentTransactions.replaceFragmentAnimated(fragmentManager,
          R.id.container, UserPlaylistTrackFragmentFactory.newInstance(cover, 3, 0, false), true);
    }
  }

  @Override public void openCreatePlaylistScreen() {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      // Pops the top back-stack entry before the create screen replaces the container.
      fragmentManager.popBackStack();
      FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
          CreateUserPlaylistFragmentFactory.newInstance(null,null,false), true);
    }
  }

  @Override public void goBack() {
    if (getFragmentManager() != null) getFragmentManager().popBackStack();
  }

  @OnClick(R.id.upScroller) void onUpScrollerClick() {
    recyclerView.smoothScrollToPosition(0);
  }

  @OnClick(R.id.follow) void onFollowClick() {
    presenter.onFollowRequested();
  }

  /**
   * Same id as the adapter's create-row button, and both lead to presenter.openCreatePlaylist.
   * Binding runs before the list has any rows, so the fragment layout itself must contain a view
   * with this id.
   */
  @OnClick(R.id.create_playlist) void onCreateNewPlaylist() {
    presenter.openCreatePlaylist();
  }

  @Override public void hideEmptyState() {
    emptyImage.animate().scaleX(.5f).scaleY(.5f).setDuration(500).start();
    emptyView.setVisibility(View.INVISIBLE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override public void showPlaylists(List<CoverPlaylist> playlists) {
    adapter.updatePlaylists(playlists);
  }

  @Override public void onPlaylistClicked(CoverPlaylist playlist) {
    presenter.openPlaylist(playlist);
  }

  @Override public void onCreatePlaylistRequested() {
    presenter.openCreatePlaylist();
  }

  @Override public void showError(String message) {
    showPromptText(message);
  }

  @Override public void showProgress(boolean show) {
    // GONE frees the bar's space, unlike the INVISIBLE used for the empty view.
    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
