/*
 * Builds the offline-download stack for the player. A SimpleCache is stored in the app's external
 * "download" folder and indexed through an ExoDatabaseProvider. A CacheDataSource.Factory reads
 * through that cache and falls back to an HTTP upstream, and the DownloadManager writes into the
 * cache through it. The same database provider can back both the cache and the
 * DefaultDownloadIndex, so it is created first and passed to both.
 */
package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public class PlayerModule {

    /**
     * getExternalFilesDir(null) can return null when shared storage is unavailable; the File
     * constructor then treats "actions" as a path relative to the working directory.
     */
    public File getActionsDir (Context context){
        return new File(context.getExternalFilesDir(null), "actions");
    }

    public File getDownloadDir (Context context){
        return new File(context.getExternalFilesDir(null), "download");
    }

    public ExoDatabaseProvider createDatabaseProvider (Context context){
        return new ExoDatabaseProvider(context);

    }

    public DefaultDownloadIndex createDownloadIndex (ExoDatabaseProvider databaseProvider){
        return new DefaultDownloadIndex(databaseProvider);

    }

    public DownloadManager createDownloadManager(
            Context context,
            DefaultDownloadIndex downloadIndex,
            CacheDataSource.Factory downloaderHelper
    ) {
        DownloadManager downloadManager = new DownloadManager(
                context,
                downloadIndex,
                new DefaultDownloaderFactory(downloaderHelper)
        );

        // Set maximum concurrent downloads.
        int maxConcurrentDownloads = 1;
        // With a limit of one, queued downloads run one after another instead of sharing
        // bandwidth.
        downloadManager.setMaxParallelDownloads(maxConcurrentDownloads);

        // Set minimum retries for a download.
        int minRetryCount = 2;
        // Each failed download is retried at least twice before the manager marks it failed.
        downloadManager.setMinRetryCount(minRetryCount);

        return downloadManager;
    }


    public CacheDataSource.Factory createDownloaderHelper(
            Cache cache,
            HttpDataSource.Factory upstreamDataSource
    ) {
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamDataSource);
    }


    public Cache createCache (File downloadDir, ExoDatabaseProvider databaseProvider){
        // Only one SimpleCache may use a folder at a time, so this should run once per directory.
        // NoOpCacheEvictor never deletes entries, so downloaded media stays until it is removed
        // explicitly.
        return new SimpleCache(
                downloadDir,
                new NoOpCacheEvictor(),
                databaseProvider
        );
    }

    public DataSource.Factory createCacheDataSourceFactory(
            HttpDataSource.Factory upstreamDataSourceFactory,
            Cache cache
    ) {
        return new CacheDataSourceFactory(cache, upstreamDataSourceFactory);
    }

}
