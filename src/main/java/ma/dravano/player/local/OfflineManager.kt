/*
 * Keeps a local record of which tracks are held offline for which playlist, and drives a download
 * tracker from that record. Each add, sync or remove runs in a coroutine on the IO dispatcher. It
 * writes DownloadEntity rows through the DAO, asks the tracker to add or drop downloads, and then
 * reloads the records snapshot that getDownloadState reads. A track's download is dropped only
 * when no entity for it is left in any playlist, so several playlists can share one download. On
 * token refresh the class re-requests favourites, library playlists and auto-download playlists,
 * and clear resets the tracker, preferences, HTTP cache and database.
 */
package ma.dravano.player.local

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ma.dravano.auth.AuthManager
import ma.dravano.auth.TokenRefreshListener
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo
import ma.dravano.player.PlayerPreferences
import ma.dravano.rest.LuxeServices
import ma.dravano.rest.NetworkErrorTransformer
import okhttp3.Cache
import timber.log.Timber

class OfflineManager(
    private val luxeDao: DownloadDao,
    private val luxeServices: LuxeServices,
    private val downloadTracker: DownloadTracker,
    private val offlinePreferences: AutoDownloadStore,
    private val trackPlayerPreferences: PlayerPreferences,
    private val authManager: AuthManager,
    private val database: LuxeDatabase,
    private val cache: Cache,
) : TokenRefreshListener {

    private val scope: CoroutineScope = CoroutineScope(createContext())

    /**
     * In-memory copy of all offline entities. It is replaced after each DAO change, and
     * getDownloadState reads only this copy, not the DAO.
     */
    private var records: MutableList<DownloadEntity> = mutableListOf()

    /**
     * The records load is asynchronous, so until it completes records is empty and
     * getDownloadState returns -1 for every playlist.
     */
    init {
        loadDownloadInfo()
        authManager.addTokenRefreshListener(this, false)
    }

    private fun loadDownloadInfo() {
        scope.launch {
            records = luxeDao.getOfflineDownloads()
        }
    }

    @SuppressLint("CheckResult")
    fun syncPlaylists() {
        if (trackPlayerPreferences.isAutoDownloadPodcast()) {
            luxeServices.getUserFavourites(1)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe({}, { Timber.e(it) })
        }
        if (trackPlayerPreferences.isAutoDownloadCover()) {
            luxeServices.getUserFavourites(2)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe({}, { Timber.e(it) })
        }
    }

    /**
     * An in-progress state wins: the first downloading or pending track decides. Otherwise the
     * result is the state of the last downloaded track in records order, or -1 if there is none.
     * Example: track A downloaded and track B pending give B's state. Entities match on typeId
     * alone, and tracks the tracker does not know are skipped by mapNotNull.
     */
    fun getDownloadState(playlistId: Int): Int {
        val entityList: List<DownloadEntity> = records.filter { playlistId == it.typeId }

        val downloadTrackerList: List<TrackDownloadInfo> = entityList.mapNotNull {
            downloadTracker.findByTrackId(it.trackId)
        }

        downloadTrackerList.forEach {
            if (it.isDownloading || it.isPending) {
                return it.downloadState
            }
        }

        // -1 when none of the playlist's tracks is downloaded
        var downloadState: Int = -1

        downloadTrackerList.forEach {
            if (it.isDownloaded) {
                downloadState = it.downloadState
            }
        }
        return downloadState
    }

    fun addToOffline(playlistId: Int, track: Track) {
        addToOfflineTracks(playlistId, listOf(track))
    }

    fun syncTrack(playlistId: Int, tracks: List<Track>) {
        scope.launch {

            // Library playlists -2 and -1 have their own state, all others use 3
            val state: Int = if (playlistId == -2) {
                2
            } else if (playlistId == -1) {
                1
            } else {
                3
            }

            val ids = tracks.toIdArray()

            // Every track gets an entity for this playlist, but only tracks with no entity in any
            // playlist are queued, so a track already kept for another playlist is not downloaded twice.
            tracks.forEach {
                // Reads every offline entity from the DAO for each track, then keeps those with
                // the same id and type.
                val existing = luxeDao.getOfflineDownloads().filter { e -> e.trackId == it.id && e.trackType == it.type }
                if (existing.none { e -> e.typeId == playlistId && e.type == state }) {
                    luxeDao.insertOfflineDownload(DownloadEntity(playlistId, state, it.id, it.type))
                }
                if (existing.isEmpty()) {
                    // The tracker call is switched to the main dispatcher, while the DAO work
                    // stays on IO.
                    withContext(Dispatchers.Main) { downloadTracker.addDownload(it) }
                }
            }

            // Read before deleteOfflineDownloadsExcept so the entities it removes are still visible; afterwards
            // their tracks are checked for any remaining entity before the download is dropped.
            val oldEntities = luxeDao.getOfflineDownloadsExcept(ids, playlistId, state)

            luxeDao.deleteOfflineDownloadsExcept(ids, playlistId, state)

            // A removed entity's download is dropped only if getOfflineDownload finds no other
            // entity for that track. The URL comes from the stored download info, and nothing is
            // removed when that info is missing.
            oldEntities.forEach { old ->
                if (luxeDao.getOfflineDownload(old.trackId, old.trackType) == null) {
                    luxeDao.getTrackDownloadInfo(old.trackId, old.trackType)?.let {
                        downloadTracker.removeDownload(it.url)
                    }
                }
            }

            // Refreshed last so that getDownloadState sees the inserts and deletions together.
            records = luxeDao.getOfflineDownloads()
        }
    }

    /**
     * Keeps list order; an empty list gives an empty array.
     */
    private fun List<Track>.toIdArray(): IntArray {
        val ids = IntArray(size)
        forEachIndexed { idx, track ->
            ids[idx] = track.id
        }
        return ids
    }

    /**
     * Same cleanup as the end of syncTrack, but keyed on playlist ids: entities of playlists not
     * in itemsId are deleted and their orphaned downloads dropped. Nothing is inserted or queued
     * here.
     */
    fun syncUserPlaylist(itemsId: ArrayList<Int>) {
        scope.launch {
            val oldEntities = luxeDao.getPlaylistDownloadsExcept(itemsId)

            luxeDao.deletePlaylistDownloadsExcept(itemsId)

            oldEntities.forEach { old ->
                if (luxeDao.getOfflineDownload(old.trackId, old.trackType) == null) {
                    luxeDao.getTrackDownloadInfo(old.trackId, old.trackType)?.let {
                        downloadTracker.removeDownload(it.url)
                    }
                }
            }
            records = luxeDao.getOfflineDownloads()
        }
    }

    /**
     * Unlike syncTrack, no existing entity is checked, so addDownload is called for every track,
     * even one already held by another playlist. fetchPlaylist and the records reload run once per
     * track.
     */
    fun addToOfflineTracks(playlistId: Int, tracks: List<Track>) {
        scope.launch {
            tracks.forEach { track ->
                // Library playlists -2 and -1 have their own state, all others use 3
                val state: Int = if (playlistId == -2) {
                    2
                } else if (playlistId == -1) {
                    1
                } else {
                    3
                }
                luxeDao.insertOfflineDownload(DownloadEntity(playlistId, state, track.id, track.type))

                withContext(Dispatchers.Main) { downloadTracker.addDownload(track) }

                fetchPlaylist(playlistId)

                records = luxeDao.getOfflineDownloads()
            }
        }
    }

    fun removeFromOffline(
        playlistId: Int,
        track: Track,
    ) {
        removeFromOfflineTracks(playlistId, listOf(track))
    }

    fun removeFromOfflineTracks(
        playlistId: Int,
        tracks: List<Track>,
    ) {
        scope.launch {
            // The download is dropped only once getOfflineDownload no longer finds the track after the
            // playlist's entity is deleted, leaving tracks still held by other playlists.
            tracks.forEach { track ->
                luxeDao.deleteOfflineDownload(playlistId, track.id)

                if (luxeDao.getOfflineDownload(track.id, track.type) == null) {
                    // Uses the track's own trackUrl rather than the stored download info.
                    downloadTracker.removeDownload(track.trackUrl)
                }
            }

            records = luxeDao.getOfflineDownloads()
        }
    }

    @SuppressLint("CheckResult")
    override fun onTokenRefreshed(accessToken: String) {
        // Anonymous sessions do not sync anything.
        if (authManager.isAnonymous) return
        syncPlaylists()
        luxeServices.getLibraryPlaylists()
            .compose(NetworkErrorTransformer.getTransformer())
            .subscribe({}, { Timber.e(it) })

        // Re-requests the tracks of each playlist id stored for auto-download; errors are logged
        // per request.
        offlinePreferences.getAutoDownloads().forEach {
            luxeServices.getUserCoversPlaylistTracks(it)
                .compose(NetworkErrorTransformer.getTransformer())
                .subscribe({}, { Timber.e(it) })
        }
    }

    /**
     * Tracker, preferences, records and HTTP cache are cleared synchronously. The table wipe runs
     * on the IO scheduler, so clear returns before the database is empty.
     */
    fun clear() {
        downloadTracker.release()
        offlinePreferences.clearAutoDownloads()
        records.clear()
        cache.evictAll()
        Completable.fromRunnable(Runnable {
            database.clearAllTables()
        }).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Each instance gets its own Job, so all its coroutines share one parent and run on the IO
     * dispatcher.
     */
    private fun createContext() = Job() + Dispatchers.IO

    private fun fetchPlaylist(playlistId: Int) {
        // Nothing is fetched for the library playlists -2 and -1
        if (playlistId == -2 ||
            playlistId == -1
        ) return

        @Suppress("CheckResult")
        luxeServices.getUserCoversPlaylistTracks(playlistId)
            .compose(NetworkErrorTransformer.getTransformer())
            .subscribe({}, { Timber.e(it) })
    }
}
