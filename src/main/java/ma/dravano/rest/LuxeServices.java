package ma.dravano.rest;

import f.b.b.l_2;

import i.b.i_2;

import java.util.List;

import ma.dravano.model.FeedInfo;
import ma.dravano.model.GameAnswer;
import ma.dravano.model.MixPlaylist;
import ma.dravano.model.PodcastInfo;
import ma.dravano.model.QuestionSubmitRequest;
import ma.dravano.model.RadioShow;
import ma.dravano.model.ReportProblemRequest;
import ma.dravano.model.ShareTrack;
import ma.dravano.model.ShareVideo;
import ma.dravano.model.ShowsInfo;
import ma.dravano.model.Track;
import ma.dravano.model.TrackReorderRequest;
import ma.dravano.model.UpdatePlaylistTrackRequest;
import ma.dravano.model.User;
import ma.dravano.model.WhatsNewItem;
import ma.dravano.model.advertisement.AdvertisementInfo;
import ma.dravano.model.analytics.IAnalytics;
import ma.dravano.model.covers.Album;
import ma.dravano.model.covers.CoverPlaylist;
import ma.dravano.model.covers.CoversCollection;
import ma.dravano.model.search.SearchHistory;
import ma.dravano.model.search.SearchResults;

import n.w;

import q.z.b;
import q.z.c_2;
import q.z.e_2;
import q.z.f_2;
import q.z.k_2;
import q.z.n_2;
import q.z.p_2;
import q.z.r_2;
import q.z.s;

/**
 * Relative paths are resolved against the base URL given to Retrofit. Form-encoded calls send
 * arrays as repeated name[] fields.
 */
public interface LuxeServices {

    @e_2
    @n_2("auth/api/v3/users/registerDevice")
    i_2<l_2> registerDevice(@c_2("device_token") String token, @c_2("version") int version,
                            @c_2("device_name") String deviceName,
                            @c_2("os_version") String osVersion);

    @n_2("analytics/api/v3/recordAnalytics")
    i_2<l_2> recordAnalytics(@q.z.a List<IAnalytics> analytics);

    /**
     * The trailing 1 in this path is fixed; there is no parameter for it.
     */
    @f_2("auth/api/v3/appVersions/recommended/1")
    i_2<Integer> getRecommendedAppVersion();

    @f_2("radio/api/v3/showsInfo")
    i_2<ShowsInfo> getShowsInfo();

    @n_2("favourite/api/v3/reorderFavouriteTracks")
    i_2<List<Track>> reorderFavouriteTracks(@q.z.a TrackReorderRequest trackReorderRequest);

    @e_2
    @n_2("favourite/api/v3/favouriteTracks")
    i_2<l_2> favouriteTracks(@c_2("favourite_ids[]") int[] favouriteId, @c_2("type") int favouriteType);

    @e_2
    @n_2("favourite/api/v3/unFavouriteTracks")
    i_2<l_2> unfavouriteTracks(@c_2("favourite_ids[]") int[] ids, @c_2("type") int type);

    @f_2("favourite/api/v3/userFavourites/{type}")
    i_2<List<Track>> getUserFavourites(@r_2("type") int type);

    @f_2("search/api/v4/search/history")
    i_2<List<SearchHistory>> getSearchHistory();

    @b("search/api/v3/search/history/all")
    i_2<l_2> clearSearchHistory();

    /**
     * offset and limit page through the results; see searchWithDefaults for the default values.
     */
    @f_2("search/api/v4/search")
    i_2<SearchResults> search(@s("searchStr") String query, @s("offset") int offset, @s("limit") int limit);

    @f_2("search/api/v4/search")
    i_2<SearchResults> searchByType(@s("searchStr") String query, @s("offset") int offset, @s("limit") int limit,
                                    @s("type") int type);

    /**
     * The last track id and type mark where the next page of the queue continues.
     */
    @f_2("queue/api/v3/tracks/queue")
    i_2<List<Track>> getQueueTracks(@s("limit") int limit,
                                    @s("lastTrackId") int lastTrackId,
                                    @s("lastTrackType") int lastTrackType,
                                    @s("playlist_id") int play_list_id,
                                    @s("type") int type,
                                    @s("searchStr") String search,
                                    @s("queue_id") String queueId);

    /**
     * Feeds.
     */
    @f_2("feed/api/v4/feeds")
    i_2<FeedInfo> getFeeds(@s("skip") int skip, @s("count") int count);

    @f_2("ads/api/v3/advertisements")
    i_2<AdvertisementInfo> getAdvertisements();

