/*
 * A WebView that hosts the Vimeo player page from a raw HTML template and drives it by running
 * JavaScript functions of that page. loadVideo must be called first: it configures the WebView,
 * exposes the bridge, fills the encoded video URL into the template and loads it. play, pause and
 * release then call playVideo, pauseVideo and destroy in the page, while events travel back
 * through the PlayerBridge. The view does not handle touches.
 */
package ma.dravano.player.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import ma.dravano.player.ColorResources;
import ma.dravano.player.VimeoPlayerResources;

public final class VimeoPlayerView extends WebView {

    /**
     * Returning false without calling super skips WebView's own touch handling, so the page cannot
     * be tapped and events go to the parent.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // JS related function
    private final void destroyPlayer() {
        loadUrl("javascript:destroy()");
    }

    public final void release() {
        destroyPlayer();
    }

    // HTML related function
    private String readPlayerHtml() {
        // Every line, the last included, gets a trailing newline; any failure while reading
        // becomes a RuntimeException with a fixed message.
        try {
            InputStream inputStream = getResources().openRawResource(
                    VimeoPlayerResources.vimeo_player);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) inputStream, "resources.openRawResource(R.raw.vimeo_player)");
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

            try {
                Iterator<String> lines = kotlin.io.TextStreamsKt.lineSequence(reader).iterator();
                while (lines.hasNext()) {
                    sb.append(lines.next());
                    sb.append("\n");
                }
            } catch (Throwable th) {
                // Closes the reader before the error is passed on.
                kotlin.io.CloseableKt.closeFinally(reader, th);
                throw th;
            }

            kotlin.io.CloseableKt.closeFinally(reader, null);
            inputStream.close();
            String pureHtml = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) pureHtml, "sb.toString()");
            return pureHtml;
        } catch (Throwable th) {
            throw new RuntimeException("Can't parse HTML file containing the player.");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void loadVideo(PlayerBridge bridge, String embedUrl) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bridge, "playerBridge");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(embedUrl, "embedUrl");

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Resources for the page are always fetched anew rather than from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the page start playback without a user gesture, which it could not otherwise
            // get because touches are not handled.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorResources.black_50));

        // The page reaches the bridge under this name.
        addJavascriptInterface(bridge, "AdvertisementPlayerBridge");

        String originalHtml = readPlayerHtml();

        // The template refers to the bridge as BroadcastPlayerBridge; renaming it here makes its
        // calls reach the object registered above.
        String customHtml = kotlin.text.StringsKt.replace(originalHtml,
                "BroadcastPlayerBridge", "AdvertisementPlayerBridge", false);

        String html = kotlin.text.StringsKt.replace(customHtml, "<VIDEO_URL>", encodeEmbedUrl(embedUrl), false);

        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        setWebViewClient(new PlayerWebViewClient(bridge));
    }

    // Percent-encodes every character that is not part of URL syntax, so the
    // URL can only appear as a URL value inside the player template.
    private static String encodeEmbedUrl(String url) {
        // Uri.encode leaves the apostrophe unescaped, so it is replaced explicitly; '%' is in the
        // allowed set, so existing escapes stay as they are, and "a b'c" becomes "a%20b%27c".
        return Uri.encode(url, ":/?#[]@!$&()*+,;=%").replace("'", "%27");
    }

    public final void play() {
        loadUrl("javascript:playVideo()");
    }

    public final void pause() {
        loadUrl("javascript:pauseVideo()");
    }

    public VimeoPlayerView(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
