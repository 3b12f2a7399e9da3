/*
 * Reports a load failure of the page's main document to the bridge as a network error; failures of
 * sub-resources such as scripts or images are ignored.
 */
package ma.dravano.player.advertisement;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PlayerWebViewClient extends WebViewClient {

    final PlayerBridge playerBridge;

    PlayerWebViewClient(PlayerBridge bridge) {
        this.playerBridge = bridge;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            playerBridge.notifyNetworkError();
        }
    }
}
