/*
 * Shows an advertisement web page in a WebView beneath a toolbar whose close, copy and share
 * actions are passed to an injected presenter, which answers through the
 * AdvertisementPresenter.View callbacks below. Views are wired in onViewCreated, the presenter is
 * attached in onStart and detached in onStop, and the WebView is destroyed in onDestroyView. A
 * progress bar follows each page load, and scroll changes tell a hosting DashboardActivity whether
 * its ad swipe should be allowed.
 */
package app.dravano.ma.ui.advertise

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.dravano.main.R
import app.dravano.main.ViewIds
import app.dravano.ma.base.BaseFragment
import app.dravano.ma.ui.home.DashboardActivity
import javax.inject.Inject
import app.util.AppUtils

class AdvertiseFragment : BaseFragment(), AdvertisementPresenter.View {

    /**
     * Must be injected before onStart, because attach and detach use it without a check.
     */
    @Inject
    lateinit var presenter: AdvertisementPresenter

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun setupViews() {

        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(toolbar.context, R.drawable.ic_close_black_24dp)
        toolbar.overflowIcon =
            ContextCompat.getDrawable(toolbar.context, R.drawable.ic_more_horiz_black_24dp)
        toolbar.setNavigationOnClickListener { this.presenter.onCloseClicked() }
        toolbar.inflateMenu(R.menu.ad_screen_menu)
        // The copy item calls updateCta and the share item calls resetCta. Returning true marks
        // the click as handled, and other item ids return false.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.copy -> {
                    presenter.updateCta()
                    true
                }
                R.id.share -> {
                    presenter.resetCta()
                    true
                }
                else -> false
            }
        }
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        // Tells the dashboard whether the ad page is scrolled to the top.
        webView.viewTreeObserver.addOnScrollChangedListener {
            // The view is looked up again on each scroll event, so nothing runs once the view is
            // gone. Swipe is enabled only at scrollY 0: a page scrolled to 120 disables it.
            if (activity is DashboardActivity) {
                view?.findViewById<WebView>(ViewIds.webView)?.run {
                    when (scrollY) {
                        0 -> (activity as DashboardActivity).setAdSwipeDisabled(false)
                        else -> (activity as DashboardActivity).setAdSwipeDisabled(true)
                    }
                }
            }

        }

        // Listener to get notified of page loads etc.
        webView.webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100 and is copied straight into the bar.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                this@AdvertiseFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
                    progress = newProgress
                }
            }
        }
        // The bar is shown when a page starts loading and hidden when it finishes, so a load that
        // fails after starting does not leave it visible.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@AdvertiseFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
                    visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@AdvertiseFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
                    visibility = View.VISIBLE
                }
            }

            // Hides the bar on an error so it does not stay visible.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                this@AdvertiseFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.run {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        // Destroys the WebView before super clears the view reference; later lookups then return
        // null.
        view?.findViewById<WebView>(ViewIds.webView)?.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart means callbacks that use requireView run only while the view
        // exists.
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showCtaLabel(adUrl: String) {
        // Sends adUrl through a share chooser built by AppUtils.
        AppUtils.startActivitySafely(requireActivity(), AppUtils.createShareChooser(adUrl))
    }

    override fun updateCtaLabel(adUrl: String) {
        // Skipped when the fragment has no activity; otherwise copies adUrl and shows a
        // confirmation message.
        activity?.let {
            AppUtils.copyToClipboard(it, adUrl)
            showPromptRes(R.string.text_copy_link_message)
        }
    }

    override fun initCtaLabel(loadUrl: String) {
        val host = Uri.parse(loadUrl).host
        requireView().findViewById<TextView>(ViewIds.title).text = loadUrl
        requireView().findViewById<TextView>(ViewIds.subtitle).text = host
        requireView().findViewById<WebView>(ViewIds.webView).loadUrl(loadUrl)
    }
}
