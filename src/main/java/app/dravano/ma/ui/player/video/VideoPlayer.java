/*
 * A WebView that hosts an HTML video player read from a raw resource. load enables JavaScript,
 * registers the playback controller as the page's "VideoPlayerBridge" object, puts the encoded
 * embed URL into the page and installs an error client. play, pause, seekTo and destroyPlayer then
 * drive the page by calling its JavaScript functions through javascript: URLs. All touches are
 * consumed, and only single taps come out as clicks.
 */
package app.dravano.ma.ui.player.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.dravano.main.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

public final class VideoPlayer extends WebView {

    /**
     * Turns a finished single tap into performClick; onTouchEvent feeds every event here.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override public boolean onSingleTapUp(MotionEvent e) {
            performClick();
            return true;
        }
    });

    /**
     * Call once per player instance. It allows playback without a user gesture and disables
     * caching, so the page loads fresh each time.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void load(VideoPlaybackController playerBridge, String embedUrl) {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices keep the
        // default gesture requirement.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));
        addJavascriptInterface(playerBridge, "VideoPlayerBridge");
        // The raw page refers to "BroadcastPlayerBridge"; renaming it to "VideoPlayerBridge" makes
        // the page's calls reach the interface registered above. The "<VIDEO_URL>" placeholder
        // receives the encoded URL, and both replacements are case-sensitive.
        String str = StringsKt.replace(
            StringsKt.replace(loadPlayerHtml(),"BroadcastPlayerBridge", "VideoPlayerBridge", false),"<VIDEO_URL>", encodeEmbedUrl(embedUrl), false
        );
        loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        setWebViewClient(new ErrorWebViewClient(playerBridge));
    }

    /**
     * A null URL becomes an empty string. Reserved URL characters and '%' are kept as they are, so
     * an already percent-encoded URL is not encoded twice, while spaces and other characters are
     * escaped.
     */
    private static String encodeEmbedUrl(String url) {
        if (url == null) {
            return "";
        }
        return Uri.encode(url, ":/?#[]@!$&()*+,;=%-._~");
    }

    /**
     * Reads the page line by line and appends "\n" after each line, so line endings become plain
     * newlines and the result always ends with one.
     */
    private final String loadPlayerHtml() {
        final InputStream inputStream;
        try {
            inputStream = getResources().openRawResource(R.raw.vimeo_player);
            final StringBuilder sb = new StringBuilder();
            final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            try {
                for (Iterator<String> iterator = TextStreamsKt.lineSequence(in).iterator(); iterator.hasNext();) {
                    String line = iterator.next();
                    sb.append(line);
                    sb.append("\n");
                }
            } catch (final Throwable e) {
                try {
                    throw e;
                } catch (Throwable rethrown) {
                    // Closes the reader with the failure attached before rethrowing it, which
                    // mirrors Kotlin's use block.
                    CloseableKt.closeFinally(in, e);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(in, null);
            inputStream.close();

            final String str = sb.toString();
            return str;

        } catch (final Throwable e) {
            // Any read or close failure surfaces as one RuntimeException with a fixed message.
            throw new RuntimeException("Can't parse HTML file containing the player.");
        }
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public void play() {
        loadUrl("javascript:playVideo()");
    }

    public void pause() {
        loadUrl("javascript:pauseVideo()");
    }

    public void destroyPlayer() {
        callDestroyScript();
    }

    public void seekTo(int position) {
        loadUrl("javascript:seekTo(" + position + ")");
    }

    private void callDestroyScript() {
        loadUrl("javascript:destroy()");
    }
}
