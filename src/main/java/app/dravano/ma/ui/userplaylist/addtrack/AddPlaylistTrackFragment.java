/*
 * Lists the user's playlists so a track can be added to one, with a header row on top that starts
 * playlist creation. AddTrackPresenter drives the fragment through the AddTrackView callbacks: it
 * pushes playlists into the adapter, toggles the empty state and navigates through showTrack or
 * dismiss. Taps flow back to it as addTrackToPlaylist, openTrack and cancel. It holds the view
 * from onStart until onStop.
 */
package app.dravano.ma.ui.userplaylist.addtrack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.userplaylist.create.CreateUserPlaylistFragmentFactory;
import app.dravano.ma.util.FragmentTransactions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

public final class AddPlaylistTrackFragment extends BaseFragment
  implements AddTrackPresenter.AddTrackView {
  /**
   * Set from outside by AddPlaylistTrackFragmentInjector before onStart; every presenter call here
   * reads this field, directly or through getTrackPresenter.
   */
  public AddTrackPresenter trackPresenter;
  @BindView(R.id.recyclerView) public RecyclerView recyclerView;
  @BindView(R.id.emptyView) public LinearLayout emptyView;
  @BindView(R.id.emptyView_image) public ImageView emptyImage;
  @BindView(R.id.upScroller) public FloatingActionButton upScroller;
  /**
   * Created once in onCreate and kept when the view is recreated, so playlists pushed earlier are
   * still there after a new onCreateView.
   */
  private UserPlaylistAdapter adapter;
  private HashMap cache;

  public void clearFindViewCache() {
    if (this.cache != null) {
      this.cache.clear();
    }

  }

  @Override public void onStart() {
    super.onStart();
    // Paired with detachView in onStop, so the presenter holds this view only while the fragment
    // is started.
    trackPresenter.attachView(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before onCreateView, which hands this adapter to the RecyclerView; the fragment
    // lifecycle calls onCreate first.
    adapter = new UserPlaylistAdapter();
  }

  @Override public void onStop() {
    super.onStop();
    trackPresenter.detachView();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearFindViewCache();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_user_playlist, container, false);
    // Fills the @BindView fields and click handlers; setupRecyclerView needs recyclerView to be
    // set by this call.
    ButterKnife.bind(this, view);
    setupRecyclerView();
    return view;
  }

  private final void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    // The up button shows whenever the list rests or settles away from the top and hides at offset
    // 0; while dragging (state 1) it keeps its current state.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is idle, state 2 is settling.
        if (newState == 0 || newState == 2) {
          if (recyclerView.computeVerticalScrollOffset() == 0) {
            upScroller.hide();
          } else {
            upScroller.show();
          }
        }

      }
    });
    OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
  }

  @OnClick public final void onUpScrollerClick() {
    // Row 0 is the header; once the scroll comes to rest at offset 0, the scroll listener hides
    // this button.
    recyclerView.smoothScrollToPosition(0);
  }

  @OnClick public final void onCreatePlaylistclick() {
    // Same action as the create button in the header row's CreatePlaylistViewHolder.
    trackPresenter.openTrack();
  }

  @Override
  public void showMessage(int messageRes, String name) {
    Context context = getContext();
    String format = context.getString(messageRes);
    // The string resource is a format pattern with name as its only argument, e.g. the pattern
    // "Added to %s" with name "Mix" gives the toast "Added to Mix".
    String message = String.format(format, Arrays.copyOf(new Object[]{name}, 1));
    showToast(message);
  }

  @Override
  public void showCoverPlaylists(List<? extends CoverPlaylist> coverPlaylists, String userName) {
    // The adapter is null only before onCreate; the check drops such an early update instead of
    // failing.
    if (adapter != null) {
      adapter.updatePlaylists(coverPlaylists, userName);
    }

  }

  @Override
  public void showTrack(Track track) {
    // Pops the top back-stack entry, then replaces R.id.container with a create-playlist fragment
    // built for this track; each step is skipped when the fragment manager is null.
    if (getFragmentManager() != null) {
      getFragmentManager().popBackStack();
    }

    if (getFragmentManager() != null) {
      FragmentTransactions.replaceFragmentAnimated(getFragmentManager(), R.id.container,
        CreateUserPlaylistFragmentFactory.newInstance(null, track,
          false), true);
    }

  }

  @Override
  public void dismiss() {
    // The check only runs when n_2.a is set; otherwise a null getFragmentManager() fails on the next line instead.
    if (kotlin._Assertions.ENABLED && getFragmentManager() == null) {
      throw new AssertionError("Assertion failed");
    }
    getFragmentManager().popBackStack();
  }

  @Override
  public void showEmptyState() {
    // Scales the empty image up to full size over 500 ms; INVISIBLE, unlike GONE, keeps the list's
    // layout space.
    this.emptyImage.animate().scaleX(1.0F).scaleY(1.0F).setDuration(500L).start();
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideEmptyState() {
    // Shrinks the image to half scale, so the next showEmptyState call visibly grows it back.
    this.emptyImage.animate().scaleX(0.5F).scaleY(0.5F).setDuration(500L).start();
    emptyView.setVisibility(View.INVISIBLE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(String message) {
    showPromptText(message);
  }

  public final AddTrackPresenter getTrackPresenter() {
    return trackPresenter;
  }

  public final FloatingActionButton getUpScroller() {
    return upScroller;
  }

  /**
   * Row 0 is always the create-playlist header and rows 1..n map to playlists 0..n-1, so the
   * header shows even when there are no playlists.
   */
  public final class UserPlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CoverPlaylist> playlists;
    private String userName;

    @Override
    public long getItemId(int position) {
      return playlists.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      View view;
      switch(viewType) {
        case 1:
          view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_create_playlist, parent, false);
          viewHolder = new CreatePlaylistViewHolder(view);
          break;
        case 2:
          view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_playlist, parent, false);
          viewHolder = new CoverPlaylistViewHolder(view);
          break;
        default:
          // Reached only for a type that getItemViewType never returns, since it yields only 1 or
          // 2.
          throw new AssertionError("Invalid view type");
      }

      return viewHolder;
    }

    @Override
    public int getItemCount() {
      // One extra row for the header: 3 playlists give 4 rows, and an empty list gives 1.
      return this.playlists.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Header rows (type 1) need no binding, because CreatePlaylistViewHolder sets up their views
      // once in its constructor.
      if (viewHolder.getItemViewType() == 2) {
        final CoverPlaylistViewHolder holder = (CoverPlaylistViewHolder) viewHolder;
        final Context context = holder.getImageView().getContext();
        // The first row is the create-playlist header.
        final CoverPlaylist playlist = this.playlists.get(position - 1);
        holder.getTitle().setText(playlist.getName());
        holder.getSubtitle().setText("By " + this.userName);
        // Loads the cover as a bitmap, shows bg_profile_image while loading, center-crops it, then
        // rounds its corners in setResource.
        com.bumptech.glide.Glide.with(context).asBitmap().load(playlist.getImageUrl())
          .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.bg_profile_image).centerCrop())
          .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.getImageView()) {
          @Override
          protected void setResource(Bitmap resource) {
            // Image loads can finish after the fragment is gone, so the drawable is applied only
            // while isAdded() holds.
            if (AddPlaylistTrackFragment.this.isAdded()) {
              androidx.core.graphics.drawable.RoundedBitmapDrawable roundedDrawable =
                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
              roundedDrawable.setCornerRadius(AddPlaylistTrackFragment.this.getResources().getDimension(R.dimen.show_list_image_radius));
              view.setImageDrawable(roundedDrawable);
            }

          }
        });
        // Each bind sets a new listener that captures this position's playlist, so a recycled
        // holder never adds the track to the playlist it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            getTrackPresenter().addTrackToPlaylist(playlist);
          }
        });
      }

    }

    @Override
    public int getItemViewType(int position) {
      // 1 is the create-playlist header, 2 is a playlist row.
      int viewType;
      switch(position) {
        case 0:
          viewType = 1;
          break;
        default:
          viewType = 2;
      }

      return viewType;
    }

    public final void updatePlaylists(List<? extends CoverPlaylist> playlistList, String userName) {
      // Clearing and then calling addAll copies the elements, so later changes to playlistList
      // leave the adapter alone; notifyDataSetChanged then redraws every row, header included.
      this.playlists.clear();
      this.playlists.addAll(playlistList);
      this.userName = userName;
      this.notifyDataSetChanged();
    }

    public UserPlaylistAdapter() {
      super();
      // Starts empty with a blank name, so getItemCount returns 1 and the header shows before the
      // first update.
      this.playlists = new ArrayList<>();
      this.userName = "";
    }

    public final class CreatePlaylistViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.toolbar)
      public Toolbar toolbar;

      @OnClick
      public final void onCreatePlaylistClick() {
        getTrackPresenter().openTrack();
      }

      public CreatePlaylistViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        Context context = AddPlaylistTrackFragment.this.getContext();
        // The chevron is tinted with colorAccent before it becomes the navigation icon; if the
        // drawable can't be loaded, no icon is set but the cancel listener is still added.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
        if (drawable != null) {
          Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
          androidx.core.graphics.drawable.DrawableCompat.setTint(drawable,
            androidx.core.content.ContextCompat.getColor(AddPlaylistTrackFragment.this.getContext(), R.color.colorAccent));
          toolbar.setNavigationIcon(wrappedDrawable);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            getTrackPresenter().cancel();
          }
        });
      }
    }

    public final class CoverPlaylistViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.image)
      public ImageView imageView;
      @BindView(R.id.title)
      public TextView title;
      @BindView(R.id.subtitle)
      public TextView subtitle;

      public final ImageView getImageView() {
        return this.imageView;
      }

      public final TextView getTitle() {
        return this.title;
      }

      public final TextView getSubtitle() {
        return this.subtitle;
      }

      public CoverPlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }
}
