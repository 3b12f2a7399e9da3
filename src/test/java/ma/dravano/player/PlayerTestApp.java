package ma.dravano.player;

import android.app.Application;

import app.auth.guard.AuthGuard;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import ma.dravano.glide_lib.HttpClientProvider;
import ma.dravano.rest.NetworkErrorTransformer;

import okhttp3.OkHttpClient;

/** The app as the player services see it: a logged-in user and an injector that sets the service fields. */
public class PlayerTestApp extends Application implements AuthGuard.UserAuthStatusProvider, HasAndroidInjector,
        HttpClientProvider {
    AndroidInjector<Object> injector;

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkErrorTransformer.Companion.install(this);
    }

    @Override
    public boolean isAuthenticated() {
        return true;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public OkHttpClient createHttpClient() {
        return new OkHttpClient();
    }
}
