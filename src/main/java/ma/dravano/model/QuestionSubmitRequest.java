/*
 * Request body for answering one question, keyed by question_id. It carries an option and a
 * free-text answer, both null until their setters are called. The question_id accessors have a
 * $model_release suffix, so they are called by their full names.
 */
package ma.dravano.model;

public final class QuestionSubmitRequest {
    private String answer_option;
    private String answer_text;
    private int question_id;

    public QuestionSubmitRequest(int question_id) {
        this.question_id = question_id;
    }

    public final String getAnswer_option() {
        return this.answer_option;
    }

    public final String getAnswer_text() {
        return this.answer_text;
    }

    public final int getQuestion_id$model_release() {
        return this.question_id;
    }

    public final void setAnswer_option(String answer_option) {
        this.answer_option = answer_option;
    }

    public final void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public final void setQuestion_id$model_release(int question_id) {
        this.question_id = question_id;
    }
}
