/*
 * Shows a screen where the user submits a problem report with feedback text, an email address and
 * the app's log file. The fragment wires the toolbar, email field and Send button to a
 * ReportProblemPresenter, and it implements ReportProblemView so the presenter can drive loading,
 * success, error and closing. The presenter is attached in onStart and detached in onStop, and
 * user actions are routed through it rather than handled here. Views are looked up through
 * findCachedView, which keeps findViewById results in a map that is emptied in onDestroyView. Send
 * stays disabled until the email field holds non-empty text that AppUtils.isValidEmail accepts.
 */
package app.dravano.navigation.reportproblem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.dravano.main.R;
import app.dravano.main.ViewIds;
import app.dravano.ma.base.BaseFragment;
import app.dravano.ma.ui.view.TextWatcherAdapter;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class ReportProblemFragment extends BaseFragment implements ReportProblemView {

    /**
     * Assigned by ReportProblemFragmentInjector.injectPresenter and must be set before onStart,
     * because getPresenter, onStart and onStop throw an uninitialized-property exception while it
     * is null.
     */
    public ReportProblemPresenter presenter;
    /**
     * Created lazily by findCachedView and maps a view id to the View found under the current root
     * view; cleared in onDestroyView so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap cachedViews;

    /**
     * Runs from onViewCreated, after inflation, so every id resolved through findCachedView exists
     * under getView().
     */
    private final void setupViews() {
        Context context = getContext();
        if (context == null) {
            // throwNpe throws a NullPointerException, so the following throw null is never
            // reached; a fragment with no context fails here instead of later.
            Intrinsics.throwNpe();
            throw null;
        }
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_chevron_left_black_24dp);
        if (drawable != null) {
            Drawable tintedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            Context themeContext = getContext();
            if (themeContext == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, androidx.core.content.ContextCompat.getColor(themeContext, R.color.colorAccent));
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            // The navigation icon is replaced only when the drawable resource resolved; the click
            // listener below is installed either way.
            toolbar.setNavigationIcon(tintedDrawable);
        }
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing goes through the presenter, which forwards to close() only while this
                // view is attached.
                ReportProblemFragment.this.getPresenter().requestClose();
            }
        });
        TextInputLayout layout = (TextInputLayout) findCachedView(ViewIds.emailLayout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "emailLayout");
        Context fontContext = getContext();
        if (fontContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        layout.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(fontContext, R.font.avenirnext_regular));
        ((Button) findCachedView(ViewIds.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The log file is looked up on every tap and becomes the multipart log_file part
                // of the request.
                File file = AppUtils.getLogFile(ReportProblemFragment.this.getContext());
                ReportProblemPresenter presenter = ReportProblemFragment.this.getPresenter();
                Intrinsics.checkExpressionValueIsNotNull(file, "file");
                EditText feedbackBox = (EditText) ReportProblemFragment.this.findCachedView(ViewIds.feedbackBox);
                Intrinsics.checkExpressionValueIsNotNull(feedbackBox, "feedbackBox");
                // Feedback text is not validated and may be empty; only the email field controls
                // whether Send is enabled.
                String feedback = feedbackBox.getText().toString();
                EditText emailBox = (EditText) ReportProblemFragment.this.findCachedView(ViewIds.email);
                Intrinsics.checkExpressionValueIsNotNull(emailBox, "email");
                presenter.sendReport(file, feedback, emailBox.getText().toString());
            }
        });
        ((EditText) findCachedView(ViewIds.email)).addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                CharSequence charSequence = String.valueOf(s);
                // The length test maps to 1 or 0 and compares with 0, which amounts to length > 0.
                // Example: "a@b" has length 3, so the result depends on isValidEmail; clearing the
                // field gives length 0 and disables Send without calling isValidEmail.
                ReportProblemFragment.this.getPresenter().setSendEnabled((charSequence.length() > 0 ? 1 : 0) != 0 && AppUtils.isValidEmail(charSequence));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes the next view hierarchy look up its views afresh instead of
        // reusing views that were destroyed.
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            // On attach the presenter immediately disables Send, so the button stays off until the
            // email text changes to a valid address.
            reportProblemPresenter.attachView(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_report_problem, container, false);
    }

    @Override
    public void onStop() {
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            // detachView clears the presenter's pending subscriptions, so a send still in flight
            // cannot call back into this stopped fragment.
            reportProblemPresenter.detachView();
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void close() {
        androidx.fragment.app.FragmentManager supportFragmentManager = getFragmentManager();
        if (supportFragmentManager != null) {
            // Popping the back stack removes this screen; nothing happens when the fragment has no
            // FragmentManager.
            supportFragmentManager.popBackStack();
        }
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        showPromptText(message);
    }

    @Override
    public void showLoading(boolean visible) {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        // 0 and 8 are View.VISIBLE and View.GONE, so the progress bar and the Send button are
        // always shown alternately and Send cannot be tapped while a request runs.
        progressBar.setVisibility(visible ? 0 : 8);
        Button button = (Button) findCachedView(ViewIds.send);
        Intrinsics.checkExpressionValueIsNotNull(button, "send");
        button.setVisibility(visible ? 8 : 0);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        Button button = (Button) findCachedView(ViewIds.send);
        Intrinsics.checkExpressionValueIsNotNull(button, "send");
        button.setEnabled(enabled);
        Button button2;
        int backgroundRes;
        // Both branches look up the same button; only the background drawable differs, so it
        // matches the enabled state.
        if (enabled) {
            button2 = (Button) findCachedView(ViewIds.send);
            backgroundRes = R.drawable.profile_save_btn;
        } else {
            button2 = (Button) findCachedView(ViewIds.send);
            backgroundRes = R.drawable.profile_save_disable;
        }
        button2.setBackgroundResource(backgroundRes);
    }

    @Override
    public void showSuccess() {
        showToastRes(R.string.report_send);
    }

    public void clearViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the fragment has no root view (before onCreateView or after
     * onDestroyView). A null lookup is stored as well, but because get then returns null again,
     * that id is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws instead of returning null when injection has not happened, so callers never need a
     * null check.
     */
    public final ReportProblemPresenter getPresenter() {
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            return reportProblemPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
