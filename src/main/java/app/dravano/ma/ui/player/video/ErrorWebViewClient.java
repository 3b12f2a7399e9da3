/*
 * Reports WebView load failures to the playback bridge. Only a failure of the main page calls
 * handleNetworkError; failed subresources such as images or scripts are ignored, so they never
 * count as a network failure.
 */
package app.dravano.ma.ui.player.video;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorWebViewClient extends WebViewClient {

    final VideoPlaybackController playerBridge;

    ErrorWebViewClient(VideoPlaybackController playerBridge) {
        this.playerBridge = playerBridge;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only errors for the main frame are treated as a network
        // failure.
        if (request.isForMainFrame()) {
            playerBridge.handleNetworkError();
        }
    }

}