    @f_2("podcast/api/v3/podcasts")
    i_2<PodcastInfo> getPodcasts();

    @f_2("podcast/api/v3/tracks/byShare/{shareId}")
    i_2<ShareTrack> getPodcastTrackByShare(@r_2("shareId") String shareId);

    @f_2("podcast/api/v3/podcast/track/{id}")
    i_2<Track> getPodcastTrack(@r_2("id") int id);

    @f_2("podcast/api/v3/podcast/video/{id}")
    i_2<Track> getPodcastVideo(@r_2("id") int id);

    @f_2("podcast/api/v3/podcasts/byShare/{shareId}")
    i_2<RadioShow> getPodcastByShare(@r_2("shareId") String shareId);

    @f_2("podcast/api/v3/podcast/video-share/{shareId}")
    i_2<ShareVideo> getVideoShare(@r_2("shareId") String shareId);

    @f_2("podcast/api/v3/podcasts/{showId}")
    i_2<RadioShow> getShow(@r_2("showId") int id);

    /**
     * Fetch tracks and videos of a show.
     *
     * @param id    The id of the show.
     * @param skip  Number of items to skip.
     * @param count Number of items to fetch.
     * @return A list of tracks belong to the given show.
     */
    @f_2("podcast/api/v3/podcastTracksAndVideos/{showId}")
    i_2<List<Track>> getPodcastTracks(@r_2("showId") int id,
                                      @s("skip") int skip, @s("count") int count);

    @f_2("podcast/api/v3/podcasts/tracks/{showId}")
    i_2<List<Track>> getShowTracks(@r_2("showId") int id,
                                   @s("skip") int skip, @s("count") int count);

    /**
     * Covers and playlist
     */
    @f_2("cover/api/v3/covers-collections")
    i_2<List<CoversCollection>> getCoversCollections();

    @f_2("cover/api/v3/coversPlaylists/tracks/{coverId}")
    i_2<List<Track>> getCoversPlaylistTracks(@r_2("coverId") int id, @s("skip") int skip, @s("limit") int limit);

    @f_2("cover/api/v3/coversPlaylists/byShare/{shareId}")
    i_2<CoverPlaylist> getCoversPlaylistByShare(@r_2("shareId") String shareId);

    @f_2("cover/api/v3/userCoversPlaylists/byShare/{shareId}")
    i_2<CoverPlaylist> getUserCoversPlaylistByShare(@r_2("shareId") String shareId);

    @f_2("cover/api/v3/similarTracks")
    i_2<List<Track>> getSimilarTracks(@s("trackIds") String trackIds);

    @f_2("cover/api/v3/covers/tracks/recent")
    i_2<List<Track>> getRecentCoverTracks(@s("skip") int skip, @s("limit") int limit);

    @f_2("cover/api/v3/covers/tracks/byShare/{shareId}")
    i_2<ShareTrack> getCoverTrackByShare(@r_2("shareId") String shareId);

    @f_2("cover/api/v3/covers/track/{id}")
    i_2<Track> getCoverTrack(@r_2("id") int id);

    @f_2("cover/api/v3/covers/album/{id}")
    i_2<Album> getAlbum(@r_2("id") int id);

    /**
     * The page value is sent as skip and the offset value as limit, in that order.
     */
    @f_2("cover/api/v3/covers/tracks/{albumId}")
    i_2<List<Track>> getAlbumTracks(@r_2("albumId") int id, @s("skip") int page, @s("limit") int offset);

    @f_2("cover/api/v3/covers/playlist/{id}")
    i_2<CoverPlaylist> getCoversPlaylist(@r_2("id") int id);

    @f_2("cover/api/v3/featuredPlaylists")
    i_2<List<CoverPlaylist>> getFeaturedPlaylists();

    @f_2("cover/api/v3/mix-playlists")
    i_2<MixPlaylist> getMixPlaylists();

    @f_2("cover/api/v3/getLibraryPlaylists")
    i_2<List<CoverPlaylist>> getLibraryPlaylists();

    @f_2("cover/api/v3/getUserCoversPlaylistTracksById/{coverId}")
    i_2<List<Track>> getUserCoversPlaylistTracks(@r_2("coverId") int id);

    @f_2("cover/api/v3/getUserCoversPlaylists")
    i_2<List<CoverPlaylist>> getUserCoversPlaylists();

    @e_2
    @n_2("cover/api/v3/subscribeUserCoversPlaylist")
    i_2<l_2> subscribeUserCoversPlaylists(@c_2("user_playlist_ids[]") int[] id);

