/*
 * Lists four modes of the playlist screen; holds no data or behaviour.
 */
package app.dravano.ma.ui.userplaylist.create;

enum CreateUserPlaylistMode {
  EDIT,
  CREATE,
  ADD_TRACK,
  ADD_COVERS_TRACKS
}
