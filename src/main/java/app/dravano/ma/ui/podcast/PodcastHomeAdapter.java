/*
 * Drives the podcast home list: a toolbar row, a header holding the trending tracks as a stacked
 * card carousel, and then each category as a title row followed by its shows in a two-column grid.
 * populate builds a flat list of typed items, and each item gives a view type (1 toolbar, 2
 * header, 3 section, 4 show) and a span width that the fragment's grid reads through getSpanSize.
 * User actions go to one PodcastActionListener. Glide loads the images, and Palette's dominant
 * colour sets each card's text colour and gradient and the header's background tint.
 */
package app.dravano.ma.ui.podcast;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import app.dravano.main.R;
import app.dravano.ma.ui.cover.StackLayoutManager;
import app.dravano.ma.ui.home.title.ToolbarLayout;
import app.dravano.ma.ui.home.title.ToolbarListener;
import app.dravano.ma.ui.view.TouchAnimateView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import ma.dravano.model.PodcastCategory;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.RadioShow;
import ma.dravano.model.Track;

/**
 * Items are held in display order, and position 0 is the toolbar whenever the list is non-empty.
 */
class PodcastHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for user actions; the listener may be unset, so every call site checks it for null
     * first.
     */
    interface PodcastActionListener {
        void onTrackClick(List<Track> tracks, Track track);

        void onShowClick(RadioShow show);

        void onRefreshClick();

        void onPlayClick();

        void onSearchClick();

        void onMenuClick();
    }

    /**
     * Rebuilt in full by populate; only the toolbar entry is replaced in place.
     */
    private final List<ListItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    private PodcastActionListener listener;

    PodcastHomeAdapter(Context mContext) {
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    void setListener(PodcastActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before the first populate, since no toolbar row exists yet; otherwise it swaps
     * the item at 0 and redraws only that row.
     */
    void updateToolbar(String title, boolean showSearch, boolean showPlay, boolean backEnabled) {
        if(!items.isEmpty()) {
            items.set(0, new ToolbarItem(title, showSearch, showPlay, backEnabled));
            notifyItemChanged(0);
        }
    }

    /**
     * The order is fixed: toolbar, trending header, then a title and its shows for each category.
     * A category whose show list is null or empty adds nothing, not even a title. Example: three
     * shows have indexes 0, 1 and 2 and get spans 1, 1 and 2, so the third fills a row alone; with
     * four shows every span is 1.
     */
    void populate(PodcastInfo info, String title, boolean showSearch, boolean showPlay, boolean backEnabled) {
        items.clear();
        items.add(new ToolbarItem(title, showSearch, showPlay, backEnabled));
        items.add(new TrackListItem(info.getTrendingTracks()));
        int index = 0;
        for (PodcastCategory category : info.getCategories()) {
            if (category.getShows() != null && !category.getShows().isEmpty()) {
                items.add(new SectionItem(category.getName()));
                // Restarted for each category so the lone-last-show test uses the index within
                // that category.
                index = 0;
                for (RadioShow show : category.getShows()) {
                    // a lone last show in its row takes the full width
                    items.add(new ShowItem(show, index % 2 == 0 && index == category.getShows().size() - 1 ? 2 : 1));
                    index++;
                }
            }
        }
        // A full refresh, because the size of the list and the type at each position may both
        // change.
        notifyDataSetChanged();
    }

    /**
     * View types match ListItem.getViewType; trending cards are made only by the inner
     * TrendingTrackAdapter, not here.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.toolbar_layout, parent, false);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Negative left and right margins of 12 dp widen the toolbar beyond its parent's
                // bounds on each side.
                params.leftMargin = params.rightMargin = AppUtils.dpToPx(view.getContext(), -12);
                return new ToolbarViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.podcast_home_item_header, parent, false);
                return new HeaderViewHolder(view);
            }
            case 3: {
                View view = inflater.inflate(R.layout.list_item_section_header, parent, false);
                return new ShowSectionViewHolder(view);
            }
            case 4: {
                View view = inflater.inflate(R.layout.grid_item_show, parent, false);
                return new ShowViewHolder(view);
            }
        }
        return null;
    }

    static class ToolbarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.toolbar_layout)
        ToolbarLayout toolbarLayout;

        ToolbarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Read from the item itself, so the type always matches the item bound at that position.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Builds a new carousel adapter and StackLayoutManager on every bind. The background tint
     * follows the selected card in two ways: when a card's image finishes loading while it is the
     * selected position, and when the stack moves, from the image already shown by the newly
     * selected card's holder if that holder is laid out and holds a bitmap.
     */
    private void bindHeader(HeaderViewHolder holder, TrackListItem item) {
        Context ctx = holder.itemView.getContext();
        final TrendingTrackAdapter tracksAdapter =  new TrendingTrackAdapter(item.tracks);
        tracksAdapter.setListener(holder::updateBlur);
        StackLayoutManager layoutManager = new StackLayoutManager(ctx);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(tracksAdapter);
        layoutManager.setOnPositionChangeListener(pos -> {
            // Recorded first, so a bitmap that loads later for this card still reaches updateBlur.
            tracksAdapter.setSelectedPosition(pos);
            RecyclerView.ViewHolder candidateHolder = holder.recyclerView.findViewHolderForAdapterPosition(pos);
            if(candidateHolder instanceof TrendingTrackViewHolder) {
                Drawable drawable = ((TrendingTrackViewHolder) candidateHolder).showImage.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                    if(b != null) holder.updateBlur(b);
                }
            }
        });
    }

    private void bindSectionHeader(ShowSectionViewHolder holder, SectionItem item) {
        holder.title.setText(item.title);
    }

    /**
     * A click reports the bound show. The image ratio string is 1.6 for shows with category id 4;
     * for the others it is the span size, so a full-width lone show gets "2" and a half-width one
     * gets "1".
     */
    private void bindShow(ShowViewHolder holder, ShowItem item) {
        ((TouchAnimateView) holder.itemView).setOnClickListener(v -> {
            if(listener != null) listener.onShowClick(item.show);
        });
        holder.title.setText(item.show.getName());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.showImage.getLayoutParams();
        params.dimensionRatio = item.show.getCategory_id() == 4 ? String.valueOf(1.6f) : String.valueOf(item.getSpanSize());
        holder.showImage.setLayoutParams(params);
        Glide.with(context)
                .asBitmap()
                .load(item.show.getImageUrl())
                .apply(
                        RequestOptions.errorOf(R.drawable.ic_podcast_default)
                                .placeholder(R.drawable.ic_podcast_default)
                                .centerCrop()
                )
                .into(new BitmapImageViewTarget(holder.showImage) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int color = Palette.from(resource)
                                .generate()
                                .getDominantColor(Color.DKGRAY);
                        double brightness = ColorUtils.calculateLuminance(color);
                        int textColor;
                        if(brightness >= 0.5) {
                            textColor = ContextCompat.getColor(context, R.color.black_text);
                        } else {
                            textColor = Color.WHITE;
                        }
                        holder.title.setTextColor(textColor);
                        GradientDrawable colorDrawable = new GradientDrawable(
                                GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[] {color, Color.TRANSPARENT});
                        holder.titleLayout.setBackground(colorDrawable);
                        // The base call is what puts the bitmap into the image view.
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * Pushes the item's title and flags into the toolbar and routes its four buttons to listener
     * callbacks; each is skipped while no listener is set.
     */
    private void bindToolbar(ToolbarViewHolder holder, ToolbarItem item) {
        ToolbarLayout toolbarLayout = holder.toolbarLayout;
        toolbarLayout.updateState(item.title, item.showSearch, item.showPlay, item.backEnabled);
        toolbarLayout.setListener(new ToolbarListener(){
            @Override
            public void onReactClicked() {
                if(listener != null) listener.onPlayClick();
            }

            @Override
            public void onProfileClicked() {
                if(listener != null) listener.onMenuClick();
            }

            @Override
            public void onSearchClicked() {
                if(listener != null) listener.onRefreshClick();
            }

            @Override
            public void onGameClicked() {
                if(listener != null) listener.onSearchClick();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        switch (item.getViewType()) {
            case 1: {
                bindToolbar((ToolbarViewHolder)holder, (ToolbarItem)item);
                break;
            }
            case 2: {
                bindHeader((HeaderViewHolder)holder, (TrackListItem)item);
                break;
            }
            case 3: {
                bindSectionHeader((ShowSectionViewHolder)holder, (SectionItem)item);
                break;
            }
            case 4: {
                bindShow((ShowViewHolder)holder, (ShowItem)item);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Used by the fragment's grid span lookup: 2 fills a whole row of the two columns, and 1 fills
     * half.
     */
    int getSpanSize(int position) {
        return items.get(position).getSpanSize();
    }

    /**
     * Holds the carousel and the tinted background; lastColor remembers the current tint so the
     * next change can fade from it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_recycler_view)
        RecyclerView recyclerView;

        @BindView(R.id.blurBG)
        ImageView blurBg;

        /**
         * Starts at 0, so the first fade begins from transparent black.
         */
        private int lastColor;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Ignores null. On Lollipop or later it animates the background colour from lastColor to
         * the bitmap's dominant colour (dark gray as fallback) with ObjectAnimator.ofArgb;
         * otherwise it sets the colour at once. In both cases lastColor is updated.
         */
        void updateBlur(Bitmap bitmap) {
            if(bitmap == null) return;
            int color = Palette.from(bitmap)
                    .generate()
                    .getDominantColor(Color.DKGRAY);
            if(AppUtils.isLollipopOrLater()) {
                ObjectAnimator colorFade = ObjectAnimator.ofArgb(blurBg, "backgroundColor", lastColor, color);
                colorFade.start();
            } else {
                blurBg.setBackgroundColor(color);
            }
            lastColor = color;
        }

    }

    static class ShowSectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sectionTitle)
        TextView title;

        ShowSectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Created only by TrendingTrackAdapter; the header's position listener reads this holder's
     * image to tint the background.
     */
    class TrendingTrackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.subtitle)
        TextView subtitle;

        @BindView(R.id.showImage)
        ImageView showImage;

        @BindView(R.id.infoLayout)
        View infoLayout;

        TrendingTrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class ShowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.showImage)
        ImageView showImage;

        @BindView(R.id.titleLayout)
        View titleLayout;

        ShowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Shows the trending tracks as cards in the header carousel. It uses the outer adapter's
     * context, inflater and action listener, and keeps its own BitmapListener and the selected
     * position that the header's stack layout manager sets.
     */
    class TrendingTrackAdapter extends RecyclerView.Adapter<TrendingTrackViewHolder> {

        private BitmapListener listener;

        /**
         * Defaults to 0, so the first card's loaded image tints the header before any scroll.
         */
        private int selectedPosition;

        private List<Track> tracks;

        TrendingTrackAdapter(List<Track> tracks) {
            this.tracks = tracks;
        }

        @Override
        public void onBindViewHolder(TrendingTrackViewHolder holder, int position) {
            Track track = tracks.get(position);
            Glide.with(context)
                    .asBitmap()
                    .load(track.getImageUrl())
                    .apply(
                            RequestOptions.placeholderOf(R.drawable.ic_podcast_default)
                                    .error(R.drawable.ic_podcast_default)
                    )
                    .into(new BitmapImageViewTarget(holder.showImage) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int color = Palette.from(resource)
                                    .generate()
                                    .getDominantColor(Color.DKGRAY);
                            double brightness = ColorUtils.calculateLuminance(color);
                            int textColor;
                            if(brightness >= 0.5) {
                                textColor = ContextCompat.getColor(context, R.color.black_text);
                            } else {
                                textColor = Color.WHITE;
                            }
                            holder.title.setTextColor(textColor);
                            holder.subtitle.setTextColor(textColor);
                            GradientDrawable colorDrawable = new GradientDrawable(
                                    GradientDrawable.Orientation.BOTTOM_TOP,
                                    new int[] {color, Color.TRANSPARENT});
                            holder.infoLayout.setBackground(colorDrawable);
                            if(listener != null && position == selectedPosition) {
                                listener.onBitmapReady(resource);
                            }
                            super.onResourceReady(resource, transition);
                        }
                    });
            // Passes the full track list together with the tapped track.
            holder.itemView.setOnClickListener(v -> {
                if(PodcastHomeAdapter.this.listener != null) PodcastHomeAdapter.this.listener.onTrackClick(tracks, track);
            });
            holder.title.setText(track.getAlbumTitle());
            holder.subtitle.setText(track.getTitle());
        }

        void setListener(BitmapListener listener) {
            this.listener = listener;
        }

        @Override
        public TrendingTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.featured_podcast_track_item, parent, false);
            return new TrendingTrackViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // tracks must be non-null, because a null list fails here.
            return tracks.size();
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

    }

    /**
     * Receives the selected card's bitmap once it has loaded; the header wires it to updateBlur.
     */
    interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * A row's view type selects its holder and binder, and its span size counts out of the grid's
     * two columns.
     */
    interface ListItem {
        int getViewType();
        int getSpanSize();
    }

    /**
     * The single header row holding the trending tracks, always full width.
     */
    private static class TrackListItem implements ListItem {
        final List<Track> tracks;
        TrackListItem(List<Track> tracks) {
            this.tracks = tracks;
        }

        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }
    }

    /**
     * Toolbar state that never changes; updateToolbar replaces it as a whole.
     */
    private static class ToolbarItem implements ListItem {
        final String title;
        final boolean showSearch;
        final boolean showPlay;
        final boolean backEnabled;
        ToolbarItem(String title, boolean showSearch, boolean showPlay, boolean backEnabled) {
            this.title = title;
            this.showSearch = showSearch;
            this.showPlay = showPlay;
            this.backEnabled = backEnabled;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }
    }

    /**
     * A category title row, always full width.
     */
    private static class SectionItem implements ListItem {

        final String title;
        SectionItem(String title) {
            this.title = title;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }
    }

    /**
     * A show cell whose span, 1 or 2, is decided in populate.
     */
    private static class ShowItem implements ListItem {

        final RadioShow show;
        final int spanSize;

        ShowItem(RadioShow show, int spanSize) {
            this.show = show;
            this.spanSize = spanSize;
        }

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return spanSize;
        }
    }

}
