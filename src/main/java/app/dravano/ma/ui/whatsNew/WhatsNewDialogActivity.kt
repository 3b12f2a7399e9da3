/*
 * Shows feature items as swipeable pages inside a dialog that back and outside taps cannot close,
 * opened from this activity, with dot tabs following the pages and one button that advances or
 * closes. The presenter drives the flow. It is attached in onStart and detached in onStop, and
 * calls back into showFeatures, goToPage, updateNextButton and closeDialog. Page scrolls and
 * button clicks go to the presenter rather than being handled here. setupDialog runs in onCreate,
 * so the dialog views exist before onStart attaches the presenter.
 */
package app.dravano.ma.ui.whatsNew

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dravano.main.R
import app.dravano.ma.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import ma.dravano.model.WhatsNewItem

class WhatsNewDialogActivity : BaseActivity(), WhatsNewPresenter.WhatsNewView, View.OnClickListener {

    lateinit var presenter: WhatsNewPresenter
    lateinit var dialog: Dialog
    lateinit var viewPager: ViewPager
    lateinit var dotTabs: TabLayout
    lateinit var nextBtn: Button
    lateinit var whatsNewAdapter: WhatsNewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog()
    }


    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    /**
     * The adapter is replaced on each call, and the dialog is shown only after features arrive.
     */
    override fun showFeatures(features: List<WhatsNewItem>) {
        whatsNewAdapter = WhatsNewAdapter(features)
        viewPager.adapter = whatsNewAdapter

        dialog.show()
    }

    override fun goToPage(position: Int) {
        viewPager.setCurrentItem(position, true)
    }

    override fun updateNextButton(position: Int) {
        // With 3 features, position 2 gets the goit text and positions 0 and 1 get next. The count
        // comes from the current adapter, so showFeatures must have run first.
        val nextBtnText = if (position == (whatsNewAdapter.count - 1)) getString(R.string.goit) else getString(R.string.next)
        nextBtn.text = nextBtnText
    }

    override fun closeDialog() {
        dialog.dismiss()
        finish()
        // A zero enter animation with a fade-out exit makes the activity fade away instead of
        // using the default transition.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onClick(v: View?) {
        val position = viewPager.currentItem
        // On the last page hasNext is false. Otherwise the presenter gets the following index, so
        // from page 1 it receives 2, and it chooses between paging and closing.
        val hasNext = position != (whatsNewAdapter.count - 1)
        presenter.onNextClicked(hasNext, position + 1)
    }

    private fun setupDialog() {
        dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.activity_update_info_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside taps are ignored, so the dialog closes through closeDialog.
        dialog.setCancelable(false)
        viewPager = dialog.findViewById(R.id.view_pager)
        dotTabs = dialog.findViewById(R.id.tabDots)
        nextBtn = dialog.findViewById(R.id.next_btn)
        nextBtn.setOnClickListener(this)
        dotTabs.setupWithViewPager(viewPager, false)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(selectedPosition: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(selectedPosition, positionOffset, positionOffsetPixels)
                // report the page that is mostly visible while scrolling
                presenter.onPageChanged(if (positionOffset > 0.5f) selectedPosition + 1 else selectedPosition)
            }
        })
    }

    /**
     * Inflates one page per feature and uses the view itself as the page key, which is why
     * isViewFromObject compares the two directly.
     */
    class WhatsNewAdapter(private val features: List<WhatsNewItem>) : PagerAdapter() {

        override fun getCount(): Int {
            return features.size
        }

        override fun isViewFromObject(p0: View, p1: Any): Boolean {
            return p0 == p1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val view = LayoutInflater.from(container.context).inflate(R.layout.new_update_info_item, container, false)
            val imageView = view.findViewById<View>(R.id.title_image) as ImageView
            val title = view.findViewById<View>(R.id.title) as TextView
            val description = view.findViewById<View>(R.id.description) as TextView

            val item = features[position]

            // Glide shows the placeholder until the image loads, then fits it centered in the
            // view.
            Glide.with(context)
                    .load(item.image_url)
                    .apply(RequestOptions.placeholderOf(R.drawable.bg_profile_image).fitCenter())
                    .into(imageView)
            title.text = item.name
            description.text = item.description
            view.tag = position

            // The page has to be attached here, because ViewPager does not add the returned object
            // itself.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView(`object` as View)
        }
    }
}
