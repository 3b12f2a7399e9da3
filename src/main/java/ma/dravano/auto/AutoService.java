/*
 * Serves a browse tree of media items to connected clients. onCreate fills the dependency fields,
 * creates a session through the session provider and publishes its token. onLoadChildren answers
 * the root at once with one item per provider, and answers any other node later by merging every
 * provider's child stream. onDestroy cancels pending loads and releases the session, and a client
 * that is not logged in gets a message instead of items.
 */
package ma.dravano.auto;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import app.dravano.main.R;

import dagger.android.AndroidInjection;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.CollectionsKt;
import ma.dravano.auth.AuthManager;
import ma.dravano.player.MediaSessionProvider;

import java.util.ArrayList;
import java.util.List;

public final class AutoService extends MediaBrowserServiceCompat {

    /**
     * Holds the subscriptions of pending child loads so that onDestroy can cancel them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Public so AutoServiceInjector can assign it; all three dependency fields are null until
     * AndroidInjection.inject runs in onCreate.
     */
    public List<MediaItemProvider> mediaItemProviders;
    public AuthManager authManager;
    public MediaSessionProvider mediaSessionProvider;

    private MediaSessionCompat mediaSession;

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        // The root id is the same for every client, and onLoadChildren compares parentId against
        // it to choose between top-level items and provider children.
        return new MediaBrowserServiceCompat.BrowserRoot("rootId", AutoExtras.rootExtras());
    }

    @Override
    public void onLoadChildren(String parentId, final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Detaching first lets the result be sent after this method returns, which the
        // asynchronous branch needs.
        result.detach();
        if (!authManager.isLoggedIn()) {
            MediaSessionProvider mediaSessionProvider = this.mediaSessionProvider;
            Context applicationContext = getApplicationContext();
            String string = applicationContext.getResources().getString(R.string.login_message);
            mediaSessionProvider.showMessage(string);
            // A null result tells the client there are no children.
            result.sendResult(null);
        } else {
            if (!"rootId".equals(parentId)) {
                // Every provider is asked for the children of the requested node; the combined source delivers the result.
                List<MediaItemProvider> list = this.mediaItemProviders;
                // The capacity is the list size for any collection, so four providers give a
                // capacity of 4; 10 is used only for a non-collection iterable.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (MediaItemProvider it : list) {
                    arrayList.add(it.getChildren(parentId));
                }
                // Each emitted list goes to SuccessHandler and a failure goes to ErrorHandler,
                // which sends null. Keeping the subscription lets onDestroy stop it.
                disposables.addAll(Observable.merge(arrayList).subscribe(new SuccessHandler(result), new ErrorHandler(result)));
                return;
            }
            List<MediaItemProvider> list2 = this.mediaItemProviders;
            // For the root, each provider adds one top-level item, in list order, and the answer
            // is sent before the method returns.
            List<MediaBrowserCompat.MediaItem> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (MediaItemProvider it2 : list2) {
                arrayList2.add(it2.createMediaItem());
            }
            result.sendResult(arrayList2);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the fields below are read, because it assigns them.
        AndroidInjection.inject(this);
        MediaSessionProvider mediaSessionProvider = this.mediaSessionProvider;
        MediaSessionCompat.Token token = null;
        this.mediaSession = mediaSessionProvider.createSession();
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            token = mediaSessionCompat.getSessionToken();
        }
        // The token stays null if createSession returned null.
        setSessionToken(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending loads so that no handler sends a result after the service
        // is destroyed.
        disposables.clear();
        MediaSessionProvider mediaSessionProvider = this.mediaSessionProvider;
        mediaSessionProvider.releaseSession();
    }
}
