/*
 * Fills the four view fields of WebScreenFragment from the inflated layout when ButterKnife.bind
 * is called on it. Each lookup requires the id to exist with the expected type. If it does not,
 * the quoted field description is used in the error that is raised.
 */
package app.dravano.ma.ui.webscreen;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebScreenFragment_ViewBinding implements Unbinder {
    public WebScreenFragment_ViewBinding(WebScreenFragment target, View source) {
        // A view of a type other than WebView under this id fails here rather than later.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
