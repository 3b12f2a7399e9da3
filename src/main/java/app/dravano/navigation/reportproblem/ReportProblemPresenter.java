package app.dravano.navigation.reportproblem;

import f.b.b.l_2;

import java.io.File;

import k.t.c.i_2;

import app.util.DeviceInfo;

import ma.dravano.model.ReportProblemRequest;
import ma.dravano.rest.LuxeServices;
import ma.dravano.rest.NetworkErrorTransformer;

import n.b0;
import n.v;
import n.w;

/**
 * Holds a nullable view reference; every callback checks for null because a response may arrive
 * after detachView.
 */
public final class ReportProblemPresenter {
    private final DeviceInfo device;
    /**
     * Collects request subscriptions so detachView can cancel all of them at once.
     */
    private final i.b.t.a disposables = new i.b.t.a();
    private final LuxeServices luxeServices;
    private ReportProblemView view;

    public ReportProblemPresenter(LuxeServices luxeServices, DeviceInfo device) {
        i_2.b(luxeServices, "luxeServices");
        i_2.b(device, "device");
        this.luxeServices = luxeServices;
        this.device = device;
    }

    public final void sendReport(File file, String feedback, String email) {
        i_2.b(file, "file");
        i_2.b(feedback, "feedback");
        i_2.b(email, "email");
        ReportProblemView reportProblemView = this.view;
        if (reportProblemView != null) {
            reportProblemView.showLoading(true);
        }
        // The log is uploaded as a text/plain multipart part under the name "log_file", keeping
        // the file's own name.
        w.b filePart = w.b.a("log_file", file.getName(), b0.a(v.b("text/plain"), file));
        i.b.t.a compositeDisposable = this.disposables;
        LuxeServices luxeServices = this.luxeServices;
        i_2.a(filePart, "filePart");
        DeviceInfo deviceInfo = this.device;
        int versionCode = deviceInfo.getVersionCode();
        String id = deviceInfo.getAndroidId();
        i_2.a(id, "device.id");
        // The request carries the version code, the device id, the feedback and the email together
        // with the file.
        compositeDisposable.b(luxeServices.submitUserFeedback(filePart, new ReportProblemRequest(versionCode, id, feedback, email)).a(NetworkErrorTransformer.Companion.getTransformer()).b(new i.b.v.d_2<l_2>() {
            @Override
            public final void a(l_2 response) {
                // Order matters: hide loading, show success, then close the screen.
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
        }, new i.b.v.d_2<Throwable>() {
            @Override
            public final void a(Throwable t) {
                // The error is logged before the view is checked, so it is recorded even when no
                // view is attached.
                r.a.a.b(t);
                ReportProblemView access$getView$p = ReportProblemPresenter.this.view;
                if (access$getView$p != null) {
                    access$getView$p.showLoading(false);
                }
                ReportProblemView access$getView$p2 = ReportProblemPresenter.this.view;
                if (access$getView$p2 != null) {
                    i_2.a(t, "t");
                    String str = "t.localizedMessage";
                    String localizedMessage = t.getLocalizedMessage();
                    // Throws when the throwable has no localized message, so showError is then
                    // skipped.
                    i_2.a(localizedMessage, str);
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
        i_2.b(view, "view");
        this.view = view;
        view.setSendEnabled(false);
    }

    public void detachView() {
        // Cancels pending requests; their callbacks will not run after this.
        this.disposables.a();
        this.view = null;
    }
}
