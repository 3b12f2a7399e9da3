/*
 * Keeps an in-memory map of track download records keyed by URL, mirrors it to a DAO, and reacts
 * to ExoPlayer DownloadManager callbacks by updating records and telling registered listeners. At
 * construction the stored records are loaded on the IO dispatcher and copied into the map on the
 * main thread. The call that starts incomplete downloads and the call that migrates records into
 * the download index both wait for that load to finish. New, restarted and removed downloads go
 * through DownloadService, and a running count of requested downloads is kept alongside.
 */
package ma.dravano.player.local

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ma.dravano.model.Track
import ma.dravano.model.TrackDownloadInfo
import timber.log.Timber

class DownloadTracker(
    private val context: Context,
    private val luxeDao: DownloadDao,
    private val downloadManager: DownloadManager,
    private val actionFile: File,
    private val defaultDownloadIndex: DefaultDownloadIndex
) : DownloadManager.Listener {

  /**
   * A SupervisorJob on the IO dispatcher, so a failing DAO coroutine does not cancel the others.
   */
  private val scope = CoroutineScope(createScope())
  private val listeners = HashSet<TrackDownloadStateListener>()
  /**
   * Keyed by URL; the manager callbacks look entries up by request id, so they only match when
   * that id equals the stored URL.
   */
  private val downloads = HashMap<String, TrackDownloadInfo>()
  private var downloadIndex: DownloadIndex? = null
  /**
   * Finishes once the stored records are in the map; it yields a snapshot list of the map's values
   * at that moment.
   */
  private val downloadResultAsync: Deferred<Collection<TrackDownloadInfo>>

  /**
   * Incremented for each add request and decremented on removal without going below zero; reset to
   * zero when the manager goes idle with no current downloads.
   */
  var activeDownloads = 0

  init {
    downloadIndex = downloadManager.downloadIndex
    downloadResultAsync = scope.async {
      val infos = luxeDao.getTrackDownloadInfos()
      withContext(Dispatchers.Main) {
        infos.forEach {
          downloads[it.url] = it
        }
        downloads.values.toList()
      }
    }
  }

  // Merges the given request into an existing download and derives its new state and start time.
  @Suppress("SameParameterValue")
  private fun rebuildDownload(
      download: Download,
      request: DownloadRequest,
      nowMs: Long
  ): Download {
    // Removing or restarting gives RESTARTING, else a nonzero stop reason gives STOPPED, else
    // QUEUED. Removing or terminal downloads restart their start time at nowMs. Length is reset to
    // unset and the failure reason is cleared.
    val state = download.state
    val isRemoving: Boolean = state == Download.STATE_REMOVING
    return Download(
        download.request.copyWithMergedRequest(request),
        if (isRemoving || state == Download.STATE_RESTARTING) Download.STATE_RESTARTING
        else if (download.stopReason != 0) Download.STATE_STOPPED else Download.STATE_QUEUED,
        if (isRemoving || download.isTerminalState) nowMs else download.startTimeMs, nowMs,
        C.LENGTH_UNSET.toLong(), download.stopReason, Download.FAILURE_REASON_NONE
    )
  }

  private fun upgradeActionFile() {
    try {
      // On success the default index becomes the active index; on IOException only a log line is
      // written and the index is left as it was.
      ActionFileUpgradeUtil.upgradeAndDelete(actionFile, null, defaultDownloadIndex, true, false)
      downloadIndex = defaultDownloadIndex
    } catch (e1: IOException) {
      Timber.e(e1, "Failed to upgrade action file %s:", actionFile.name)
    }
  }

  private fun createScope(): CoroutineContext = SupervisorJob() + Dispatchers.IO

  private fun isDownloadActive(url: String): Boolean {
    // A missing entry gives null, which is not equal to false, so unknown URLs count as inactive
    // and may be added.
    return downloads[url]?.isDownloadFailed == false
  }

  fun findByTrackId(trackId: Int): TrackDownloadInfo? {
    // A linear scan that returns the first record with this track id.
    for (download in downloads.values) {
      if (download.trackId == trackId) {
        return download
      }
    }

    return null
  }

  private fun addTrackDownloadInfo(trackInfo: TrackDownloadInfo) {
    downloads[trackInfo.url] = trackInfo
    // The map is updated at once on the calling thread, while the database insert runs later on
    // IO.
    scope.launch {
      luxeDao.insertTrackDownloadInfo(trackInfo)
    }
  }

  private fun notifyListeners(info: TrackDownloadInfo) {
    listeners.forEach { it.onDownloadStateChanged(info) }
  }

  private fun hasActiveDownloads(): Boolean {
    return downloadManager.currentDownloads.size > 0
  }

  override fun onIdle(downloadManager: DownloadManager) {
    // A manager can report idle while downloads are still listed, for example stopped ones; the
    // counter is only cleared when the list is empty.
    if (!hasActiveDownloads()) {
      activeDownloads = 0
    }
  }

  override fun onDownloadChanged(
      downloadManager: DownloadManager,
      download: Download,
      finalException: Exception?
  ) {
    // Writes and notifies only when the state actually changed, so repeated callbacks with the
    // same state cause no DAO update.
    downloads[download.request.id]?.let { downloadInfo ->
      if (downloadInfo.downloadState != download.state) {
        downloadInfo.setDownloadState(download.state)
        updateTrackDownloadInfo(downloadInfo)
        notifyListeners(downloadInfo)
      }
    }
  }

  override fun onDownloadRemoved(
      downloadManager: DownloadManager,
      download: Download
  ) {
    if (activeDownloads > 0) {
      activeDownloads--
    }
    downloads[download.request.id]?.let { downloadInfo ->
      downloadInfo.setDownloadState(download.state)
      // The map entry is dropped only after the DAO delete, on the main thread, so the record is
      // still listed while the delete is pending.
      removeTrackDownloadInfo(downloadInfo)
      notifyListeners(downloadInfo)
    }
  }

  fun removeDownload(url: String) {
    // Runs the service in the foreground; the URL is passed as the download id.
    DownloadService.sendRemoveDownload(context, TrackDownloadService::class.java, url, true)
  }

  fun addDownload(track: Track) {
    // A non-failed existing record blocks a second request; failed ones are requested again.
    if (isDownloadActive(track.track_url)) {
      return
    }
    activeDownloads++
    val uri = Uri.parse(track.trackUrl)
    // The track name is stored as the request's custom data.
    val request = DownloadHelper.forProgressive(context, uri).getDownloadRequest(track.name.toByteArray())
    addTrackDownloadInfo(TrackDownloadInfo(track.id, track.type, uri.toString(), track.title))
    DownloadService.sendAddDownload(context, TrackDownloadService::class.java, request, true)
  }

  @SuppressLint("CheckResult")
  fun removeTrackDownloadInfo(trackInfo: TrackDownloadInfo) {
    scope.launch {
      luxeDao.deleteTrackDownloadInfo(trackInfo.trackId, trackInfo.trackType)
      withContext(Dispatchers.Main) {
        downloads.remove(trackInfo.url)
      }
    }
  }

  @SuppressLint("CheckResult")
  fun updateTrackDownloadInfo(downloadInfo: TrackDownloadInfo) {
    scope.launch {
      luxeDao.updateTrackDownloadInfo(downloadInfo)
    }
  }

  fun addListener(listenerTrack: TrackDownloadStateListener) {
    listeners.add(listenerTrack)
  }

  fun removeListener(trackDownloadStateListener: TrackDownloadStateListener) {
    listeners.remove(trackDownloadStateListener)
  }

  /**
   * Returns a copy, so later map changes do not affect the caller's list.
   */
  fun getDownloadInfos(): List<TrackDownloadInfo> = downloads.values
      .toList()

  /**
   * Both the map and the listener set are emptied, so later callbacks find no records and notify
   * nobody.
   */
  fun release() {
    downloadManager.release()
    downloads.clear()
    listeners.clear()
  }

  override fun onInitialized(downloadManager: DownloadManager) {
  }

  fun restartFailedDownloads() {
    if (downloadManager.isInitialized) {
      // Only runs once the manager has initialized; otherwise nothing is requested.
      for (download in downloads.values) {
        if (download.isDownloadFailed) {
          val request = DownloadHelper.forProgressive(context, Uri.parse(download.url)).getDownloadRequest(download.trackTitle.toByteArray())
          activeDownloads++
          DownloadService.sendAddDownload(context, TrackDownloadService::class.java, request, true)
        }
      }
    }
  }

  interface TrackDownloadStateListener {
    fun onDownloadStateChanged(downloadInfo: TrackDownloadInfo)
  }

  fun startIncompleteDownloads() {
    scope.launch {
      val downloadInfos = downloadResultAsync.await()
      for (download in downloadInfos) {
        // Skips records that were cancelled or already downloaded; each remaining one is requested
        // again and counted.
        if (!download.isDownloadCancel && !download.isDownloaded) {
          val request = DownloadHelper.forProgressive(context, Uri.parse(download.url)).getDownloadRequest(download.trackTitle.toByteArray())
          activeDownloads++
          DownloadService.sendAddDownload(context, TrackDownloadService::class.java, request, true)
        }
      }
    }
  }

  fun upgradeDownloads() {
    scope.launch {
      val downloadInfos = downloadResultAsync.await()
      // The stored records are awaited first, so the upgrade sees the full list.
      upgradeActionFile()
      for (trackInfo in downloadInfos) {
        val nowMs = System.currentTimeMillis()
        // The request id and URI are both the stored download URL, so an index entry is found only
        // when it was saved under that same id.
        val request = DownloadRequest.Builder(
            trackInfo.downloadUrl,
            Uri.parse(trackInfo.downloadUrl)
        ).build()
        val oldDownload = downloadIndex?.getDownload(request.id)
        val download = run {
          if (oldDownload != null) {
            rebuildDownload(oldDownload, request, nowMs)
          } else {
            // A record with no index entry is written as already completed, with unknown length
            // and no stop or failure reason.
            Download(
                request, Download.STATE_COMPLETED,
                nowMs, nowMs, C.LENGTH_UNSET.toLong(), 0, 0
            )
          }
        }
        defaultDownloadIndex.putDownload(download)

      }
      // Set even when the action file upgrade failed, so later lookups use the default index.
      downloadIndex = defaultDownloadIndex
    }
  }

}
