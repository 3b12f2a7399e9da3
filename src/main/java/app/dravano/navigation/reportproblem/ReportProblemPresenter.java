/*
 * Sends a problem report and drives a ReportProblemView through the request. sendReport wraps the
 * log file as a text/plain multipart part and pairs it with the version code, Android id, feedback
 * and email in a ReportProblemRequest. It then subscribes to LuxeServices.submitUserFeedback
 * through NetworkErrorTransformer. The view is held only between attachView and detachView, and
 * every view call is null-checked, so results that arrive while detached are dropped. detachView
 * also clears the disposables, which cancels requests still running.
 */
package app.dravano.navigation.reportproblem;

import com.google.gson.JsonElement;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.util.DeviceInfo;

import ma.dravano.model.ReportProblemRequest;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ReportProblemPresenter {
    private final DeviceInfo device;
    /**
     * Holds the subscription of each report in flight. detachView clears it but does not dispose
     * it, so it still accepts new subscriptions after the presenter is attached again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final LuxeServices luxeServices;
    /**
     * Null while no view is attached; each use checks for null first.
     */
    private ReportProblemView view;

    public ReportProblemPresenter(LuxeServices luxeServices, DeviceInfo device) {
        Intrinsics.checkParameterIsNotNull(luxeServices, "luxeServices");
        Intrinsics.checkParameterIsNotNull(device, "device");
        this.luxeServices = luxeServices;
        this.device = device;
    }

    public final void sendReport(File file, String feedback, String email) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(feedback, "feedback");
        Intrinsics.checkParameterIsNotNull(email, "email");
        ReportProblemView reportProblemView = this.view;
        if (reportProblemView != null) {
            // Loading is shown before the request body is built, and only when a view is attached.
            reportProblemView.showLoading(true);
        }
        // The form field is named log_file and uses the file's own name; the body carries the file
        // contents with media type text/plain.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("log_file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file));
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        LuxeServices luxeServices = this.luxeServices;
        Intrinsics.checkExpressionValueIsNotNull(filePart, "filePart");
        DeviceInfo deviceInfo = this.device;
        int versionCode = deviceInfo.getVersionCode();
        String id = deviceInfo.getAndroidId();
        Intrinsics.checkExpressionValueIsNotNull(id, "device.id");
        // On success the handler hides loading, shows the success message, then closes the screen,
        // each step only if a view is still attached.
        compositeDisposable.add(luxeServices.submitUserFeedback(filePart, new ReportProblemRequest(versionCode, id, feedback, email)).compose(NetworkErrorTransformer.Companion.<JsonElement>getTransformer()).subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
            @Override
            public final void accept(JsonElement response) {
                ReportProblemView access$getView$p = ReportProblemPresenter.this.view;
                if (access$getView$p != null) {
                    access$getView$p.showLoading(false);
                }
                ReportProblemView access$getView$p2 = ReportProblemPresenter.this.view;
                if (access$getView$p2 != null) {
                    access$getView$p2.showSuccess();
                }
                ReportProblemView access$getView$p3 = ReportProblemPresenter.this.view;
                if (access$getView$p3 != null) {
                    access$getView$p3.close();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                // The error is logged with Timber before anything is shown, so it is recorded even
                // when no view is attached.
                timber.log.Timber.e(t);
                ReportProblemView access$getView$p = ReportProblemPresenter.this.view;
                if (access$getView$p != null) {
                    access$getView$p.showLoading(false);
                }
                ReportProblemView access$getView$p2 = ReportProblemPresenter.this.view;
                if (access$getView$p2 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(t, "t");
                    String localizedMessage = t.getLocalizedMessage();
                    // Falls back to the throwable's description when it has no localized message.
                    if (localizedMessage == null) {
                        localizedMessage = t.toString();
                    }
                    access$getView$p2.showError(localizedMessage);
                }
            }
        }));
    }

    public final void requestClose() {
        ReportProblemView reportProblemView = this.view;
        if (reportProblemView != null) {
            reportProblemView.close();
        }
    }

    public final void setSendEnabled(boolean enabled) {
        ReportProblemView reportProblemView = this.view;
        if (reportProblemView != null) {
            reportProblemView.setSendEnabled(enabled);
        }
    }

    public void attachView(ReportProblemView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        // Send is disabled on every attach; the fragment re-enables it through setSendEnabled once
        // a valid email is typed.
        view.setSendEnabled(false);
    }

    public void detachView() {
        // Clearing disposes any running submit, so none of its handlers runs after the view goes
        // away.
        this.disposables.clear();
        this.view = null;
    }
}
