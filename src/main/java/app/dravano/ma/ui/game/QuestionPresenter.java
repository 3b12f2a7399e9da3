/*
 * Tracks the one live quiz question and the user's answer to it. attachView replays the socket's
 * last game status so the screen fills at once, and later statuses arrive through the event bus on
 * the main thread. Each new active question resets the view and fetches the saved answer;
 * submitAnswer checks the input for the question type and posts it. The question field acts as a
 * token: replies are shown only while it still holds the question they were made for, and
 * detachView clears it along with every pending request.
 */
package app.dravano.ma.ui.game;

import app.dravano.ma.data.socket.SocketConnection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ma.dravano.model.GameAnswer;
import ma.dravano.model.GameQuestion;
import ma.dravano.model.GameStatusEvent;
import ma.dravano.model.QuestionSubmitRequest;
import ma.dravano.rest.LuxeServices;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The quiz game: shows the question the socket's game_status carries, the user's earlier answer to it
 * (game/api/v3/getGameAnswer) and sends a new answer (game/api/v3/recordGameAnswers).
 */
public class QuestionPresenter {
    private final SocketConnection socketConnection;
    private final LuxeServices luxeServices;
    private final EventBus eventBus;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private QuestionView view;
    private GameQuestion question;

    public QuestionPresenter(SocketConnection socketConnection, LuxeServices luxeServices, EventBus eventBus) {
        this.socketConnection = socketConnection;
        this.luxeServices = luxeServices;
        this.eventBus = eventBus;
    }

    public void attachView(QuestionView view) {
        this.view = view;
        // A request disposed by an earlier detach never reset the progress, so it is reset here.
        view.setSending(false);
        eventBus.register(this);
        // The last status may be null, and onGameStatusEvent treats a null event as no game.
        onGameStatusEvent(socketConnection.getLastGameStatus());
    }

    public void detachView() {
        eventBus.unregister(this);
        disposables.clear();
        // Clearing the question makes the next attach show the current question again instead of
        // skipping it as unchanged.
        question = null;
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStatusEvent(GameStatusEvent event) {
        if (view == null) return;
        // A status whose game flag is false counts the same as having no question.
        GameQuestion next = event != null && event.getGameStatus() ? event.getGameQuestion() : null;
        if (next == null || !next.isActive()) {
            question = null;
            view.showNoGame();
            return;
        }
        // The same question sent again keeps what the user has picked or typed.
        if (next.equals(question)) return;
        question = next;
        view.showQuestion(next);
        disposables.add(luxeServices.getGameAnswer(next.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // The reference check drops a slow reply for an earlier question, which would
                    // otherwise fill in the screen of the new one.
                    if (view != null && next == question && answer.getHasAnswer() && answer.getQuestion_id() == next.getId()) {
                        view.showAnswer(answer, next.getAllowUpdate());
                    }
                }, e -> timber.log.Timber.e(e)));
    }

    /** For a multiple-choice question option is the chosen option; for a text question text is the answer. */
    public void submitAnswer(GameQuestion.Options option, String text) {
        // The question is captured so the reply can be checked against whatever question is on
        // screen by then.
        GameQuestion current = question;
        if (current == null || view == null) return;
        QuestionSubmitRequest request = new QuestionSubmitRequest(current.getId());
        if (current.isMcq()) {
            if (option == null) {
                view.showAnswerMissing();
                return;
            }
            request.setAnswer_option(String.valueOf(option.getId()));
        } else {
            // Blank text such as "   " counts as missing; otherwise the text is sent trimmed.
            if (text == null || text.trim().isEmpty()) {
                view.showAnswerMissing();
                return;
            }
            request.setAnswer_text(text.trim());
        }
        view.setSending(true);
        disposables.add(luxeServices.recordGameAnswers(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (view != null) {
                        view.setSending(false);
                        // Progress is always reset, but the stored answer is shown only if the
                        // same question is still up.
                        if (current == question) {
                            view.showAnswer(answer, current.getAllowUpdate());
                            view.showAnswerRecorded();
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.setSending(false);
                        // An HTTP 409 reply is shown as a locked answer, and any other failure as
                        // a generic error.
                        view.showError(e instanceof retrofit2.HttpException && ((retrofit2.HttpException) e).code() == 409);
                    }
                }));
    }

    public interface QuestionView {
        void showQuestion(GameQuestion question);

        void showNoGame();

        /** The user's answer as the server holds it; canChange tells whether another answer is taken. */
        void showAnswer(GameAnswer answer, boolean canChange);

        void showAnswerRecorded();

        void showAnswerMissing();

        void setSending(boolean sending);

        /** locked: the question takes no change of answer. */
        void showError(boolean locked);
    }
}
