/*
 * Presenter for the profile screen, holding one User taken from the session and edited in place by
 * the setters. attachView renders that user, then fetches a fresh copy; setters change a field and
 * re-render only while a view is attached. onSaveClick checks the fields locally and, if they
 * pass, submitProfile uploads any chosen avatar first, then sends the user and saves it to the
 * session. Every Rx subscription goes into one CompositeDisposable that detachView clears, so
 * callbacks stop after detach.
 */
package app.dravano.ma.ui.profile;

import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import ma.dravano.auth.AuthManager;
import ma.dravano.model.User;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ProfilePresenter {

    /**
     * Decides whether fields are editable, whether the continue button shows, and whether a
     * successful save calls onProfileSaved.
     */
    private final boolean isOnboarding;
    private final AuthManager session;
    private ProfileView view;

    /**
     * Edited in place by the setters and replaced wholesale when refreshUser receives a different
     * copy.
     */
    private User user;

    public ProfilePresenter(final AuthManager session, final LuxeServices api, final boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
        this.session = session;
        this.user = session.getUser();
        this.api = api;
    }

    private final LuxeServices api;
    /**
     * Pending local image; it is shown instead of the stored URL and uploaded on the next save.
     */
    private File avatarFile;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private Observable<User> buildProfileRequest() {

        // With a pending file the request becomes two chained calls: upload as the multipart form
        // field "file", then update the user with the returned URL. Without one it is a single
        // update.
        if(avatarFile != null && avatarFile.exists()) {
            final MultipartBody.Part part = MultipartBody.Part.createFormData("file", avatarFile.getName(), RequestBody.create(MediaType.parse("*/*"), avatarFile));
            return api.uploadProfilePicture(part)
                    .flatMap((Function<String, ObservableSource<? extends User>>) url -> {
                        user.setProfileImageUrl(url);
                        // Cleared only after the upload succeeds, so a save that fails during
                        // upload keeps the file for the next attempt.
                        avatarFile = null;
                        return api.updateUser(user.getUserId(), user);
                    });
        } else
            return api.updateUser(user.getUserId(), user);
    }

    private void refreshAvatar() {

        if (avatarFile != null && avatarFile.exists()) {
            view.showAvatarFile(avatarFile);
        } else {
            view.showAvatarUrl(user.getProfileImageUrl());
        }

    }

    private void refreshUser() {
        // The subscription is added to disposables, so clearing them on detach keeps the callbacks
        // from touching a null view.
        disposables.add(api.getUserV4(user.getUserId())
                .compose(NetworkErrorTransformer.Companion.<User>getTransformer())
                .subscribe(fresh -> {
                    // An equal copy changes nothing, so the session and view stay as they are.
                    if (fresh.equals(user)) {
                        return;
                    }
                    session.saveUser(fresh);
                    this.user = fresh;

                    view.showProfileErrors(fresh, false, null, null);
                    refreshAvatar();
        }, throwable -> view.showError(throwable.getLocalizedMessage())
            ));
    }

    public void detachView() {
        // Clears disposables before dropping the view so in-flight requests cannot call back into
        // it.
        view.setProgressVisible(true);
        disposables.clear();
        this.view = null;
    }

    void setGender(final int gender) {
        user.setGender(gender);
        view.showProfileErrors(user, false, null, null);
    }

    /**
     * Renders the cached user at once, then refreshUser may re-render once the network copy
     * arrives.
     */
    public void attachView(final ProfileView view) {
        this.view = view;
        view.setProgressVisible(false);
        view.showProfileErrors(user, false, null, null);
        view.setEditable(isOnboarding);
        refreshAvatar();
        refreshUser();
    }

    void setAvatarFile(final File file) {
        // Stored even without a view, so attachView shows it later through refreshAvatar.
        this.avatarFile = file;
        if (view == null) {
            return;
        }
        refreshAvatar();
    }

    void setCity(final String city) {
        // Edits arriving without a view are dropped, not stored; setEmail, setName and setUsername
        // follow the same rule.
        if (view == null) {
            return;
        }
        user.setCity(city);
        view.showProfileErrors(user, true, null, null);
    }


    public void updateContinueButton() {
        view.setContinueVisible(isOnboarding);
    }


    void setEmail(final String email) {
        if (view == null) {
            return;
        }
        user.setEmail(email);
        view.showProfileErrors(user, true, null, null);
    }


    void onDismissed() {
        view.onProfileSkipped();
    }


    public void onSaveClick() {
        // All four checks run on the in-memory user; any failure re-shows the profile and sends
        // nothing.
        final boolean isUserValid = user.hasValidUserName();
        final boolean isNameValid = user.hasValidName();
        final boolean isEmailValid = user.hasValidEmailName();

        final boolean isGenderValid = user.hasGender();

        if (isUserValid && isNameValid && isEmailValid && isGenderValid) {
            submitProfile();
        }
        else view.showProfile(user);
    }

    void setName(final String name) {
        if (view == null) {
            return;
        }
        user.setName(name);
        view.showProfileErrors(user, true, null, null);
    }

    void setUsername(final String username) {
        if (view == null) {
            return;
        }
        user.setUsername(username);
        view.showProfileErrors(user, true, null, null);
    }

    void submitProfile() {

        // doFinally below resets loading on both success and error.
        view.setLoading(true);

        disposables.add(buildProfileRequest()
                .compose(NetworkErrorTransformer.Companion.<User>getTransformer())
                .doFinally(() -> view.setLoading(false))
                .subscribe(nothing -> {
                    // The server's reply is ignored; the locally edited user is what gets saved to
                    // the session.
                    this.session.saveUser(user);

                    if (isOnboarding) {
                        view.onProfileSaved();
                    }
                    else {
                        view.setContinueVisible(false);
                    }
            }, throwable -> {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            final HttpException exception = (HttpException) throwable;
                            final ResponseBody body = exception.response().errorBody();
                            if (body != null) {
                                String message = "";
                                try {
                                    // Expects a JSON error body with a string "message"; any parse
                                    // failure leaves message empty, which falls through to the
                                    // generic error.
                                    message = new JsonParser().parse(body.string()).getAsJsonObject().get("message").getAsString();
                                } catch (Exception ignored) {
                                    // Body is not JSON or has no message; the generic error below is shown.
                                }

                                // Routes uniqueness errors to a field: "username must be unique"
                                // goes to the username slot, "email must be unique" to the email
                                // slot, and username wins if both words appear.
                                if (message.contains("unique")) {
                                    // Check if this value is actually "username".
                                    if (message.contains("username")) {
                                        view.showProfileErrors(user, false, message, null);
                                        return;
                                    }
                                    // Check if this value is actually "email".
                                    if (message.contains("email")) {
                                        view.showProfileErrors(user, false, null, message);
                                        return;
                                    }
                                }
                            }
                        }
                        // Fallback for any other error.
                        view.showError(throwable.getLocalizedMessage());
                    }
            ));
    }

    public interface ProfileView {
        void showAvatarFile(File file);
        void showAvatarUrl(String profileImageUrl);
        void showError(final String s);
        void showProfile(User user);
        void showProfileErrors(User user, boolean hiddenErrors, String username, String email);
        void onProfileSaved();
        void onProfileSkipped();
        void setContinueVisible(boolean visible);
        void setEditable(boolean editable);
        void setLoading(boolean loading);
        void setProgressVisible(boolean visible);
    }
}
