/*
 * Shows a library list in which fixed section rows open actions and content rows hold playlists,
 * using the `items` list that `LibraryAdapter` provides. `init` and `resetToDefaults` fill the
 * list with a create row followed by a browse row. `setPlaylists` rebuilds it as the create row
 * followed by one row per playlist. `onBindViewHolder` sends each row to a bind method by its view
 * type. Clicks on either kind of row are passed to the registered `PlaylistItemOpener`. Cover
 * images load through Glide into `PlaylistCoverTarget`, which colors the row's title area from the
 * loaded bitmap.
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
import ma.dravano.model.covers.CoverPlaylist

/**
 * Playlist adapter
 */
class LibraryPlaylistAdapter : LibraryAdapter() {

    /**
     * Stays null until `setPlaylistOpener` is called, and until then every click listener does
     * nothing.
     */
    private var playlistOpener: PlaylistItemOpener? = null

    /**
     * The order matters: the create row must be at index 0, because `bindEmptyItem` picks the
     * callback by position alone.
     */
    init {
        // Create new playlist
        items.add(SectionItem(R.drawable.ic_add_circle_black_24dp, R.string.create_new_playlist))

        // Browse playlists
        items.add(SectionItem(
            R.drawable.playlist,
            R.string.browse_playlist
        ))
    }

    interface PlaylistItemOpener {
        fun onCreatePlaylistClick()
        fun onBrowsePlaylistsClick()
        fun onPlaylistClick(playlist: CoverPlaylist)
    }

    fun setPlaylistOpener(opener: PlaylistItemOpener) {
        playlistOpener = opener
    }

    /**
     * Sets the playlists
     *
     * @param playlists Playlists to show
     */
    fun setPlaylists(playlists: List<CoverPlaylist>) {
        // Rebuilds every row, so the browse row is dropped while playlists are shown, and an empty
        // list leaves only the create row.
        items.clear()

        // Create new playlist
        items.add(SectionItem(R.drawable.ic_add_circle_black_24dp, R.string.create_new_playlist))

        // Playlist content
        for (playlist in playlists) {
            items.add(ContentItem(playlist))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemLayout: ItemType = items[position]
        // The casts assume that view type 0 is always a `SectionItem` in an `EmptyItemViewHolder`
        // and that type 1 is a `ContentItem` in a `LibraryItemViewHolder`; any other type is left
        // unbound.
        when (itemLayout.getViewType()) {
            0 -> {
                bindEmptyItem(
                    holder as EmptyItemViewHolder,
                    itemLayout as SectionItem,
                    position
                )
            }
            1 -> {
                bindPlaylistItem(
                    holder as LibraryItemViewHolder,
                    itemLayout as ContentItem<CoverPlaylist>
                )
            }
        }
    }

    /**
     * Binds the item
     * @param itemHolder View holder to host view
     */
    private fun bindEmptyItem(itemHolder: EmptyItemViewHolder, sectionItem: SectionItem,
                              position: Int) {
        itemHolder.icon.setImageResource(sectionItem.start)
        itemHolder.icon.setColorFilter(
            androidx.core.content.ContextCompat.getColor(itemHolder.itemView.context, R.color.white)
        )
        itemHolder.title.setText(sectionItem.end)
        itemHolder.itemView.setOnClickListener {
            playlistOpener?.let {
                // Every list this adapter builds puts the create row at position 0, so any other
                // section row is taken as the browse row.
                if (position == 0) {
                    playlistOpener?.onCreatePlaylistClick()
                } else {
                    playlistOpener?.onBrowsePlaylistsClick()
                }
            }
        }
    }

    /**
     * Binds the item
     * @param itemHolder View holder to host view
     */
    private fun bindPlaylistItem(itemHolder: LibraryItemViewHolder,
                          playlistContent: ContentItem<CoverPlaylist>
    ) {
        val playlist = playlistContent.value
        val image = playlist.imageUrl
        itemHolder.title.setText(playlist.name)

        val context = itemHolder.itemView.context
        // The same drawable serves as placeholder and error image, so a playlist with a missing or
        // failing URL shows the default cover, and the title keeps its current colors because the
        // target's hook only runs on success.
        com.bumptech.glide.Glide.with(context)
            .asBitmap()
            .load(image)
            .apply(
                RequestOptions
                    .placeholderOf(R.drawable.ic_playlist_default)
                    .error(R.drawable.ic_playlist_default)
                    .centerCrop()
            )
            .into(PlaylistCoverTarget(context, itemHolder, itemHolder.showImage))
        itemHolder.itemView.setOnClickListener {
            playlistOpener?.onPlaylistClick(playlist)
        }
    }

    /**
     * Resets to default state
     */
    fun resetToDefaults() {
        items.clear()

        // Puts back the same two section rows as `init`, in the same order.
        items.add(SectionItem(R.drawable.ic_add_circle_black_24dp, R.string.create_new_playlist))

        // Browse playlists
        items.add(SectionItem(
            R.drawable.playlist,
            R.string.browse_playlist
        ))
        notifyDataSetChanged()
    }

    private class PlaylistCoverTarget internal constructor(
        private val context: Context,
        private val holder: LibraryItemViewHolder,
        view: ImageView
    ) : com.bumptech.glide.request.target.BitmapImageViewTarget(view) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Sets the title text color from the luminance of the bitmap's vibrant color: a
            // luminance of 0.7 (at least 0.5) gives `black_text`, while 0.3 gives the constant in
            // the else branch.
            val p = Palette.from(resource).generate()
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

            // Draws a bottom-to-top gradient that starts with the vibrant color under the title.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(vibrantColor, 0)
            )
            holder.titleLayout.background = drawable

            // Calling super last still places the bitmap into the ImageView after the colors are
            // set.
            super.onResourceReady(resource, transition)
        }

    }
}
