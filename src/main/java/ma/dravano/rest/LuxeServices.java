/*
 * Declares the backend's REST API as a Retrofit interface. Each method names an HTTP verb and a
 * path relative to the base URL, and Retrofit turns each call into a request whose result arrives
 * as an RxJava Observable. Bodies and replies go through the Gson converter and RxJava 2 call
 * adapter that NetworkModule installs, and each request passes through whatever interceptors the
 * OkHttp client carries. The methods cover devices and analytics, radio shows, favourites, search,
 * the play queue, feeds, ads, podcasts, covers and user playlists, sharing, a game, the user
 * profile and app features.
 */
package ma.dravano.rest;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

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

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LuxeServices {

    /**
     * Sent as a form body of four fields. The reply is kept as raw JSON, so callers read it as a
     * JsonElement tree.
     */
    @FormUrlEncoded
    @POST("auth/api/v3/users/registerDevice")
    Observable<JsonElement> registerDevice(@Field("device_token") String token, @Field("version") int version,
                            @Field("device_name") String deviceName,
                            @Field("os_version") String osVersion);

    /**
     * Gson serialises the list into the JSON request body.
     */
    @POST("analytics/api/v3/recordAnalytics")
    Observable<JsonElement> recordAnalytics(@retrofit2.http.Body List<IAnalytics> analytics);

    /**
     * The reply body is parsed as a bare JSON number into an Integer.
     */
    @GET("auth/api/v3/appVersions/recommended/1")
    Observable<Integer> getRecommendedAppVersion();

    /**
     * ShowRepository reads the show list and the high and low stream URLs from this reply, and
     * calls it on both its primary and its backup instance of this interface.
     */
    @GET("radio/api/v3/showsInfo")
    Observable<ShowsInfo> getShowsInfo();

    /**
     * Sends the reorder request as a JSON body and receives a track list in reply.
     */
    @POST("favourite/api/v3/reorderFavouriteTracks")
    Observable<List<Track>> reorderFavouriteTracks(@retrofit2.http.Body TrackReorderRequest trackReorderRequest);

    /**
     * An array field is sent as one form pair per element, so ids {3, 7} become two
     * favourite_ids[] pairs; the type argument goes in a single type field.
     */
    @FormUrlEncoded
    @POST("favourite/api/v3/favouriteTracks")
    Observable<JsonElement> favouriteTracks(@Field("favourite_ids[]") int[] favouriteId, @Field("type") int favouriteType);

    /**
     * Uses the same form layout as favouriteTracks.
     */
    @FormUrlEncoded
    @POST("favourite/api/v3/unFavouriteTracks")
    Observable<JsonElement> unfavouriteTracks(@Field("favourite_ids[]") int[] ids, @Field("type") int type);

    /**
     * type is placed into the path rather than sent as a query.
     */
    @GET("favourite/api/v3/userFavourites/{type}")
    Observable<List<Track>> getUserFavourites(@Path("type") int type);

    @GET("search/api/v4/search/history")
    Observable<List<SearchHistory>> getSearchHistory();

    /**
     * Uses DELETE and accepts a JSON reply of any shape.
     */
    @DELETE("search/api/v3/search/history/all")
    Observable<JsonElement> clearSearchHistory();

    /**
     * offset and limit page through the results. This call sends no type, while searchByType calls
     * the same endpoint with an added type query.
     */
    @GET("search/api/v4/search")
    Observable<SearchResults> search(@Query("searchStr") String query, @Query("offset") int offset, @Query("limit") int limit);

    @GET("search/api/v4/search")
    Observable<SearchResults> searchByType(@Query("searchStr") String query, @Query("offset") int offset, @Query("limit") int limit,
                                    @Query("type") int type);

    /**
     * All seven values go as query parameters. Retrofit leaves out a query parameter whose value
     * is null, so the two String arguments can be omitted that way.
     */
    @GET("queue/api/v3/tracks/queue")
    Observable<List<Track>> getQueueTracks(@Query("limit") int limit,
                                    @Query("lastTrackId") int lastTrackId,
                                    @Query("lastTrackType") int lastTrackType,
                                    @Query("playlist_id") int play_list_id,
                                    @Query("type") int type,
                                    @Query("searchStr") String search,
                                    @Query("queue_id") String queueId);

    /**
     * Feeds.
     */
    @GET("feed/api/v4/feeds")
    Observable<FeedInfo> getFeeds(@Query("skip") int skip, @Query("count") int count);

    @GET("ads/api/v3/advertisements")
    Observable<AdvertisementInfo> getAdvertisements();

    @GET("podcast/api/v3/podcasts")
    Observable<PodcastInfo> getPodcasts();

    /**
     * Share lookups take the share id as a String path segment, while direct lookups such as
     * getPodcastTrack take an int id.
     */
    @GET("podcast/api/v3/tracks/byShare/{shareId}")
    Observable<ShareTrack> getPodcastTrackByShare(@Path("shareId") String shareId);

    @GET("podcast/api/v3/podcast/track/{id}")
    Observable<Track> getPodcastTrack(@Path("id") int id);

    /**
     * Returns a Track even for a video, so videos and tracks are parsed into one model.
     */
    @GET("podcast/api/v3/podcast/video/{id}")
    Observable<Track> getPodcastVideo(@Path("id") int id);

    @GET("podcast/api/v3/podcasts/byShare/{shareId}")
    Observable<RadioShow> getPodcastByShare(@Path("shareId") String shareId);

    @GET("podcast/api/v3/podcast/video-share/{shareId}")
    Observable<ShareVideo> getVideoShare(@Path("shareId") String shareId);

    @GET("podcast/api/v3/podcasts/{showId}")
    Observable<RadioShow> getShow(@Path("showId") int id);

    /**
     * Fetch tracks and videos of a show.
     *
     * @param id    The id of the show.
     * @param skip  Number of items to skip.
     * @param count Number of items to fetch.
     * @return A list of tracks belong to the given show.
     */
    @GET("podcast/api/v3/podcastTracksAndVideos/{showId}")
    Observable<List<Track>> getPodcastTracks(@Path("showId") int id,
                                      @Query("skip") int skip, @Query("count") int count);

    /**
     * Uses the same skip and count paging as getPodcastTracks, against a different path.
     */
    @GET("podcast/api/v3/podcasts/tracks/{showId}")
    Observable<List<Track>> getShowTracks(@Path("showId") int id,
                                   @Query("skip") int skip, @Query("count") int count);

    /**
     * Covers and playlist
     */
    @GET("cover/api/v3/covers-collections")
    Observable<List<CoversCollection>> getCoversCollections();

    /**
     * Pages with skip and limit, unlike the podcast calls, which use skip and count.
     */
    @GET("cover/api/v3/coversPlaylists/tracks/{coverId}")
    Observable<List<Track>> getCoversPlaylistTracks(@Path("coverId") int id, @Query("skip") int skip, @Query("limit") int limit);

    @GET("cover/api/v3/coversPlaylists/byShare/{shareId}")
    Observable<CoverPlaylist> getCoversPlaylistByShare(@Path("shareId") String shareId);

    @GET("cover/api/v3/userCoversPlaylists/byShare/{shareId}")
    Observable<CoverPlaylist> getUserCoversPlaylistByShare(@Path("shareId") String shareId);

    /**
     * trackIds is one String sent as a single query value; joining several ids into it is left to
     * the caller.
     */
    @GET("cover/api/v3/similarTracks")
    Observable<List<Track>> getSimilarTracks(@Query("trackIds") String trackIds);

    @GET("cover/api/v3/covers/tracks/recent")
    Observable<List<Track>> getRecentCoverTracks(@Query("skip") int skip, @Query("limit") int limit);

    @GET("cover/api/v3/covers/tracks/byShare/{shareId}")
    Observable<ShareTrack> getCoverTrackByShare(@Path("shareId") String shareId);

    @GET("cover/api/v3/covers/track/{id}")
    Observable<Track> getCoverTrack(@Path("id") int id);

    @GET("cover/api/v3/covers/album/{id}")
    Observable<Album> getAlbum(@Path("id") int id);

    /**
     * The argument named page is sent as skip, and the one named offset is sent as limit.
     */
    @GET("cover/api/v3/covers/tracks/{albumId}")
    Observable<List<Track>> getAlbumTracks(@Path("albumId") int id, @Query("skip") int page, @Query("limit") int offset);

    @GET("cover/api/v3/covers/playlist/{id}")
    Observable<CoverPlaylist> getCoversPlaylist(@Path("id") int id);

    @GET("cover/api/v3/featuredPlaylists")
    Observable<List<CoverPlaylist>> getFeaturedPlaylists();

    @GET("cover/api/v3/mix-playlists")
    Observable<MixPlaylist> getMixPlaylists();

    @GET("cover/api/v3/getLibraryPlaylists")
    Observable<List<CoverPlaylist>> getLibraryPlaylists();

    @GET("cover/api/v3/getUserCoversPlaylistTracksById/{coverId}")
    Observable<List<Track>> getUserCoversPlaylistTracks(@Path("coverId") int id);

    @GET("cover/api/v3/getUserCoversPlaylists")
    Observable<List<CoverPlaylist>> getUserCoversPlaylists();

    /**
     * Array fields use the same one-pair-per-element form layout as favouriteTracks.
     */
    @FormUrlEncoded
    @POST("cover/api/v3/subscribeUserCoversPlaylist")
    Observable<JsonElement> subscribeUserCoversPlaylists(@Field("user_playlist_ids[]") int[] id);

    @FormUrlEncoded
    @POST("cover/api/v3/unSubscribeUserCoversPlaylist")
    Observable<JsonElement> unsubscribeUserCoversPlaylists(@Field("user_playlist_ids[]") int[] id);

    @FormUrlEncoded
    @POST("cover/api/v3/unSubscribePlayLists")
    Observable<JsonElement> unsubscribePlaylists(@Field("covers_playlist_ids[]") int[] ids);

    @FormUrlEncoded
    @POST("cover/api/v3/subscribePlayLists")
    Observable<JsonElement> subscribePlaylists(@Field("covers_playlist_ids[]") int[] ids);

    /**
     * A POST with the playlist id in the path and no body.
     */
    @POST("cover/api/v3/deleteUserCoversPlaylist/{coverId}")
    Observable<JsonElement> deleteUserCoversPlaylist(@Path("coverId") int id);

    /**
     * Sends a name and track ids as form fields and reads a CoverPlaylist from the reply.
     */
    @FormUrlEncoded
    @POST("cover/api/v3/addUserCoversPlaylist")
    Observable<CoverPlaylist> createCoversPlaylist(@Field("name") String name,
                                            @Field("track_ids[]") int[] tracks);

    /**
     * renameCoversPlaylist, updateCoversPlaylistTracks and updateCoversPlaylistImage all POST to
     * the same path. Only the body differs: a name form field, a JSON UpdatePlaylistTrackRequest,
     * or an image_url form field.
     */
    @FormUrlEncoded
    @POST("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    Observable<JsonElement> renameCoversPlaylist(@Path("playlistId") int playlistId, @Field("name") String name);

    /**
     * Not form-encoded, so Gson serialises the request object as the JSON body.
     */
    @POST("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    Observable<JsonElement> updateCoversPlaylistTracks(@Path("playlistId") int playlistId, @retrofit2.http.Body UpdatePlaylistTrackRequest request);

    @FormUrlEncoded
    @POST("cover/api/v3/updateUserCoversPlaylist/{playlistId}")
    Observable<CoverPlaylist> updateCoversPlaylistImage(@Path("playlistId") int playlistId, @Field("image_url") String url);

    @FormUrlEncoded
    @POST("cover/api/v3/removeTracksFromUserCoversPlaylist/{playlistId}")
    Observable<JsonElement> removeCoversPlaylistTracks(@Path("playlistId") int playlistId, @Field("track_ids[]") int[] tracks);

    /**
     * is_latest_track is sent as a form field holding the boolean's string form, true or false.
     */
    @FormUrlEncoded
    @POST("cover/api/v3/addTracksToUserCoversPlaylist/{playlistId}")
    Observable<JsonElement> addCoversPlaylistTracks(@Path("playlistId") int playlistId,
                                     @Field("track_ids[]") int[] tracks,
                                     @Field("is_latest_track") boolean isLatestTrack);

    /**
     * type and ref_id are sent as form fields, and Gson converts the reply into a String.
     */
    @FormUrlEncoded
    @POST("share/api/v3/generateShareLink")
    Observable<String> generateShareLink(@Field("type") int type, @Field("ref_id") int shareId);

    /**
     * Game.
     */
    @GET("game/api/v3/getGameAnswer/{questionId}")
    Observable<GameAnswer> getGameAnswer(@Path("questionId") int questionId);

    /**
     * Posts the answers as a JSON body and parses the reply as a GameAnswer.
     */
    @POST("game/api/v3/recordGameAnswers")
    Observable<GameAnswer> recordGameAnswers(@retrofit2.http.Body QuestionSubmitRequest questionSubmitRequest);

    /**
     * User profile.
     */
    @Multipart
    @POST("auth/api/v3/uploadProfilePicture")
    Observable<String> uploadProfilePicture(@Part MultipartBody.Part part);

    /**
     * A multipart request with two parts: the given file part, and a data part that the Gson
     * converter serialises from the ReportProblemRequest.
     */
    @Multipart
    @POST("feedback/api/v3/user-feedback")
    Observable<JsonElement> submitUserFeedback(
            @Part MultipartBody.Part part,
            @Part("data") ReportProblemRequest data);

    /**
     * The User is sent as the JSON body, and a User is parsed from the reply.
     */
    @POST("auth/api/v3/users/{userId}")
    Observable<User> updateUser(@Path("userId") int userId, @retrofit2.http.Body User data);

    @GET("auth/api/v4/users/{userId}")
    Observable<User> getUserV4(@Path("userId") int userId);

    /**
     * Uploads one multipart file part and reads the reply as a String, like uploadProfilePicture.
     */
    @Multipart
    @POST("cover/api/v3/uploadUserPlaylistImage")
    Observable<String> uploadPlaylistImage(@Part MultipartBody.Part part);

    /**
     * version is placed into the path.
     */
    @GET("setting/api/v3/appFeatures/{version}")
    Observable<List<WhatsNewItem>> getWhatsNewItems(@Path("version") int version);

    final class LuxeServicesDefaults {
        /**
         * Fills in defaults for search. Bit 2 of defaultsMask replaces offset with 0, and bit 4
         * replaces limit with 30. Example: mask 6 with offset 15 and limit 10 calls search(query,
         * 0, 30), while mask 0 passes both through. A non-null superCall throws
         * UnsupportedOperationException, and no request is made.
         */
        public static Observable<SearchResults> searchWithDefaults(LuxeServices luxeServices, String query, int offset, int limit, int defaultsMask, Object superCall) {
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
