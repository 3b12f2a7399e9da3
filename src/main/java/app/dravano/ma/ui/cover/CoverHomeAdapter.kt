/*
 * Builds a home screen of rows: a toolbar row first, then one row per cover collection, each
 * holding its own horizontal list of playlist covers. setCollections rebuilds every row and picks
 * a card-stack row or a snapping-list row by ui_type; updateToolbarItem then replaces only the
 * toolbar row. Card rows own a nested adapter whose selected cover's bitmap feeds a
 * Palette-derived tint behind the stack. That bitmap arrives either from the layout manager's
 * position change or from Glide finishing the selected image. Taps in either nested adapter record
 * the tapped index per collection id in a shared SparseIntArray, which bind calls read to scroll a
 * rebound row back, and are reported through listener.
 */
package app.dravano.ma.ui.cover

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.R
import app.dravano.ma.ui.home.title.ToolbarLayout
import app.dravano.ma.ui.home.title.ToolbarListener
import app.dravano.ma.ui.view.CenterSnapHelper
import app.util.AppUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import ma.dravano.model.covers.CoverPlaylist
import ma.dravano.model.covers.CoversCollection

/**
 * Row order is fixed by setCollections: index 0 is the toolbar row and every later index is one
 * collection, so updateToolbarItem can address the toolbar by index alone.
 */
class CoverHomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //persist positions
    private val positions = SparseIntArray()
    /**
     * Each entry's viewType selects both the holder built in onCreateViewHolder and the cast made
     * in onBindViewHolder, so ToolbarItem must report 1, CoverCollectionItem 2 and
     * CoverCollectionHeaderItem 3, or binding fails with a ClassCastException.
     */
    private val items = mutableListOf<CoverViewItem>()
    /**
     * Receives toolbar events and playlist taps from both nested adapters; while it is null, those
     * events are dropped.
     */
    var listener: CoverHomeActions? = null

    /**
     * A fresh ToolbarListener is set on every bind, replacing whatever listener the recycled
     * toolbar view carried from its previous bind.
     */
    private fun bindToolbarItem(holder: ToolbarViewHolder, item: ToolbarItem) {
        holder.toolbarLayout.updateState(
            item.title, item.latestVisible, item.mostLikedVisible,
            item.updateVisible
        )
        // Each toolbar callback is relayed to the CoverHomeActions method paired with it below,
        // reading listener at click time, so a listener set after binding still receives events.
        holder.toolbarLayout.setListener(object : ToolbarListener {
            override fun onReactClicked() {
                listener?.onSearchClicked()
            }

            override fun onProfileClicked() {
                listener?.onMenuClicked()
            }

            override fun onSearchClicked() {
                listener?.onHomeClicked()
            }

            override fun onGameClicked() {
                listener?.onLikesClicked()
            }
        })
    }

    /**
     * The card adapter belongs to the holder and is reused across binds; setCollection swaps its
     * playlists in place instead of creating a new adapter.
     */
    private fun bindCardItem(holder: CardViewHolder, item: CoverCollectionItem) {
        val coverCollection = item.collection
        val cardCoverAdapter = holder.cardAdapter
        cardCoverAdapter.setCollection(coverCollection)
        holder.title.text = coverCollection.name
        //restore last selected position
        val selectedPosition = positions[coverCollection.id]
        // Entries are written only by taps in the nested adapters, and an id with no entry reads
        // as 0 from SparseIntArray, which scrolls to the first card. The itemCount check keeps a
        // stored index from pointing past a collection that has since shrunk.
        if (selectedPosition != -1 && selectedPosition < cardCoverAdapter.itemCount) {
            holder.cardRecyclerView.scrollToPosition(selectedPosition)
        }
    }

    /**
     * Unlike card rows, a new layout manager and ListCoverAdapter are built on every bind, so the
     * scroll offset survives only through positions.
     */
    private fun bindListItem(holder: ListViewHolder, item: CoverCollectionHeaderItem) {
        val context = holder.itemView.context
        val coverCollection = item.collection
        val linearLayoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val listCoverAdapter = ListCoverAdapter(coverCollection)
        // A recycled holder still carries the fling listener from the snap helper attached on its
        // last bind; clearing it first leaves the slot empty for the new CenterSnapHelper.
        holder.listRecyclerView.onFlingListener = null
        CenterSnapHelper().attachToRecyclerView(holder.listRecyclerView)
        holder.title.text = coverCollection.name
        holder.listRecyclerView.adapter = listCoverAdapter
        holder.listRecyclerView.layoutManager = linearLayoutManager
        //restore last selected position
        val selectedPosition = positions[coverCollection.id]
        if (selectedPosition != -1 && selectedPosition < listCoverAdapter.itemCount) {
            holder.listRecyclerView.scrollToPosition(selectedPosition)
        }
    }

    /**
     * Does nothing until setCollections has filled the list; after that, index 0 is always the
     * toolbar row, and notifyItemChanged(0) rebinds just that row.
     */
    fun updateToolbarItem(
        title: String?, latestVisible: Boolean, mostLikedVisible: Boolean,
        updateVisible: Boolean
    ) {
        if (items.isNotEmpty()) {
            items[0] = ToolbarItem(
                title, latestVisible, mostLikedVisible,
                updateVisible
            )
            notifyItemChanged(0)
        }
    }

    /**
     * Full rebuild: the previous rows are discarded and notifyDataSetChanged redraws everything,
     * while positions is kept so rows still reopen at their last tapped cover.
     */
    fun setCollections(
        list: List<CoversCollection>, title: String?,
        latestVisible: Boolean, mostLikedVisible: Boolean, updateVisible: Boolean
    ) {
        items.clear()
        items.add(
            ToolbarItem(
                title, latestVisible, mostLikedVisible,
                updateVisible
            )
        )
        for (collection in list) {
            // Only ui_type 1 gets the stacked card row; any other value, including 0, gets the
            // snapping list row. For ui_types 1, 2, 1 the list becomes toolbar, card, list, card,
            // giving an item count of 4.
            if (collection.ui_type == 1) {
                items.add(CoverCollectionItem(collection))
            } else {
                items.add(CoverCollectionHeaderItem(collection))
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown types throw here, whereas onBindViewHolder silently skips them.
        return when (viewType) {
            1 -> {
                ToolbarViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.toolbar_layout, parent, false)
                )
            }
            2 -> CardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cover_collection_card_item, parent, false)
            )
            3 -> ListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cover_collection_list_item, parent, false)
            )
            else -> throw AssertionError("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].viewType) {
            1 -> bindToolbarItem(holder as ToolbarViewHolder, items[position] as ToolbarItem)
            2 -> bindCardItem(holder as CardViewHolder, items[position] as CoverCollectionItem)
            3 -> bindListItem(holder as ListViewHolder, items[position] as CoverCollectionHeaderItem)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ToolbarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.toolbar_layout) lateinit var toolbarLayout: ToolbarLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.card_recycler_view) lateinit var cardRecyclerView: RecyclerView
        @BindView(R.id.blurBG) lateinit var blurImage: ImageView
        /**
         * Starts as 0, which is fully transparent, so the first tint fades in from nothing; it
         * then keeps the last applied color so the next animation starts from what the view
         * currently shows.
         */
        private var lastColor: Int = 0
        /**
         * internally created
         */
        val cardAdapter: CardCoverAdapter = CardCoverAdapter()

        /**
         * Palette.generate runs synchronously on the caller, here the main thread, once per
         * selection change or selected-image load.
         */
        fun applyPaletteColor(image: Bitmap) {
            val palette = Palette.from(image).generate()
            // The dominant swatch, or dark gray when none is found, has its alpha forced to 180 of
            // 255; for example, 0xFF336699 becomes 0xB4336699.
            val dominantColor: Int =
                ColorUtils.setAlphaComponent(
                    palette.getDominantColor(Color.DKGRAY),
                    180
                )
            if (AppUtils.isLollipopOrLater()) {
                // ofArgb interpolates in ARGB space and drives the view's setBackgroundColor
                // through the "backgroundColor" property name.
                ObjectAnimator.ofArgb(blurImage, "backgroundColor", lastColor, dominantColor)
                    .start()
            } else {
                blurImage.setBackgroundColor(dominantColor)
            }
            lastColor = dominantColor
        }

        init {
            ButterKnife.bind(this, itemView)
            // A holder-local StackLayoutManager is paired with the holder-local cardAdapter, so
            // the listeners below always act on this row's adapter.
            val stackLayoutManager: StackLayoutManager = StackLayoutManager(itemView.context)
            cardRecyclerView.layoutManager = stackLayoutManager
            // Set Adapter to RecyclerView.
            cardRecyclerView.adapter = cardAdapter
            //listen change
            stackLayoutManager.setOnPositionChangeListener(object :
                StackLayoutManager.OnPositionChangeListener {
                // Handles the case where the newly selected card has already loaded, reading its
                // bitmap back from the ImageView. If the holder is not found, or its drawable
                // holds no bitmap, nothing happens here, and the BitmapCallback below applies the
                // tint once Glide delivers that card.
                override fun onPositionChanged(position: Int) {
                    // Stored first so that an image still loading for this position triggers
                    // onBitmapLoaded when it arrives.
                    cardAdapter.setSelectedPosition(position)
                    val vh = cardRecyclerView.findViewHolderForAdapterPosition(position)
                    if (vh is CardCoverAdapter.CardCoverViewHolder) {
                        val drawable = vh.cardImage.drawable
                        if (drawable is BitmapDrawable) {
                            val bitmap = drawable.bitmap
                            if (bitmap != null) {
                                applyPaletteColor(bitmap)
                            }
                        }
                    }
                }
            })
            cardAdapter.setListener(object :
                BitmapCallback {
                // Fires only for the adapter's selected position, so the tint follows the selected
                // card rather than whichever image finishes last.
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    applyPaletteColor(bitmap)
                }
            })
        }
    }

    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.list_recycler_view) lateinit var listRecyclerView: RecyclerView
        @BindView(R.id.title) lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Declared inner so its click handler can write the outer positions map and reach the outer
     * listener.
     */
    inner class ListCoverAdapter constructor(
        private val coverCollection: CoversCollection
    ) :
        RecyclerView.Adapter<ListCoverAdapter.ListCoverViewHolder>() {
        /**
         * Copied at construction, so later changes to the collection's own playlist list do not
         * alter this adapter's items or count.
         */
        private val playlists: List<CoverPlaylist> = ArrayList(coverCollection.playlists)

        override fun onBindViewHolder(holder: ListCoverViewHolder, position: Int) {
            val cardItem: CoverPlaylist = playlists[position]
            val context: Context = holder.itemView.context
            Glide.with(context)
                .asBitmap()
                .load(cardItem.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).error(R.drawable.ic_playlist_default))
                .fitCenter()
                .into(holder.coverImage)
            // position is captured at bind time, and playlists is never reordered, so it stays the
            // tapped index. It is saved under the collection id before opening, so the row can
            // scroll back here when rebound.
            holder.itemView.setOnClickListener {
                positions.put(coverCollection.id, position)
                listener?.openPlaylist(cardItem, coverCollection.id)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListCoverViewHolder {
            return ListCoverViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cover_list_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return playlists.size
        }

        inner class ListCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.coverImage) lateinit var coverImage: ImageView
            init {
                ButterKnife.bind(this, itemView)
            }
        }

    }

    /**
     * Owned by one CardViewHolder and re-pointed at a collection through setCollection on each
     * bind of that holder.
     */
    inner class CardCoverAdapter() :
        RecyclerView.Adapter<CardCoverAdapter.CardCoverViewHolder>() {
        /**
         * collection associated with this card
         */
        private var collection: CoversCollection? = null
        /**
         * Stays 0 until the stack layout manager reports a change, so the first card's bitmap sets
         * the initial tint.
         */
        private var selectedPosition: Int = 0
        private var listener: BitmapCallback? = null
        /**
         * Empty until setCollection runs, so no row can be bound or clicked before a collection is
         * set, and collection!! is never read as null.
         */
        private val playlists: MutableList<CoverPlaylist> = ArrayList()

        override fun onBindViewHolder(holder: CardCoverViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val cardItem: CoverPlaylist = playlists[position]
            val context: Context = holder.itemView.context
            Glide.with(context).asBitmap().load(cardItem.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_playlist_default).error(R.drawable.ic_playlist_default).dontAnimate())
                .into(object : BitmapImageViewTarget(holder.cardImage) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        holder.cardImage.setImageBitmap(resource)
                        // selectedPosition is read when the load finishes, not when the bind
                        // started, so a card that became selected while loading still reports its
                        // bitmap.
                        if (position == selectedPosition && listener != null) {
                            listener!!.onBitmapLoaded(resource)
                        }
                        super.onResourceReady(resource, transition)
                    }
                })
            holder.itemView.setOnClickListener {
                positions.put(collection!!.id, position)
                this@CoverHomeAdapter.listener?.openPlaylist(cardItem, collection!!.id)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardCoverViewHolder {
            return CardCoverViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.cover_grid_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return playlists.size
        }

        inner class CardCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.showImage) lateinit var cardImage: ImageView
            init {
                ButterKnife.bind(this, itemView)
            }
        }

        fun setListener(listener: BitmapCallback?) {
            this.listener = listener
        }

        /**
         * Replaces the contents in place and redraws all cards; selectedPosition is not reset
         * here.
         */
        fun setCollection(coverCollection: CoversCollection) {
            collection = coverCollection
            playlists.clear()
            playlists.addAll(coverCollection.playlists)
            notifyDataSetChanged()
        }

        /**
         * Only records the index and rebinds nothing; the new value takes effect at the next
         * onResourceReady check.
         */
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

    }

}
