/*
 * Shows the code form for the email entered in the first step and hands the typed code to
 * EmailVerificationPresenter. The email and token live in the arguments set by newInstance, where
 * EmailVerificationModule reads them for injection. The presenter is attached from onStart to
 * onStop, and on success the activity finishes with RESULT_OK.
 */
package app.dravano.ma.ui.emailverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

/** The second step of the email login: the user types the code the server sent. */
public final class EmailVerificationFragment extends BaseFragment implements EmailVerificationPresenter.View {
    /**
     * Argument keys shared with EmailVerificationModule; renaming either side breaks the lookup.
     */
    static final String ARG_EMAIL = "email";
    static final String ARG_EMAIL_TOKEN = "email_token";

    public EmailVerificationPresenter presenter;
    private EditText code;

    /**
     * Use this rather than the constructor, since injection needs both arguments.
     */
    public static EmailVerificationFragment newInstance(String email, String emailToken) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_EMAIL_TOKEN, emailToken);
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        code = view.findViewById(R.id.confirmation_code);
        // Raw text is passed; the presenter ignores a blank code and trims the rest.
        view.findViewById(R.id.verify).setOnClickListener(v -> presenter.verify(code.getText().toString()));
        // A new code means a new email token: back to the email step.
        view.findViewById(R.id.resend_code).setOnClickListener(v -> requireFragmentManager().popBackStack());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching makes the presenter fill in the email text and hide the progress.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showEmail(String email) {
        ((TextView) getView().findViewById(R.id.sign_in_email_sent_text)).setText(getString(R.string.email_code_sent, email));
    }

    @Override
    public void showProgress(boolean visible) {
        getView().findViewById(R.id.progress_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Keeps the verify button off while a login runs.
        getView().findViewById(R.id.verify).setEnabled(!visible);
    }

    @Override
    public void showError(String message) {
        // Login errors show on the code field.
        code.setError(message);
    }

    @Override
    public void onVerified() {
        // Finishing the activity closes both steps at once.
        requireActivity().setResult(android.app.Activity.RESULT_OK);
        requireActivity().finish();
    }
}
