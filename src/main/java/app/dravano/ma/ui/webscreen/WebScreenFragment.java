/*
 * Shows a web page under a toolbar title inside a fragment. newInstance stores the URL and title
 * as arguments, and onCreateView binds the views and wires up the toolbar and WebView. onStart
 * then attaches the presenter, which calls back showPage to load the URL and set the title. The
 * presenter field must be set through WebScreenPresenterInjector before onStart runs, and a
 * progress bar follows the page load until it finishes or fails.
 */
package app.dravano.ma.ui.webscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

public class WebScreenFragment extends BaseFragment implements WebScreenPresenter.WebScreenView {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView title;

    /**
     * Set from outside by WebScreenPresenterInjector; onStart and onStop use it without a null
     * check, so it must be assigned first.
     */
    WebScreenPresenter presenter;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupToolbarAndWebView() {
        // getContext can be null when the fragment is detached; in that case the toolbar keeps its
        // default navigation icon.
        Context context = getContext();
        if (context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
            if (drawable != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorAccent));
                toolbar.setNavigationIcon(drawable);
            }
        }
        // Back navigation pops the fragment back stack, and does nothing if no fragment manager is
        // available.
        toolbar.setNavigationOnClickListener(view -> {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
                progressBar.setProgress(newProgress);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again at the start of each new page load, including links
                // followed inside the view.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The bar is hidden on any reported load error, which can include a failed
                // subresource, so it does not stay up for a failed load.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public static WebScreenFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("web_url", url);
        args.putString("toolbar_title", title);
        WebScreenFragment fragment = new WebScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources; the view must not be used after this call.
        webView.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's detachView does nothing, so a later onStart will not reload the page.
        presenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_screen, container, false);
        // Binding must come before setupToolbarAndWebView, which uses the bound fields.
        ButterKnife.bind(this, view);

        setupToolbarAndWebView();
        return view;
    }

    @Override
    public void showPage(String webUrl, String toolbarTitle) {
        // Called by the presenter from attachView, which runs in onStart after onCreateView has
        // bound the views.
        webView.loadUrl(webUrl);
        title.setText(toolbarTitle);
    }
}
