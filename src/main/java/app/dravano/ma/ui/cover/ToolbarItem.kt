package app.dravano.ma.ui.cover

/**
 * The toolbar row at the top of the covers home list, with view type 1.
 */
class ToolbarItem(
    val title: String?, val latestVisible: Boolean, val mostLikedVisible: Boolean,
    val updateVisible: Boolean
) : CoverViewItem {
    /**
     * Rows are told apart by this number; 1 is the toolbar.
     */
    override fun getViewType(): Int = 1
}
