/*
 * Dagger factory that builds a DownloadTracker from five providers: context, download DAO,
 * ExoPlayer download manager, a file and the default download index.
 */
package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadProgressTracker_Factory implements Factory<DownloadTracker> {
	private final Provider<Context> contextProvider;
	private final Provider<DownloadDao> daoProvider;
	private final Provider<DownloadManager> downloadManagerProvider;
	private final Provider<File> fileProvider;
	private final Provider<DefaultDownloadIndex> downloadIndexProvider;

	public DownloadProgressTracker_Factory(Provider<Context> contextProvider, Provider<DownloadDao> daoProvider, Provider<DownloadManager> downloadManagerProvider, Provider<File> fileProvider, Provider<DefaultDownloadIndex> downloadIndexProvider) {
		this.contextProvider = contextProvider;
		this.daoProvider = daoProvider;
		this.downloadManagerProvider = downloadManagerProvider;
		this.fileProvider = fileProvider;
		this.downloadIndexProvider = downloadIndexProvider;
	}

	@Override
	public DownloadTracker get() {
		// Arguments go in the constructor's order: context, DAO, download manager, file and
		// download index.
		return new DownloadTracker(this.contextProvider.get(), this.daoProvider.get(), this.downloadManagerProvider.get(), this.fileProvider.get(), this.downloadIndexProvider.get());
	}

	/**
	 * Stores the providers only; none is invoked until get is called.
	 */
	public static DownloadProgressTracker_Factory create(Provider<Context> contextProvider, Provider<DownloadDao> daoProvider, Provider<DownloadManager> downloadManagerProvider, Provider<File> fileProvider, Provider<DefaultDownloadIndex> downloadIndexProvider) {
		return new DownloadProgressTracker_Factory(contextProvider, daoProvider, downloadManagerProvider, fileProvider, downloadIndexProvider);
	}
}
