package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import f.b.a.b.b1.c_2;
import f.b.a.b.i1.h_2;
import f.b.a.b.i1.i_2;
import f.b.a.b.i1.o_2;
import f.b.a.b.i1.u;
import f.b.a.b.n1.e0.b;
import f.b.a.b.n1.e0.f_2;
import f.b.a.b.n1.e0.s;
import f.b.a.b.n1.e0.t;
import f.b.a.b.n1.k_2.a;

public class PlayerModule {

    /**
     * Both directories sit under the app's external files directory; getExternalFilesDir can
     * return null when shared storage is unavailable, and then this yields a relative path
     * "actions".
     */
    public File getActionsDir (Context context){
        return new File(context.getExternalFilesDir(null), "actions");
    }

    /**
     * Same parent as getActionsDir, so both folders disappear together when the app's external
     * files are cleared; with a null parent the path is the relative "download".
     */
    public File getDownloadDir (Context context){
        return new File(context.getExternalFilesDir(null), "download");
    }

    public c_2 createDatabaseProvider (Context context){
        return new c_2(context);

    }

    public h_2 createDownloadIndex (c_2 databaseProvider){
        return new h_2(databaseProvider);

    }

    /**
     * Wraps the helper in a new i_2 on every call, so each call builds a separate manager around
     * the given index.
     */
    public o_2 createDownloadManager(
            Context context,
            h_2 downloadIndex,
            u downloaderHelper
    ) {
        o_2 downloadManager = new o_2(
                context,
                downloadIndex,
                new i_2(downloaderHelper)
        );

        // Set maximum concurrent downloads.
        int maxConcurrentDownloads = 1;
        // With one slot, queued downloads run strictly one after another.
        downloadManager.a(maxConcurrentDownloads);

        // Set minimum retries for a download.
        int minRetryCount = 2;
        downloadManager.b(minRetryCount);

        return downloadManager;
    }


    public u createDownloaderHelper(
            b cache,
            f.b.a.b.n1.w.b upstreamDataSource
    ) {
        return new u(cache, upstreamDataSource);
    }


    /**
     * Builds t from a fresh s each time, so two calls give two cache objects over the same
     * directory and database provider.
     */
    public b createCache (File downloadDir, c_2 databaseProvider){
        return new t(
                downloadDir,
                new s(),
                databaseProvider
        );
    }

    /**
     * The cache comes first here, the reverse of this method's parameter order.
     */
    public a createCacheDataSourceFactory(
            f.b.a.b.n1.w.b upstreamDataSourceFactory,
            b cache
    ) {
        return new f_2(cache, upstreamDataSourceFactory);
    }

}
