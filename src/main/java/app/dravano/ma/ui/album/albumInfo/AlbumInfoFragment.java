/*
 * Shows one album's cover, title, subtitle, description and release date, and closes its activity
 * when the down arrow is tapped. An injected AlbumInfoPresenter drives it: onStart attaches the
 * fragment, which makes the presenter call showAlbum at once, and onStop detaches it, so arrow
 * taps after stop do nothing. View lookups go through a per-fragment cache keyed by view id, which
 * is emptied in onDestroyView so a recreated layout never gets views from the old one. The cover
 * is loaded asynchronously with Glide and also fed to a background image once it arrives.
 */
package app.dravano.ma.ui.album.albumInfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.main.ViewIds;
import app.dravano.ma.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import ma.dravano.model.covers.Album;

public final class AlbumInfoFragment extends BaseFragment implements AlbumInfoPresenter.AlbumInfoView {
    /**
     * Set by AlbumInfoFragment_MembersInjector; it must be assigned before onStart, or the
     * lifecycle methods below throw.
     */
    public AlbumInfoPresenter presenter;
    /**
     * Maps Integer view id to the View found for it; created lazily by findCachedViewById.
     */
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the layout being destroyed, so they are dropped before a new
        // layout can be inflated.
        clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlbumInfoPresenter albumInfoPresenter = this.presenter;
        if (albumInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // attachView calls showAlbum synchronously, which is safe here because onViewCreated has
        // already run and getView is non-null.
        albumInfoPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AlbumInfoPresenter albumInfoPresenter = this.presenter;
        if (albumInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Clears the presenter's view reference, so onArrowClicked ignores clicks until the next
        // onStart.
        albumInfoPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_album_info, viewGroup, false);
    }

    /**
     * Throws rather than returning null when injection has not happened.
     */
    public final AlbumInfoPresenter getPresenter() {
        AlbumInfoPresenter albumInfoPresenter = this.presenter;
        if (albumInfoPresenter != null) {
            return albumInfoPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            // Enter animation 0 means none; only the closing activity animates, sliding down.
            activity.overridePendingTransition(0, R.anim.slide_down);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((ImageView) findCachedViewById(ViewIds.downArrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlbumInfoFragment.this.getPresenter().onArrowClicked();
            }
        });
    }

    @Override
    public void showAlbum(Album album) {
        Intrinsics.checkParameterIsNotNull(album, "album");
        // The placeholder shows until the cover arrives; disallowHardwareConfig keeps the bitmap
        // in an ordinary config so it can also be passed to setBackgroundFromBitmap.
        Glide.with(this).asBitmap().load(album.getImage_url())
                .apply(RequestOptions.placeholderOf(R.drawable.ic_album_default).disallowHardwareConfig())
                .into(new BitmapImageViewTarget((ImageView) findCachedViewById(ViewIds.album_image)) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkParameterIsNotNull(resource, "resource");
                super.onResourceReady(resource, transition);
                // Blur the cover into the background only while the fragment is still attached
                if (AlbumInfoFragment.this.getContext() != null) {
                    app.util.AppUtils.setBackgroundFromBitmap((ImageView) AlbumInfoFragment.this.findCachedViewById(ViewIds.blurBG), resource);
                }
            }
        });
        TextView titleView = (TextView) findCachedViewById(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        titleView.setText(album.getName());
        TextView subtitleView = (TextView) findCachedViewById(ViewIds.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "subtitle");
        subtitleView.setText(album.getAlbumInfoSubTitle());
        CharSequence description = album.getDescription();
        LinearLayout overviewLayout = (LinearLayout) findCachedViewById(ViewIds.overview_layout);
        Intrinsics.checkExpressionValueIsNotNull(overviewLayout, "overview_layout");
        // 8 is View.GONE and 0 is View.VISIBLE: null or "" hides the whole overview section, while
        // any non-empty text such as "Live set" shows it.
        overviewLayout.setVisibility(description == null || description.length() == 0 ? 8 : 0);
        TextView overviewView = (TextView) findCachedViewById(ViewIds.overView);
        Intrinsics.checkExpressionValueIsNotNull(overviewView, "overView");
        overviewView.setText(description);
        TextView releaseDateView = (TextView) findCachedViewById(ViewIds.release_date);
        Intrinsics.checkExpressionValueIsNotNull(releaseDateView, "release_date");
        releaseDateView.setText(album.getRelease_date());
    }

    /**
     * Returns the cached view for id, or looks it up in the fragment's root view and caches the
     * result; returns null when the fragment has no view yet.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null lookup result is stored too, but a later call sees null in the cache and
            // searches again.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
