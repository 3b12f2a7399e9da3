package ma.dravano.player.local

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ma.dravano.auth.AuthManager
import ma.dravano.auth.TokenRefreshListener
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo
import ma.dravano.player.PlayerPreferences
import ma.dravano.rest.LuxeServices
import ma.dravano.rest.NetworkErrorTransformer

class OfflineManager(
    private val luxeDao: DownloadDao,
    private val luxeServices: LuxeServices,
    private val downloadTracker: DownloadTracker,
    private val offlinePreferences: AutoDownloadStore,
    private val trackPlayerPreferences: PlayerPreferences,
    private val authManager: AuthManager,
    private val database: LuxeDatabase,
    private val cache: n.c_2,
) : TokenRefreshListener {

    private val scope: CoroutineScope = CoroutineScope(createContext())

    /**
     * Snapshot of all download entities, replaced after each change; getDownloadState reads only
     * this list and never the DAO.
     */
    private var records: MutableList<DownloadEntity> = mutableListOf()

    init {
        // Load runs on the IO scope, so records stays empty until the first query finishes.
        loadDownloadInfo()
        authManager.addTokenRefreshListener(this)
    }

    private fun loadDownloadInfo() {
        scope.launch {
            records = luxeDao.getAllDownloads()
        }
    }

    @SuppressLint("CheckResult")
    fun syncPlaylists() {
        if (trackPlayerPreferences.isAutoDownloadPodcast()) {
            luxeServices.getUserFavourites(1)
                .a(NetworkErrorTransformer.getTransformer())
                .b({}, { r.a.a.b(it) })
        }
        if (trackPlayerPreferences.isAutoDownloadCover()) {
            luxeServices.getUserFavourites(2)
                .a(NetworkErrorTransformer.getTransformer())
                .b({}, { r.a.a.b(it) })
        }
    }

    fun getDownloadState(playlistId: Int): Int {
        val entityList: List<DownloadEntity> = records.filter { playlistId == it.playlistId }

        val downloadTrackerList: List<TrackDownloadInfo> = entityList.mapNotNull {
            downloadTracker.findByTrackId(it.trackId)
        }

        // A track that is downloading or pending decides the playlist's state ahead of any
        // finished one; the first such track in list order wins.
        downloadTrackerList.forEach {
            if (it.isDownloading || it.isPending) {
                return it.downloadState
            }
        }

        // -1 when none of the playlist's tracks is downloaded
        var downloadState: Int = -1

        // With several downloaded tracks the last one in list order sets the result.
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

            // Only tracks with no entity in any playlist are inserted and queued, so a track
            // already kept for another playlist is not downloaded twice.
            tracks.forEach {
                if (luxeDao.findEntity(it.id, it.type) == null) {
                    luxeDao.insertEntity(DownloadEntity(playlistId, state, it.id, it.type))
                    downloadTracker.addDownload(it)
                }
            }

            // Read before updateStates so the entities it replaces are still visible; afterwards
            // their tracks are checked for any remaining entity before the download is dropped.
            val oldEntities = luxeDao.getEntitiesByIdRange(ids, playlistId, state)

            luxeDao.updateStates(ids, playlistId, state)

            // A download is removed only when no entity of any playlist still points at the track,
            // so a track shared by two playlists stays downloaded.
            oldEntities.forEach { old ->
                if (luxeDao.findEntity(old.trackId, old.trackType) == null) {
                    luxeDao.getTrackInfo(old.trackId, old.trackType)?.let {
                        downloadTracker.removeDownload(it.url)
                    }
                }
            }

            // Reloaded at the end so getDownloadState sees the new entities; until then it answers
            // from the previous snapshot.
            records = luxeDao.getAllDownloads()
        }
    }

    private fun List<Track>.toIdArray(): IntArray {
        val ids = IntArray(size)
        forEachIndexed { idx, track ->
            ids[idx] = track.id
        }
        return ids
    }

    fun syncUserPlaylist(itemsId: ArrayList<Int>) {
        scope.launch {
            val oldEntities = luxeDao.getEntitiesByIds(itemsId)

            // Entities are read before the delete, because afterwards there is nothing left to
            // find their track info from.
            luxeDao.deleteByIds(itemsId)

            oldEntities.forEach { old ->
                if (luxeDao.findEntity(old.trackId, old.trackType) == null) {
                    luxeDao.getTrackInfo(old.trackId, old.trackType)?.let {
                        downloadTracker.removeDownload(it.url)
                    }
                }
            }
            records = luxeDao.getAllDownloads()
        }
    }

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
                luxeDao.insertEntity(DownloadEntity(playlistId, state, track.id, track.type))

                downloadTracker.addDownload(track)

                // Called once per track, so a list of n tracks requests the playlist's tracks n
                // times; nothing is requested for -2 and -1.
                fetchPlaylist(playlistId)

                records = luxeDao.getAllDownloads()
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
            // The download is dropped only once findEntity no longer finds the track after the
            // status update, leaving tracks still held by other playlists.
            tracks.forEach { track ->
                luxeDao.updateStatus(playlistId, track.id)

                if (luxeDao.findEntity(track.id, track.type) == null) {
                    downloadTracker.removeDownload(track.trackUrl)
                }
            }

            records = luxeDao.getAllDownloads()
        }
    }

    @SuppressLint("CheckResult")
    override fun onTokenRefreshed(accessToken: String) {
        // Anonymous users have no favourites or library to sync.
        if (authManager.isAnonymous) return
        syncPlaylists()
        luxeServices.getLibraryPlaylists()
            .a(NetworkErrorTransformer.getTransformer())
            .b({}, { r.a.a.b(it) })

        // Each playlist saved for auto download is requested again with the refreshed token.
        offlinePreferences.getAutoDownloadPlaylist().forEach {
            luxeServices.getUserCoversPlaylistTracks(it)
                .a(NetworkErrorTransformer.getTransformer())
                .b({}, { r.a.a.b(it) })
        }
    }

    fun clear() {
        downloadTracker.release()
        offlinePreferences.clearPlaylist()
        records.clear()
        cache.a()
        i.b.b.a(Runnable {
            database.c()
        }).a(i.b.z.a.b()).b()
    }

    /**
     * IO dispatcher because every launch in this class blocks on DAO calls.
     */
    private fun createContext() = Job() + Dispatchers.IO

    private fun fetchPlaylist(playlistId: Int) {
        // Nothing is fetched for the library playlists -2 and -1
        if (playlistId == -2 ||
            playlistId == -1
        ) return

        @Suppress("CheckResult")
        luxeServices.getUserCoversPlaylistTracks(playlistId)
            .a(NetworkErrorTransformer.getTransformer())
            .b({}, { r.a.a.b(it) })
    }
}
