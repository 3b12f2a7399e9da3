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

import k.n_2;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ma.dravano.model.Track;
import ma.dravano.model.covers.CoverPlaylist;

/**
 * Lists the user's playlists so a track can be added to one, with a create-playlist row at the
 * top.
 */
public final class AddPlaylistTrackFragment extends BaseFragment
  implements AddTrackPresenter.AddTrackView {
  public AddTrackPresenter trackPresenter;
  @BindView public RecyclerView recyclerView;
  @BindView public LinearLayout emptyView;
  @BindView public ImageView emptyImage;
  @BindView public FloatingActionButton upScroller;
  private UserPlaylistAdapter adapter;
  private HashMap cache;

  public void clearFindViewCache() {
    if (this.cache != null) {
      this.cache.clear();
    }

  }

  /**
   * The view attaches to the presenter here and detaches in L1, so the presenter only pushes
   * updates between the two.
   */
  @Override public void K1() {
    super.K1();
    trackPresenter.takeView(this);
  }

  @Override public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);
    // The adapter exists before the view is inflated, so setupRecyclerView can attach it and
    // showCoverPlaylists can fill it.
    adapter = new UserPlaylistAdapter();
  }

  @Override public void L1() {
    super.L1();
    trackPresenter.dropView();
  }

  @Override public void G1() {
    super.G1();
    clearFindViewCache();
  }

  @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_user_playlist, container, false);
    ButterKnife.a(this, view);
    setupRecyclerView();
    return view;
  }

  /**
   * The up-scroller is toggled only when scrolling stops or settles, never on every scroll frame.
   */
  private final void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(Z0()));
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.t() {
      @Override
      public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        // State 0 is idle, state 2 is settling.
        if (newState == 0 || newState == 2) {
          // An offset of 0 means the list is at the top, so the button is not needed there.
          if (recyclerView.computeVerticalScrollOffset() == 0) {
            upScroller.b();
          } else {
            upScroller.e();
          }
        }

      }
    });
    h_2.a(recyclerView, 0);
  }

  @OnClick public final void onUpScrollerClick() {
    recyclerView.smoothScrollToPosition(0);
  }

  @OnClick public final void onCreatePlaylistclick() {
    trackPresenter.onCreatePlaylistClicked();
  }

  @Override
  public void showMessage(int messageRes, String name) {
    Context context = Z0();
    String format = context.getString(messageRes);
    // The format string takes exactly one argument, the name; a format with more placeholders
    // would throw.
    String message = String.format(format, Arrays.copyOf(new Object[]{name}, 1));
    showToast(message);
  }

  @Override
  public void showCoverPlaylists(List<? extends CoverPlaylist> coverPlaylists, String userName) {
    if (adapter != null) {
      adapter.updatePlaylists(coverPlaylists, userName);
    }

  }

  @Override
  public void showTrack(Track track) {
    // This screen is closed first, then the create-playlist screen is shown with the track and the
    // flag set to false.
    if (e1() != null) {
      e1().f();
    }

    if (e1() != null) {
      FragmentTransactions.replaceFragmentAnimated(e1(), R.id.container,
        CreateUserPlaylistFragmentFactory.newInstance(null, track,
          false), true);
    }

  }

  @Override
  public void dismiss() {
    // The check only runs when n_2.a is set; otherwise a null e1() fails on the next line instead.
    if (n_2.a && e1() == null) {
      throw new AssertionError("Assertion failed");
    }
    e1().f();
  }

  @Override
  public void showEmptyState() {
    // The empty image grows from 0.5 to full size over 500 ms; hideEmptyState shrinks it back so
    // the next show animates again.
    this.emptyImage.animate().scaleX(1.0F).scaleY(1.0F).setDuration(500L).start();
    emptyView.setVisibility(View.VISIBLE);
    // INVISIBLE rather than GONE keeps the list's layout space while the empty view is shown.
    recyclerView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideEmptyState() {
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
   * Position 0 is always the header, so positions are one more than indexes into playlists.
   */
  public final class UserPlaylistAdapter extends RecyclerView.g_2<RecyclerView.d0> {
    private List<CoverPlaylist> playlists;
    private String userName;

    @Override
    public long a(int position) {
      // Position 0 has no playlist entry, so this must not be called for the header.
      return playlists.get(position).getId();
    }

    @Override
    public RecyclerView.d0 b(ViewGroup parent, int viewType) {
      RecyclerView.d0 viewHolder;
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
          throw new AssertionError("Invalid view type");
      }

      return viewHolder;
    }

    @Override
    public int c() {
      // The extra 1 is the header row; with no playlists the count is 1.
      return this.playlists.size() + 1;
    }

    @Override
    public void b(RecyclerView.d0 viewHolder, int position) {
      if (viewHolder.h() == 2) {
        final CoverPlaylistViewHolder holder = (CoverPlaylistViewHolder) viewHolder;
        final Context context = holder.getImageView().getContext();
        // The first row is the create-playlist header.
        final CoverPlaylist playlist = this.playlists.get(position - 1);
        holder.getTitle().setText(playlist.getName());
        holder.getSubtitle().setText("By " + this.userName);
        com.bumptech.glide.Glide.with(context).c().a(playlist.getImageUrl())
          .a(com.bumptech.glide.request.RequestOptions.d(R.drawable.bg_profile_image).c())
          .a(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.getImageView()) {
          @Override
          protected void a(Bitmap resource) {
            // Image loads can finish after the fragment is gone, so the drawable is applied only
            // while u1() holds.
            if (AddPlaylistTrackFragment.this.u1()) {
              androidx.core.graphics.drawable.c_2 roundedDrawable =
                androidx.core.graphics.drawable.d_2.a(context.getResources(), resource);
              roundedDrawable.a(AddPlaylistTrackFragment.this.l1().getDimension(R.dimen.show_list_image_radius));
              e.setImageDrawable(roundedDrawable);
            }

          }
        });
        // The listener captures this row's playlist; rebinding the holder replaces it.
        holder.a_4.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            getTrackPresenter().onPlaylistSelected(playlist);
          }
        });
      }

    }

    @Override
    public int b(int position) {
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
      // Contents are copied in place, so later changes to the caller's list do not show here.
      this.playlists.clear();
      this.playlists.addAll(playlistList);
      this.userName = userName;
      // Notifies the whole list, so every row including the header rebinds.
      this.f();
    }

    public UserPlaylistAdapter() {
      super();
      this.playlists = new ArrayList<>();
      this.userName = "";
    }

    public final class CreatePlaylistViewHolder extends RecyclerView.d0 {
      @BindView
      public Toolbar toolbar;

      @OnClick
      public final void onCreatePlaylistClick() {
        getTrackPresenter().onCreatePlaylistClicked();
      }

      public CreatePlaylistViewHolder(View view) {
        super(view);
        ButterKnife.a(this, view);
        Context context = AddPlaylistTrackFragment.this.Z0();
        Drawable drawable = d.h.h.a.c(context, R.drawable.ic_chevron_left_black_24dp);
        if (drawable != null) {
          // The tint is applied to the original drawable, not the wrapped one that is set on the
          // toolbar.
          Drawable wrappedDrawable = androidx.core.graphics.drawable.a.i(drawable);
          androidx.core.graphics.drawable.a.b(drawable,
            androidx.core.content.ContextCompat.getColor(AddPlaylistTrackFragment.this.Z0(), R.color.colorAccent));
          toolbar.setNavigationIcon(wrappedDrawable);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            getTrackPresenter().onNavigationClicked();
          }
        });
      }
    }

    public final class CoverPlaylistViewHolder extends RecyclerView.d0 {
      @BindView
      public ImageView imageView;
      @BindView
      public TextView title;
      @BindView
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
        ButterKnife.a(this, itemView);
      }
    }
  }
}
