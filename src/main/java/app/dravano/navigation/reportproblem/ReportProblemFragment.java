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

import k.t.c.i_2;

import app.util.AppUtils;

/**
 * Screen where the user sends feedback with the app log file attached. All logic goes through the
 * presenter, which is attached and detached around the view lifecycle.
 */
public final class ReportProblemFragment extends BaseFragment implements ReportProblemView {

    /**
     * Set by ReportProblemFragmentInjector; every access throws if injection has not happened.
     */
    public ReportProblemPresenter presenter;
    /**
     * Maps view id to View so repeated lookups skip findViewById; it must be cleared when the view
     * is destroyed.
     */
    private HashMap cachedViews;

    /**
     * Must run after the layout is inflated, because every lookup here goes through the root view.
     */
    private final void setupViews() {
        Context context = Z0();
        if (context == null) {
            i_2.a();
            throw null;
        }
        // The icon is only set when the drawable resolves; a missing drawable leaves the default
        // icon in place.
        Drawable drawable = d.h.h.a.c(context, R.drawable.ic_chevron_left_black_24dp);
        if (drawable != null) {
            Drawable tintedDrawable = androidx.core.graphics.drawable.a.i(drawable);
            Context themeContext = Z0();
            if (themeContext == null) {
                i_2.a();
                throw null;
            }
            // The tint is applied to the original drawable, not to the wrapped copy passed to the
            // toolbar.
            androidx.core.graphics.drawable.a.b(drawable, d.h.h.a.a(themeContext, R.color.colorAccent));
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
            i_2.a(toolbar, "toolbar");
            toolbar.setNavigationIcon(tintedDrawable);
        }
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReportProblemFragment.this.getPresenter().requestClose();
            }
        });
        TextInputLayout layout = (TextInputLayout) findCachedView(ViewIds.emailLayout);
        i_2.a(layout, "emailLayout");
        Context fontContext = Z0();
        if (fontContext == null) {
            i_2.a();
            throw null;
        }
        layout.setTypeface(d.h.h.d.f_2.a(fontContext, R.font.avenirnext_regular));
        ((Button) findCachedView(ViewIds.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The log file is read at the moment the user taps send, not when the screen
                // opens.
                File file = AppUtils.getLogFile(ReportProblemFragment.this.Z0());
                ReportProblemPresenter presenter = ReportProblemFragment.this.getPresenter();
                i_2.a(file, "file");
                EditText feedbackBox = (EditText) ReportProblemFragment.this.findCachedView(ViewIds.feedbackBox);
                i_2.a(feedbackBox, "feedbackBox");
                String feedback = feedbackBox.getText().toString();
                EditText emailBox = (EditText) ReportProblemFragment.this.findCachedView(ViewIds.email);
                i_2.a(emailBox, "email");
                presenter.sendReport(file, feedback, emailBox.getText().toString());
            }
        });
        ((EditText) findCachedView(ViewIds.email)).addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                CharSequence charSequence = String.valueOf(s);
                // Send is enabled only for a non-empty text that also passes the email check.
                // Feedback text is not checked.
                ReportProblemFragment.this.getPresenter().setSendEnabled((charSequence.length() > 0 ? 1 : 0) != 0 && AppUtils.isValidEmail(charSequence));
            }
        });
    }

    @Override
    public void G1() {
        super.G1();
        // Cached views belong to the destroyed view hierarchy and would go stale if kept.
        clearViewCache();
    }

    @Override
    public void K1() {
        super.K1();
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            // Attaching also disables send, so the button starts off even when the email field
            // already holds text.
            reportProblemPresenter.attachView(this);
        } else {
            i_2.c("presenter");
            throw null;
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.b(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_report_problem, container, false);
    }

    @Override
    public void L1() {
        // Detaching cancels in-flight requests before the superclass call, so no callback reaches
        // a stopped view.
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            reportProblemPresenter.detachView();
            super.L1();
            return;
        }
        i_2.c("presenter");
        throw null;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        i_2.b(view, "view");
        super.a(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void close() {
        // Pops the back stack. Nothing happens when there is no manager.
        androidx.fragment.app.i_2 supportFragmentManager = e1();
        if (supportFragmentManager != null) {
            supportFragmentManager.f();
        }
    }

    @Override
    public void showError(String message) {
        i_2.b(message, "message");
        showPromptText(message);
    }

    @Override
    public void showLoading(boolean visible) {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        i_2.a(progressBar, "progressBar");
        // 0 is VISIBLE and 8 is GONE. The progress bar and the send button are always shown in
        // opposite states.
        progressBar.setVisibility(visible ? 0 : 8);
        Button button = (Button) findCachedView(ViewIds.send);
        i_2.a(button, "send");
        button.setVisibility(visible ? 8 : 0);
    }

    /**
     * Swaps the background as well as the enabled flag, so the disabled look stays in step with
     * the state.
     */
    @Override
    public void setSendEnabled(boolean enabled) {
        Button button = (Button) findCachedView(ViewIds.send);
        i_2.a(button, "send");
        button.setEnabled(enabled);
        Button button2;
        int backgroundRes;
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
     * Returns null before the view exists or after it is gone. A missing id is cached as null and
     * looked up again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View rootView = s1();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }
        return view;
    }

    public final ReportProblemPresenter getPresenter() {
        ReportProblemPresenter reportProblemPresenter = this.presenter;
        if (reportProblemPresenter != null) {
            return reportProblemPresenter;
        }
        i_2.c("presenter");
        throw null;
    }
}
