/*
 * Shows one quiz question at a time and hands the user's pick or typed text to QuestionPresenter,
 * which drives every other change on screen. Widgets are bound once in onCreateView, and the
 * presenter is attached in onStart and detached in onStop, so its callbacks only arrive while the
 * fragment is started. showQuestion rebuilds the radio options and keeps the question in a field.
 * onSubmitClick and showAnswer match options against that field, so neither finds an option once
 * showNoGame has cleared it.
 */
package app.dravano.ma.ui.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.dravano.main.R;
import app.dravano.ma.base.BaseFragment;

import com.bumptech.glide.Glide;

import ma.dravano.model.GameAnswer;
import ma.dravano.model.GameQuestion;

/**
 * The quiz game's screen: the live question with its options (multiple choice) or a text field, and the
 * user's recorded answer. Attached to its presenter while started.
 */
public class QuestionFragment extends BaseFragment implements QuestionPresenter.QuestionView {
    /**
     * Set through QuestionFragment_MembersInjector; onStart uses it, so it must be set before the
     * fragment starts.
     */
    QuestionPresenter presenter;

    private TextView label, questionText, description, status;
    private ImageView image;
    private RadioGroup options;
    private EditText answerText;
    private Button submit;
    private ProgressBar progress;
    /**
     * The question on screen, or null after showNoGame; the submit lookup and showAnswer find
     * options in it.
     */
    private GameQuestion question;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        label = view.findViewById(R.id.questionLabel);
        questionText = view.findViewById(R.id.questionText);
        description = view.findViewById(R.id.questionDescription);
        status = view.findViewById(R.id.questionStatus);
        image = view.findViewById(R.id.questionImage);
        options = view.findViewById(R.id.questionOptions);
        answerText = view.findViewById(R.id.questionAnswer);
        submit = view.findViewById(R.id.questionSubmit);
        progress = view.findViewById(R.id.questionProgress);
        // Finishing the host activity also brings QuestionActivity's fade-out on close.
        view.findViewById(R.id.questionClose).setOnClickListener(v -> requireActivity().finish());
        submit.setOnClickListener(v -> onSubmitClick());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    private void onSubmitClick() {
        GameQuestion.Options chosen = null;
        if (question != null && question.getOptions() != null) {
            for (GameQuestion.Options option : question.getOptions()) {
                // With nothing checked the group reports -1, so chosen normally stays null and the
                // presenter reports a missing answer.
                if (option.getId() == options.getCheckedRadioButtonId()) chosen = option;
            }
        }
        // Both inputs go to the presenter, which reads only the one that fits the question type.
        presenter.submitAnswer(chosen, answerText.getText().toString());
    }

    @Override
    public void showQuestion(GameQuestion question) {
        this.question = question;
        label.setText(question.getLabel());
        questionText.setText(question.getQuestion());
        description.setText(question.getDescription());
        description.setVisibility(TextUtils.isEmpty(question.getDescription()) ? View.GONE : View.VISIBLE);
        status.setVisibility(View.GONE);
        // Old buttons and the old check are dropped before the new ones are built, so a pick from
        // the previous question can't carry over.
        options.removeAllViews();
        options.clearCheck();
        if (question.isMcq() && question.getOptions() != null) {
            // Each option's button takes the option's id, so the checked id names the option.
            for (GameQuestion.Options option : question.getOptions()) {
                RadioButton button = new RadioButton(getContext());
                button.setId(option.getId());
                button.setText(option.getOption());
                options.addView(button);
            }
        }
        options.setVisibility(question.isMcq() ? View.VISIBLE : View.GONE);
        answerText.setVisibility(question.isMcq() ? View.GONE : View.VISIBLE);
        answerText.setText(null);
        // A new question starts answerable until showAnswer says otherwise; this also shows the
        // submit button again after showNoGame hid it.
        setInputEnabled(true);
        if (TextUtils.isEmpty(question.getImageUrl())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(question.getImageUrl()).into(image);
        }
    }

    @Override
    public void showNoGame() {
        question = null;
        label.setText(null);
        questionText.setText(R.string.game_no_question);
        description.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        options.removeAllViews();
        options.setVisibility(View.GONE);
        answerText.setVisibility(View.GONE);
        // Submit stays hidden until the next showQuestion turns input back on.
        submit.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }

    @Override
    public void showAnswer(GameAnswer answer, boolean canChange) {
        // With no question on screen there are no options to match, so a late answer is dropped.
        if (question == null) return;
        if (question.isMcq()) {
            for (GameQuestion.Options option : question.getOptions()) {
                String picked = answer.getAnswer_option();
                // The stored option may be the option's id as text, which is what the presenter
                // sends, or the option's wording, so both are compared; for example, picked "7"
                // checks the option with id 7.
                if (String.valueOf(option.getId()).equals(picked) || option.getOption().equals(picked)) {
                    options.check(option.getId());
                }
            }
        } else {
            answerText.setText(answer.getAnswer_text());
        }
        // A locked answer hides submit and disables the text field and every radio button.
        setInputEnabled(canChange);
        status.setVisibility(View.VISIBLE);
        status.setText(canChange ? R.string.game_answer_can_change : R.string.game_answer_locked);
    }

    @Override
    public void showAnswerRecorded() {
        status.setVisibility(View.VISIBLE);
        status.setText(R.string.game_answer_recorded);
    }

    @Override
    public void showAnswerMissing() {
        status.setVisibility(View.VISIBLE);
        status.setText(R.string.game_answer_missing);
    }

    @Override
    public void setSending(boolean sending) {
        // Disabling submit while a request runs keeps a second tap from sending the answer twice.
        progress.setVisibility(sending ? View.VISIBLE : View.GONE);
        submit.setEnabled(!sending);
    }

    @Override
    public void showError(boolean locked) {
        status.setVisibility(View.VISIBLE);
        // A locked question shows the same text as a locked answer; any other failure shows the
        // generic failure text.
        status.setText(locked ? R.string.game_answer_locked : R.string.game_answer_failed);
    }

    /**
     * Submit is hidden, not disabled, because setSending controls its enabled state on its own.
     */
    private void setInputEnabled(boolean enabled) {
        submit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        answerText.setEnabled(enabled);
        for (int i = 0; i < options.getChildCount(); i++) options.getChildAt(i).setEnabled(enabled);
    }
}
