/*
 * Shows a collection of tracks in a RecyclerView and passes user actions to a
 * TrackCollectionPresenter, which sends data back through the view callbacks this class
 * implements. onCreate builds the adapter and an ItemTouchHelper around it. onCreateView binds the
 * layout views and wires the list. onStart and onStop attach and detach the presenter, so it is
 * given this view only while the fragment is started. Adapter rows report clicks, drags and swipes
 * through TrackCollectionListener, and each one goes to a presenter method; presenter calls such
 * as showTracks, showEmpty or updateDownloadSummary then update the adapter and the empty-state
 * views. Reading any of these fields while it is still unset throws instead of returning null.
 */
package app.dravano.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.trackInfo.TrackInfoActivity;
import app.dravano.ma.ui.userplaylist.addtrack.AddPlaylistTrackFragmentFactory;
import app.dravano.ma.ui.view.ItemTouchCallback;
import app.dravano.ma.util.FragmentTransactions;

import app.util.NetworkUtils;
import org.parceler.Parcels;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ma.dravano.model.Track;
import ma.dravano.model.TrackDownloadInfo;

/**
 * Fragment that handles displaying Tracks for a generic collection
 */

public final class TrackCollectionFragment extends BaseFragment implements TrackCollectionPresenter.TrackCollectionView,
        TrackCollectionListener {

    /**
     * The generated binding fills this and the other bound views when ButterKnife.bind runs in
     * onCreateView. Until then they are null, and any method below that reads one throws.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    public LinearLayout emptyView;

    @BindView(R.id.emptyView_image)
    public ImageView emptyImage;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.emptyView_text1)
    public TextView emptyText1;

    @BindView(R.id.emptyView_text2)
    public TextView emptyText2;

    /**
     * setSuggestionsLoading switches its label between action_done and text_edit, and its clicks
     * go to onMoreFromToolbar.
     */
    @BindView(R.id.action_edit)
    public TextView actionButton;

    /**
     * updateUpScroller hides it at the top or bottom of the list and shows it in between.
     */
    @BindView(R.id.upScroller)
    public FloatingActionButton upScroller;

    /**
     * Created once per fragment instance in onCreate, so each RecyclerView made by onCreateView
     * gets this same adapter.
     */
    public TrackCollectionAdapter adapter;
    /**
     * Wraps an ItemTouchCallback built around the adapter. setupRecyclerView attaches it to each
     * new RecyclerView, and the adapter is also handed it through setItemTouchHelper.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Not assigned in this class. It has to be set before onStart, because onStart, onStop and
     * every forwarded click read it and throw while it is null.
     */
    public TrackCollectionPresenter presenter;
    /**
     * Emptied by clearCache from onDestroyView; while it is null, clearCache does nothing.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters. The touch helper must wrap the adapter before the adapter gets both
        // the listener and the helper, and both must exist before onCreateView calls
        // setupRecyclerView.
        super.onCreate(bundle);
        adapter = new TrackCollectionAdapter();
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            ItemTouchCallback touchCallback = new ItemTouchCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(touchCallback);
            TrackCollectionAdapter adapter2 = adapter;
            // Row clicks, swipes and drags from the adapter come back to this fragment through the
            // TrackCollectionListener methods below.
            adapter2.setListener(this);
            ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
            if (itemTouchHelper != null) {
                adapter2.setItemTouchHelper(itemTouchHelper);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.track_collection_frag, container, false);
        // Binding has to run before setupRecyclerView, which reads recyclerView and throws while
        // it is still null.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    /**
     * Sets up a fresh RecyclerView in this order: a vertical linear layout, the touch helper, the
     * shared adapter, and then a scroll listener that refreshes the up-scroller whenever scrolling
     * stops or starts settling.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            Context context = getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
                if (itemTouchHelper != null) {
                    // attachToRecyclerView first detaches the helper from any earlier
                    // RecyclerView, so when the view is recreated the helper moves to the new
                    // list.
                    itemTouchHelper.attachToRecyclerView(recyclerView2);
                    RecyclerView recyclerView3 = this.recyclerView;
                    if (recyclerView3 != null) {
                        TrackCollectionAdapter adapter = this.adapter;
                        if (adapter != null) {
                            recyclerView3.setAdapter(adapter);
                            RecyclerView recyclerView4 = this.recyclerView;
                            if (recyclerView4 != null) {
                                recyclerView4.addOnScrollListener(
                                        new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                                                super.onScrollStateChanged(recyclerView, newState);
                                                // only react when scrolling goes idle (0) or starts settling (2)
                                                if (newState != 0 && newState != 2) {
                                                    return;
                                                }
                                                // Goes through the static helper so that the
                                                // anonymous listener can reach the private
                                                // updateUpScroller.
                                                TrackCollectionFragment.onScrollStateSettled(TrackCollectionFragment.this);
                                            }
                                        });
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    /** Lets the scroll listener refresh the scroll-to-top button. */
    public static final void onScrollStateSettled(TrackCollectionFragment fragment) {
        // Throws NullPointerException when fragment is null.
        fragment.updateUpScroller();
    }

    /**
     * Hides the button when the list is at its top or cannot scroll any further down, and shows it
     * otherwise. Example: a list shorter than the screen has offset 0 and cannot scroll down, so
     * the button stays hidden. Halfway down a long list both checks fail, so it shows.
     */
    private final void updateUpScroller() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // canScrollVertically(1) asks about scrolling downward; false means the end of the
            // content is already in view.
            boolean atBottom = !recyclerView.canScrollVertically(1);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                // An offset of 0 means the content is scrolled to its very top.
                if (recyclerView2.computeVerticalScrollOffset() == 0 || atBottom) {
                    FloatingActionButton floatingActionButton = this.upScroller;
                    if (floatingActionButton != null) {
                        floatingActionButton.hide();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("upScroller");
                        throw null;
                    }
                } else {
                    FloatingActionButton floatingActionButton2 = this.upScroller;
                    if (floatingActionButton2 != null) {
                        floatingActionButton2.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("upScroller");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    /**
     * Throws instead of returning null before onCreate has set the adapter. The dialog click
     * handlers below use this accessor.
     */
    public final TrackCollectionAdapter getAdapter() {
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Throws instead of returning null while the presenter field is unset.
     */
    public final TrackCollectionPresenter getPresenter() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            return trackCollectionPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * TrackCollectionFragment_ViewBinding wires this to the emptyView_play button; it asks the
     * presenter to open discovery.
     */
    @OnClick
    public final void onPlayClick() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.openDiscover();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Wired to the upScroller button. When the smooth scroll reaches position 0 the list goes
     * idle, so the scroll listener hides the button again.
     */
    @OnClick
    public final void onUpScrollerClick() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    /**
     * Wired to the backArrow view, and the click is handled entirely by the presenter's
     * showLoadingState.
     */
    @OnClick
    public final void onBackClick() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.showLoadingState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            // Pairs with detach in onStop, so the presenter is given this view only while the
            // fragment is started.
            trackCollectionPresenter.attach(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.detach();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the lookup cache is cleared. The bound view fields keep their old views until the
        // next onCreateView binds again.
        clearCache();
    }

    @Override
    public void showEmpty() {
        TextView textView = this.actionButton;
        if (textView != null) {
            textView.setVisibility(View.GONE);
            ImageView imageView = this.emptyImage;
            if (imageView != null) {
                imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
                LinearLayout linearLayout = this.emptyView;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyImage");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
    }

    @Override
    public void showContent() {
        TextView textView = this.actionButton;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            ImageView imageView = this.emptyImage;
            if (imageView != null) {
                // Shrinks the image to half size over 2000 ms. The empty view is set INVISIBLE, so
                // it keeps its layout space, while hidden views elsewhere in this class use GONE.
                imageView.animate().scaleX(0.5f).scaleY(0.5f).setDuration(2000).start();
                LinearLayout linearLayout = this.emptyView;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.INVISIBLE);
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyImage");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
    }

    @Override
    public void addTrackView(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.addTrack(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void removeTrackView(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.removeTrack(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void showCurrentTrack(Track track) {
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setSelectedTrack(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void showTracks(List<? extends Track> tracks, Track track) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            Context context = getContext();
            adapter.setTracks(tracks, track, NetworkUtils.isConnected(context));
            updateUpScroller();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * A swipe-delete removes the track from favourites, while onFavouriteClick adds it.
     */
    @Override
    public void onUnfavouriteClick(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.removeFavourite(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onTrackPlayClick(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.playFromTrack(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onFavouriteClick(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.addFavourite(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onTrackInfoClick(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.openTrackInfo(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onShuffleClick() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.playAll();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @OnClick
    public final void onMoreFromToolbar() {
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            if (!adapter.isEditMode()) {
                TrackCollectionPresenter trackCollectionPresenter = this.presenter;
                if (trackCollectionPresenter != null) {
                    trackCollectionPresenter.clearSuggestions();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            } else {
                TrackCollectionPresenter trackCollectionPresenter2 = this.presenter;
                if (trackCollectionPresenter2 != null) {
                    trackCollectionPresenter2.saveOrder();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onTrackRemoveClick(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.removeFromQueue(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showSuggestions(List<? extends Track> tracks) {
        Intrinsics.checkParameterIsNotNull(tracks, "tracks");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.addTracks(tracks);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void showFavourite(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.removeSuggestedTrack(track);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void setSaving(boolean saving) {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(saving ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    @Override
    public void setSuggestionsLoading(boolean loading) {
        int i = loading ? R.string.action_done : R.string.text_edit;
        TextView textView = this.actionButton;
        if (textView != null) {
            textView.setText(getString(i));
            TrackCollectionAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setEditMode(loading);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
    }

    @Override
    public void showOfflineEmpty(int trackType) {
        if (!NetworkUtils.isConnected(getContext())) {
            showPromptRes(R.string.text_no_internet_connection);
            return;
        }
        Context context = getContext();
        // When getContext returns null, for example while the fragment is detached, no dialog is
        // shown.
        if (context != null) {
            int i = R.string.alert_song_active_offline_access;
            if (trackType == 1) {
                i = R.string.alert_podcast_active_offline_access;
            }
            String body = getString(i);
            // Throws, with the given message, if body is null.
            Intrinsics.checkExpressionValueIsNotNull(body, "if (trackType == Track.P\u2026ng_active_offline_access)");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            alertDialogBuilder.setMessage(body);
            alertDialogBuilder.setTitle(R.string.alert_title_luxe_radio);
            alertDialogBuilder.setPositiveButton(R.string.alert_action_yes, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    TrackCollectionFragment.this.getAdapter().setOfflineState(true);
                    TrackCollectionFragment.this.getPresenter().saveOffline();
                    dialog.dismiss();
                }
            });
            // The dialog is not cancelable, so it closes only through Yes or No. The null listener
            // on No just lets the button dismiss it.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setNegativeButton(R.string.alert_action_no, null);
            alertDialogBuilder.show();
        }
    }

    @Override
    public void showOfflineToggle(int trackType) {
        Context context = getContext();
        if (context != null) {
            int i = R.string.alert_song_deactive_offline_access;
            if (trackType == 1) {
                i = R.string.alert_podcast_deactive_offline_access;
            }
            String body = getString(i);
            Intrinsics.checkExpressionValueIsNotNull(body, "if (trackType == Track.P\u2026_deactive_offline_access)");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            alertDialogBuilder.setMessage(body);
            alertDialogBuilder.setTitle(R.string.alert_title_luxe_radio);
            alertDialogBuilder.setPositiveButton(R.string.alert_action_yes, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    TrackCollectionFragment.this.getAdapter().setOfflineState(false);
                    TrackCollectionFragment.this.getPresenter().removeOffline();
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setNegativeButton(R.string.alert_action_no, null);
            alertDialogBuilder.show();
        }
    }

    @Override
    public void showTrack(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransactions.replaceFragmentAnimated(fragmentManager, R.id.container,
                    AddPlaylistTrackFragmentFactory.newInstance(track), true);
        }
    }

    @Override
    public void openTrackInfoView(Track track) {
        Intrinsics.checkParameterIsNotNull(track, "track");
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TrackInfoActivity.class);
            intent.putExtra("track", Parcels.wrap(track));
            // Because startActivityForResult is called on the fragment, the result comes back to
            // this fragment's onActivityResult rather than only the activity's.
            startActivityForResult(intent, 11);
            activity.overridePendingTransition(R.anim.slide_up, 0);
        }
    }

    @Override
    public void showLoading() {
        androidx.fragment.app.FragmentManager fragmentActivity = getFragmentManager();
        if (fragmentActivity != null) {
            fragmentActivity.popBackStack();
        }
    }

    @Override
    public void showError(String s) {
        showPromptText(s);
    }

    @Override
    public void showHeader(int collectionType, boolean playing, String title, String collectionImage) {
        Intrinsics.checkParameterIsNotNull(collectionImage, "collectionImage");
        TextView textView;
        if (collectionType == 2) {
            ImageView imageView = this.emptyImage;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.songs);
                TextView textView2 = this.emptyText1;
                if (textView2 != null) {
                    textView2.setText(getString(R.string.text_no_songs));
                    textView = this.emptyText2;
                    if (textView != null) {
                        textView.setText(getString(R.string.text_no_songs_description));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyText2");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyText1");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyImage");
                throw null;
            }
        } else {
            ImageView imageView2 = this.emptyImage;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_podcast_24dp);
                TextView textView3 = this.emptyText1;
                if (textView3 != null) {
                    textView3.setText(getString(R.string.text_no_podcasts));
                    textView = this.emptyText2;
                    if (textView != null) {
                        textView.setText(getString(R.string.text_no_podcasts_description));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyText2");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyText1");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyImage");
                throw null;
            }
        }
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setCollectionInfo(collectionType, title, playing, collectionImage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == -1) {
            if (data != null) {
                // 0 is the default when the extra is missing, so a show id of 0 is never opened.
                int showId = data.getIntExtra("extra_show_id", 0);
                Track trackToAdd = Parcels.unwrap(data.getParcelableExtra("extra_track_to_add"));
                if (showId != 0) {
                    TrackCollectionPresenter trackCollectionPresenter = this.presenter;
                    if (trackCollectionPresenter != null) {
                        trackCollectionPresenter.openPodcastShow(showId);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                } else if (trackToAdd != null) {
                    TrackCollectionPresenter trackCollectionPresenter2 = this.presenter;
                    if (trackCollectionPresenter2 != null) {
                        trackCollectionPresenter2.showTrackDetails(trackToAdd);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onLoadMore() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.toggleDownloadState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onItemMoved(int oldPosition, int newPosition) {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.moveTrack(oldPosition - 1, newPosition - 1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onReorderRequested() {
        TrackCollectionPresenter trackCollectionPresenter = this.presenter;
        if (trackCollectionPresenter != null) {
            trackCollectionPresenter.showEmptyState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showDownloadProgress(TrackDownloadInfo trackDownloadInfo) {
        Intrinsics.checkParameterIsNotNull(trackDownloadInfo, "trackDownloadInfo");
        TrackCollectionAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.updateDownloadInfo(trackDownloadInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void updateDownloadSummary(boolean isDownloading, int downloaded, int total) {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
            if (!isDownloading || (downloaded == 0 && total == 0) || downloaded == total
                    || !NetworkUtils.isConnected(context)) {
                TrackCollectionAdapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.setProgress("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String string = context.getString(R.string.downloading);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.downloading)");
                Object[] objArr = {Integer.valueOf(downloaded), Integer.valueOf(total)};
                // Gives the same result as String.format(string, downloaded, total); the copy only
                // builds the varargs array.
                String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                TrackCollectionAdapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    adapter2.setProgress(format);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
    }

    /**
     * Does nothing while the cache is null.
     */
    public void clearCache() {
        HashMap _$_findViewCache2 = this._$_findViewCache;
        if (_$_findViewCache2 != null) {
            _$_findViewCache2.clear();
        }
    }
}
