/*
 * Hosts a streaming player inside a WebView. loadPlayer reads an HTML template from raw resources,
 * puts the stream's embed URL into it and loads it. It also exposes a PlayerBridge to the page's
 * script under the name BroadcastPlayerBridge, so playback events flow back to Java. After that,
 * playback is driven by running named script functions through javascript: URLs, and a main-frame
 * load error is reported through the same bridge and blanks the page. Every touch is consumed and
 * single taps become clicks, so the whole view behaves as one clickable surface.
 */
package app.dravano.media.ui.player.liveBroadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import app.dravano.main.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class BroadcastPlayer extends WebView {
    /**
     * Built during field initialization, which runs after the WebView super constructor, so
     * getContext() already returns the view's context here. Only single tap-ups are acted on;
     * every other gesture falls through to the SimpleOnGestureListener defaults.
     */
    private final GestureDetector gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            // Calling performClick is what lets ordinary click listeners on this view fire, since
            // onTouchEvent below never reaches the WebView's own touch handling that would
            // normally trigger them.
            BroadcastPlayer.this.performClick();
            return true;
        }
    });

    public BroadcastPlayer(Context context, AttributeSet set) {
        super(context, set);
    }

    private final void clearPage() {
        // Replacing the document with a blank page drops the loaded player and whatever it was
        // streaming; the bridge is not removed here.
        this.loadUrl("about:blank");
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true without calling super: each event is consumed, and the WebView's own touch
        // handling is skipped, so taps reach listeners only through the detector's performClick.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    // Reads the player HTML template from the raw resources.
    private final String loadPlayerHtml() {
        // Any failure while opening or reading, including a missing resource, becomes a
        // RuntimeException with a fixed message, so loadPlayer fails at once rather than loading a
        // partial page.
        try {
            InputStream input = this.getResources().openRawResource(R.raw.vimeo_player);
            Intrinsics.checkExpressionValueIsNotNull(input, "resources.openRawResource(R.raw.vimeo_player)");
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
            Throwable thrown = null;

            try {
                Iterator<String> lines = TextStreamsKt.lineSequence(reader).iterator();

                while (lines.hasNext()) {
                    String line = lines.next();
                    // Each line is re-terminated with a newline, so CRLF endings become LF and the
                    // result always ends in a newline; for example a resource reading a\r\nb comes
                    // back as a\nb\n.
                    sb.append(line).append("\n");
                }
            } catch (Throwable e) {
                thrown = e;
                throw e;
            } finally {
                // closeFinally closes the reader; if the loop threw, a failure during close is
                // attached as suppressed to that original exception, the same as
                // try-with-resources.
                CloseableKt.closeFinally(reader, thrown);
            }

            input.close();
            String html = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(html, "sb.toString()");
            return html;
        } catch (Throwable e) {
            throw new RuntimeException("Can't parse HTML file containing the player.");
        }
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public final void loadPlayer(final PlayerBridge playerBridge, String embedUrl) {
        Intrinsics.checkParameterIsNotNull(playerBridge, "playerBridge");
        Intrinsics.checkParameterIsNotNull(embedUrl, "embedUrl");
        WebSettings settings = this.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
        // The player logic and the calls back into the bridge both live in the page's script, so
        // nothing works with JavaScript off.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(2);
        // setMediaPlaybackRequiresUserGesture exists from API 17. Turning it off lets the stream
        // start without a tap inside the page, which matters because this view consumes touches
        // itself.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.black_50));
        // Registered before the page loads so the template's script can reach it as
        // BroadcastPlayerBridge; only PlayerBridge methods marked @JavascriptInterface are
        // callable from there.
        this.addJavascriptInterface(playerBridge, "BroadcastPlayerBridge");
        // The template holds a placeholder for the embed URL of the stream.
        String html = StringsKt.replace(this.loadPlayerHtml(), "<VIDEO_URL>", embedUrl, false);
        // The replace above swaps every occurrence of the placeholder, matching case exactly,
        // before the page is handed to the WebView as an in-memory document.
        this.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Each loadPlayer call installs a fresh client bound to that call's playerBridge, so
        // errors are reported to the bridge most recently passed in.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Timber.e("onReceivedError");
                // Only failures of the page itself count; errors on sub-resources are just logged.
                // On a main-frame failure the bridge clears its initialized flag and notifies its
                // listeners, then the page is blanked.
                if (request.isForMainFrame()) {
                    playerBridge.sendError();
                    BroadcastPlayer.this.clearPage();
                }
            }
        });
    }

    public final void reset() {
        clearPage();
    }

    public final void pause() {
        // Takes effect only once the loaded page defines pauseVideo; nothing is returned or
        // reported here, and the same holds for play.
        this.loadUrl("javascript:pauseVideo()");
    }

    public final void play() {
        this.loadUrl("javascript:playVideo()");
    }

    public final void getCurrentDuration() {
        // Nothing comes back to this method; any reply has to arrive through the page's script
        // calling the bridge.
        this.loadUrl("javascript:getCurrentDuration()");
    }
}
