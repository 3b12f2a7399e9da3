package app.dravano.ma.ui.feed

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravano.main.ViewIds

/**
 * Document which video has to be shown
 */
class FeedRecyclerView : RecyclerView {

    /**
     * Tracked video and ad holders, keyed by adapter position. An entry leaves only when its
     * player is released.
     */
    private val viewHolders = SparseArray<RecyclerView.ViewHolder>()
    /**
     * While true, scroll checks return early, so no feed player is started.
     */
    private var playerIsShown: Boolean = false

    constructor(context: Context) : super(context) {
        initScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        initScrollListener()
    }


    /**
     * Returns the key whose value is nearest to value, or -1 when the array is empty. A tie keeps
     * the earlier index because the comparison is strict. Example: {3:100, 5:300} with value 250
     * gives deltas 150 and 50, so the result is 5.
     */
    private fun findClosestKey(array: SparseIntArray, value: Int): Int {
        var key = -1
        if (array.size() > 0) {
            var delta = Math.abs(array.valueAt(0) - value)
            var idx = 0
            for (c in 0 until array.size()) {
                val d = Math.abs(array.valueAt(c) - value)
                if (d < delta) {
                    idx = c
                    delta = d
                }
            }
            key = array.keyAt(idx)
        }
        return key
    }

    /**
     * Get the center position of the view
     *
     * @param view to check
     * @return  The center or 0 if out of visible space
     */
    private fun getVisibleCenterY(view: View): Int {
        // The drawing rect starts in the view's own coordinates. The offset converts it to this
        // list's coordinates.
        val visibilityRect = Rect()
        view.getDrawingRect(visibilityRect)

        //Get absolute position
        offsetDescendantRectToMyCoords(view, visibilityRect)
        val visibilityTopPos: Int = visibilityRect.top
        val visibilityBottomPos: Int = visibilityRect.bottom
        // Example: top 100 and bottom 500 give a half height of 200 and a center of 300.
        val viewHalfHeight = (visibilityBottomPos - visibilityTopPos) / 2
        val viewCenter = visibilityTopPos + viewHalfHeight

        // Check if the center is inside of window
        // Bottom can be off screen as the parent is scrollable
        return when {
            // Returning 0 marks the view as not eligible. The bottom may pass the list height by
            // up to half the view's height. A real center of exactly 0 is also treated as hidden.
            viewCenter < 0 || visibilityBottomPos > this.height + viewHalfHeight -> {
                0
            }
            else -> {
                viewCenter
            }
        }
    }

