/*
 * Shows the email form and hands the typed text to EmailDialogPresenter, which answers through the
 * View methods here. The presenter is attached only from onStart to onStop. On success the host
 * activity is told to move on to the code step.
 */
package app.dravano.ma.ui.emailverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

/** The first step of the email login: the user types the email the code goes to. */
public final class EmailDialogFragment extends BaseFragment implements EmailDialogPresenter.View {
    public EmailDialogPresenter presenter;
    private EditText emailEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_dialog, container, false);
        emailEditText = view.findViewById(R.id.emailEditText);
        // Raw text is passed; trimming and format checking happen in the presenter.
        view.findViewById(R.id.send_code).setOnClickListener(v -> presenter.sendCode(emailEditText.getText().toString()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // Detaching clears the presenter's pending request, so no callback reaches a stopped
        // fragment.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showProgress(boolean visible) {
        getView().findViewById(R.id.progress_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Disabling the send button while a request runs keeps a second request from being
        // started.
        getView().findViewById(R.id.send_code).setEnabled(!visible);
    }

    @Override
    public void showInvalidEmail() {
        emailEditText.setError(getString(R.string.error_msg_enter_valid_email));
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * The cast requires the host to be EmailVerificationActivity, which swaps in the code step.
     */
    @Override
    public void onCodeSent(String email, String emailToken) {
        ((EmailVerificationActivity) requireActivity()).showCodeEntry(email, emailToken);
    }
}
