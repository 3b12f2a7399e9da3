/*
 * Shows either tracks or a single browse row, using the `items` list from `LibraryAdapter`. The
 * constructor's `type` decides which browse row is used and is passed back when that row is
 * clicked. `setTracks` replaces the rows with one content row per track, or with the browse row
 * again when the list is empty. Binding picks the method from the item's view type and loads
 * covers through Glide into `TrackCoverTarget`. That target colors the title from the loaded
 * bitmap.
 */
package app.dravano.ma.ui.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import ma.dravano.model.Track

/**
 * Track adapter
 */
class LibraryTrackAdapter(val type: Int) : LibraryAdapter() {

    private var trackOpener: TrackItemOpener? = null

    /**
     * Holds the last list given to `setTracks`, so that a click can hand over the whole list
     * together with the chosen track.
     */
    private var tracks: List<Track> = mutableListOf()

    interface TrackItemOpener {
        fun onTrackClick(track: Track, tracks: List<Track>)
        fun onTypeSelected(type: Int)
    }

    init {
        addDefaultItem()
    }

    private fun addDefaultItem() {
        // Add default item
        val sectionItem = if (type == 1) {
            SectionItem(R.drawable.ic_podcast_24dp, R.string.browse_podcast)
        } else {
            SectionItem(
                R.drawable.songs,
                R.string.browse_song
            )
        }
        items.add(sectionItem)
    }

    fun setTrackOpener(opener: TrackItemOpener) {
        trackOpener = opener
    }

    /**
     * Sets tracks of the adapter
     *
     * @param tracks Tracks to show
     */
    fun setTracks(tracks: List<Track>) {
        this.tracks = tracks
        items.clear()
        // An empty list brings back the single browse row, so the adapter never shows zero rows.
        if (tracks.isNotEmpty()) {
            for (track in tracks) {
                items.add(ContentItem(track))
            }
        } else {
            addDefaultItem()
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemLayout = items[position]
        // As with the playlists, type 0 must pair a `SectionItem` with an `EmptyItemViewHolder`,
        // and type 1 a `ContentItem<Track>` with a `LibraryItemViewHolder`.
        when (itemLayout.getViewType()) {
            0 -> {
                bindEmptyItem(
                    holder as EmptyItemViewHolder,
                    itemLayout as SectionItem
                )
            }
            1 -> {
                bindTrackItem(
                    holder as LibraryItemViewHolder,
                    (itemLayout as ContentItem<Track>).value
                )
            }
        }
    }

    /**
     * Binds the item
     * @param itemHolder View holder to host view
     */
    private fun bindEmptyItem(itemHolder: EmptyItemViewHolder, sectionItem: SectionItem) {
        val context = itemHolder.itemView.context
        itemHolder.icon.setImageResource(sectionItem.start)
        itemHolder.icon.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white))
        itemHolder.title.setText(sectionItem.end)
        // The click reports the adapter's own `type`, not the row's position, so a podcast adapter
        // always reports 1.
        itemHolder.itemView.setOnClickListener {
            if (trackOpener != null) {
                trackOpener?.onTypeSelected(type)
            }
        }
    }

    /**
     * Binds the item
     * @param itemHolder View holder to host view
     */
    private fun bindTrackItem(itemHolder: LibraryItemViewHolder, track: Track) {
        val context = itemHolder.itemView.context
        // The fallback image follows `isCoverTrack`: true shows the song default and false shows
        // the podcast default, both for the placeholder and for a failed load.
        val default = if (track.isCoverTrack)
            R.drawable.ic_song_default
        else
            R.drawable.ic_podcast_default

        itemHolder.title.setText(track.name)

        com.bumptech.glide.Glide.with(context)
            .asBitmap()
            .load(track.imageUrl)
            .apply(
                RequestOptions
                    .placeholderOf(default)
                    .error(default)
                    .centerCrop()
            )
            .into(TrackCoverTarget(context, itemHolder, itemHolder.showImage))
        itemHolder.itemView.setOnClickListener {
            // Passes the stored `tracks` list rather than the rows, so the handler gets the same
            // order that `setTracks` received.
            trackOpener?.onTrackClick(track, tracks)
        }
    }

    private class TrackCoverTarget internal constructor(
        private val context: Context,
        private val holder: LibraryItemViewHolder,
        view: ImageView
    ) : com.bumptech.glide.request.target.BitmapImageViewTarget(view) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val p = Palette.from(resource).generate()
            // The luminance test works as in the playlist target: a vibrant color with luminance
            // 0.6 gives `black_text`, while 0.2 gives the constant in the else branch.
            val vibrantColor = p.getVibrantColor(-12303292)
            val luminance = androidx.core.graphics.ColorUtils.calculateLuminance(vibrantColor)
            val textColor = when {
                luminance >= 0.5 -> {
                    androidx.core.content.ContextCompat.getColor(context, R.color.black_text)
                }
                else -> {
                    -0x1
                }
            }
            holder.title.setTextColor(textColor)

            // The gradient starts with the vibrant color at the bottom, behind the title.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(vibrantColor, 0)
            )
            holder.titleLayout.background = drawable

            // Super is called after the colors are set, so the ImageView still receives the
            // bitmap.
            super.onResourceReady(resource, transition)
        }
    }
}