    /**
     * Sets the active position.
     *
     * @param position Position of the holder
     */
    private fun setActivePosition(position: Int) {
        // Every tracked holder gets a call, so all but the chosen one stop. A position of -1
        // matches nothing, so every player stops.
        for (index in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(index)
            when (val holder = viewHolders.get(key)) {
                is FeedAdapter.FeedVideoViewHolder -> {
                    when {
                        key == position -> {
                            // Call even if it could be the same video
                            holder.playFeedVideo(true)
                        }
                        else -> {
                            holder.playFeedVideo(false)
                        }
                    }
                }
                is FeedAdapter.VideoAdViewHolder -> {
                    when {
                        key == position -> {
                            // Call even if it could be the same video
                            holder.playAdVideo(true)
                        }
                        else -> {
                            holder.playAdVideo(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the player that is outside of the defined range
     * @param first The first position
     * @param last The last position
     */
    private fun recycleOutOfRange(first: Int, last: Int) {
        // Keys are collected first and removed after the loop, so the index walk over the
        // SparseArray is not shifted mid-iteration.
        val removeList = mutableListOf<Int>()
        for (index in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(index)
            if (key < first || key > last) {
                when (val holder = viewHolders.get(key)) {
                    is FeedAdapter.FeedVideoViewHolder -> holder.release()
                    is FeedAdapter.VideoAdViewHolder -> holder.release()
                    else -> continue
                }
                removeList.add(key)
            }
        }

        for (key in removeList) {
            timber.log.Timber.d("remove Pos %s", key)
            viewHolders.remove(key)
        }
    }

    /**
     * Checks the visible items and enables the one which is visible in the center of the parent
     */
    private fun checkVisibleItems() {
        // While the player is shown, nothing here may start playback.
        if (playerIsShown) {
            return
        }
        // Any layout manager other than LinearLayoutManager makes this a no-op.
        val layoutManager = this.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val firstPos = it.findFirstVisibleItemPosition()
            val lastPos = it.findLastVisibleItemPosition()
            processVisibleRange(firstPos, lastPos)
        }
    }

    /**
     * Processes the visible range
     *
     * @param firstPos First position
     * @param lastPos Last position
     */
    private fun processVisibleRange(firstPos: Int, lastPos: Int) {
        // Maps adapter position to visible center Y, only for containers whose center is not 0.
        val playVideos = SparseIntArray()
        val centerScreen: Int = height / 2
        for (posCounter in firstPos..lastPos) {
            val feedViewHolder = findViewHolderForAdapterPosition(posCounter)
            if (feedViewHolder is FeedAdapter.FeedVideoViewHolder ||
                feedViewHolder is FeedAdapter.VideoAdViewHolder
            ) {
                // Calculate the center and store
                if (feedViewHolder is FeedAdapter.FeedVideoViewHolder) {
                    val container = feedViewHolder.itemView.findViewById<ConstraintLayout>(
                        ViewIds.feed_player_container
                    ) as View
                    val center = getVisibleCenterY(container)
                    if (center != 0) {
                        playVideos.put(posCounter, center)
                    }
                } else if (feedViewHolder is FeedAdapter.VideoAdViewHolder) {
                    val container = feedViewHolder.itemView.findViewById<ConstraintLayout>(
                        ViewIds.feed_video_ad_player_container
                    ) as View
                    val center = getVisibleCenterY(container)
                    if (center != 0) {
                        playVideos.put(posCounter, center)
                    }
                }

                // The holder is stored even when its center is 0. That way setActivePosition still
                // stops it.
                viewHolders.put(posCounter, feedViewHolder)
            }
        }

        // The active item is chosen before out-of-range holders are released. Holders outside
        // firstPos..lastPos are released and dropped.
        setActivePosition(findClosestKey(playVideos, centerScreen))
        recycleOutOfRange(firstPos, lastPos)
    }

    private fun initScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkVisibleItems()
            }
        })
    }

    /**
     * Checks the visible items later on the UI thread
     */
    private fun checkVisibleItemsLater() {
        // Posting defers the check to a later pass on the UI thread rather than running it inside
        // the state change.
        post(object : Runnable {
            override fun run() {
                checkVisibleItems()
            }
        })
    }

    /**
     * Releases all players
     */
    fun releaseAll() {
        // Collects the keys, then removes them, as in recycleOutOfRange.
        val removeList = mutableListOf<Int>()
        for (index in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(index)
            when (val holder = viewHolders.get(key)) {
                is FeedAdapter.FeedVideoViewHolder -> holder.release()
                is FeedAdapter.VideoAdViewHolder -> holder.release()
                else -> continue
            }
            removeList.add(key)
        }

        for (key in removeList) {
            timber.log.Timber.d("remove Pos %s", key)
            viewHolders.remove(key)
        }
    }

    /**
     * Pauses the ads
     */
    fun pauseAds() {
        // Only ads are paused. Feed videos keep playing and all holders stay tracked.
        for (index in 0 until viewHolders.size()) {
            val key = viewHolders.keyAt(index)
            when (val holder = viewHolders.get(key)) {
                is FeedAdapter.VideoAdViewHolder -> holder.pause()
            }
        }
    }

    /**
     * Defines the State of the player.
     * When a player is opened the view should release all players!
     * Once the player is closed active position should be checked
     */
    fun setPlayerIsShown(show: Boolean) {
        // Only a change of state acts, so repeated calls with the same value do nothing.
        if (playerIsShown != show) {
            playerIsShown = show
            if (show) {
                releaseAll()
            } else {
                checkVisibleItemsLater()
            }
        }
    }
}
