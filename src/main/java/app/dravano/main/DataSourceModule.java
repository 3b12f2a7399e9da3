/*
 * Builds ExoPlayer HTTP data-source factories and the user-agent string they send.
 * createFileDataSource uses ExoPlayer's default HTTP stack, while both OkHttp methods send
 * requests through the client they are given. The two OkHttp methods have identical bodies.
 */
package app.dravano.main;

import android.content.Context;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import okhttp3.OkHttpClient;

public class DataSourceModule {

    public HttpDataSource.Factory createFileDataSource(String appName) {
        return new DefaultHttpDataSourceFactory(appName);
    }

    public HttpDataSource.Factory createOkHttpDataSource(OkHttpClient client, String appName){
        return new OkHttpDataSourceFactory(client, appName);
    }

    public HttpDataSource.Factory createOkHttpDataSourceAlt(OkHttpClient client, String appName){
        return new OkHttpDataSourceFactory(client, appName);
    }

    /**
     * Util.getUserAgent adds the app version and Android release to the app_name resource string.
     */
    public String provideAppName(Context context) {
        return Util.getUserAgent(context, context.getString(R.string.app_name));
    }

}