    @e_2
    @n_2("cover/api/v3/unSubscribeUserCoversPlaylist")
    i_2<l_2> unsubscribeUserCoversPlaylists(@c_2("user_playlist_ids[]") int[] id);

    @e_2
    @n_2("cover/api/v3/unSubscribePlayLists")
    i_2<l_2> unsubscribePlaylists(@c_2("covers_playlist_ids[]") int[] ids);

    @e_2
    @n_2("cover/api/v3/subscribePlayLists")
    i_2<l_2> subscribePlaylists(@c_2("covers_playlist_ids[]") int[] ids);

    /**
     * Sends no body, so the playlist is named by the path id alone.
     */
    @n_2("cover/api/v3/deleteUserCoversPlaylist/{coverId}")
    i_2<l_2> deleteUserCoversPlaylist(@r_2("coverId") int id);

    @e_2
    @n_2("cover/api/v3/addUserCoversPlaylist")
    i_2<CoverPlaylist> createCoversPlaylist(@c_2("name") String name,
                                            @c_2("track_ids[]") int[] tracks);

    /**
     * Rename, track update and image update all post to the same path; only the body differs.
     */
    @e_2
    @n_2("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    i_2<l_2> renameCoversPlaylist(@r_2("playlistId") int playlistId, @c_2("name") String name);

    @n_2("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    i_2<l_2> updateCoversPlaylistTracks(@r_2("playlistId") int playlistId, @q.z.a UpdatePlaylistTrackRequest request);

    @e_2
    @n_2("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    i_2<CoverPlaylist> updateCoversPlaylistImage(@r_2("playlistId") int playlistId, @c_2("image_url") String url);

    @e_2
    @n_2("cover/api/v3/removeTracksFromUserCoversPlaylist/{playlistId}")
    i_2<l_2> removeCoversPlaylistTracks(@r_2("playlistId") int playlistId, @c_2("track_ids[]") int[] tracks);

    @e_2
    @n_2("cover/api/v3/addTracksToUserCoversPlaylist/{playlistId}")
    i_2<l_2> addCoversPlaylistTracks(@r_2("playlistId") int playlistId,
                                     @c_2("track_ids[]") int[] tracks,
                                     @c_2("is_latest_track") boolean isLatestTrack);

    @e_2
    @n_2("share/api/v3/generateShareLink")
    i_2<String> generateShareLink(@c_2("type") int type, @c_2("ref_id") int shareId);

    /**
     * Game.
     */
    @f_2("game/api/v3/getGameAnswer/{questionId}")
    i_2<GameAnswer> getGameAnswer(@r_2("questionId") int questionId);

    @n_2("game/api/v3/recordGameAnswers")
    i_2<GameAnswer> recordGameAnswers(@q.z.a QuestionSubmitRequest questionSubmitRequest);

    /**
     * User profile.
     */
    @k_2
    @n_2("auth/api/v3/uploadProfilePicture")
    i_2<String> uploadProfilePicture(@p_2 w.b part);

    @k_2
    @n_2("feedback/api/v3/user-feedback")
    i_2<l_2> submitUserFeedback(
            @p_2 w.b part,
            @p_2("data") ReportProblemRequest data);

    @n_2("auth/api/v3/users/{userId}")
    i_2<User> updateUser(@r_2("userId") int userId, @q.z.a User data);

    @f_2("auth/api/v4/users/{userId}")
    i_2<User> getUserV4(@r_2("userId") int userId);

    @k_2
    @n_2("cover/api/v3/uploadUserPlaylistImage")
    i_2<String> uploadPlaylistImage(@p_2 w.b part);

    @f_2("setting/api/v3/appFeatures/{version}")
    i_2<List<WhatsNewItem>> getWhatsNewItems(@r_2("version") int version);

    final class LuxeServicesDefaults {
        /**
         * Bit 2 of defaultsMask forces offset to 0, and bit 4 forces limit to 30. For example,
         * mask 6 searches with offset 0 and limit 30 whatever is passed in. A non-null superCall
         * always throws.
         */
        public static i_2<SearchResults> searchWithDefaults(LuxeServices luxeServices, String query, int offset, int limit, int defaultsMask, Object superCall) {
            if (superCall == null) {
                if ((defaultsMask & 4) != 0) {
                    limit = 30;
                }
                return luxeServices.search(query, (defaultsMask & 2) != 0 ? 0 : offset, limit);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSearchTrack");
        }
    }
}
