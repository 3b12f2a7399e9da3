/*
 * Supplies the start-react flag for injection by getting the fragment from its provider and
 * reading that fragment's arguments through LiveBroadcastArgs.
 */
package app.dravano.media.ui.player.liveBroadcast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartReactProvider implements Factory<Boolean> {
    private final Provider<LiveBroadcastFragment> fragmentProvider;

    public StartReactProvider(Provider<LiveBroadcastFragment> provider) {
        this.fragmentProvider = provider;
    }

    public static StartReactProvider create(Provider<LiveBroadcastFragment> fragmentProvider) {
        return new StartReactProvider(fragmentProvider);
    }

    public static boolean isStartReact(LiveBroadcastFragment fragment) {
        return LiveBroadcastArgs.isStartReact(fragment);
    }

    @Override
    public Boolean get() {
        // The fragment is fetched again on each call, so the value reflects its arguments at that
        // moment.
        return isStartReact(this.fragmentProvider.get());
    }
}
