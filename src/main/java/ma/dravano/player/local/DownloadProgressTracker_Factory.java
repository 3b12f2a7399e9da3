package ma.dravano.player.local;

import android.content.Context;

import java.io.File;

/**
 * Builds a new DownloadTracker from five providers on every get call.
 */
public final class DownloadProgressTracker_Factory implements g.c.d_2<DownloadTracker> {
	private final j.a.a<Context> contextProvider;
	private final j.a.a<DownloadDao> daoProvider;
	private final j.a.a<f.b.a.b.i1.o_2> downloadManagerProvider;
	private final j.a.a<File> fileProvider;
	private final j.a.a<f.b.a.b.i1.h_2> helperProvider;

	public DownloadProgressTracker_Factory(j.a.a<Context> contextProvider, j.a.a<DownloadDao> daoProvider, j.a.a<f.b.a.b.i1.o_2> downloadManagerProvider, j.a.a<File> fileProvider, j.a.a<f.b.a.b.i1.h_2> helperProvider) {
		this.contextProvider = contextProvider;
		this.daoProvider = daoProvider;
		this.downloadManagerProvider = downloadManagerProvider;
		this.fileProvider = fileProvider;
		this.helperProvider = helperProvider;
	}

	@Override
	public DownloadTracker get() {
		// Arguments go in the constructor's order: context, DAO, download manager, file and
		// helper.
		return new DownloadTracker(this.contextProvider.get(), this.daoProvider.get(), this.downloadManagerProvider.get(), this.fileProvider.get(), this.helperProvider.get());
	}

	public static DownloadProgressTracker_Factory create(j.a.a<Context> contextProvider, j.a.a<DownloadDao> daoProvider, j.a.a<f.b.a.b.i1.o_2> downloadManagerProvider, j.a.a<File> fileProvider, j.a.a<f.b.a.b.i1.h_2> helperProvider) {
		return new DownloadProgressTracker_Factory(contextProvider, daoProvider, downloadManagerProvider, fileProvider, helperProvider);
	}
}
