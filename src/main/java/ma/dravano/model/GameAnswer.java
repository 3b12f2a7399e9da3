/*
 * Holds one user's answer to a game question, given either as free text or as a chosen option,
 * with ids linking it to the user and the question.
 */
package ma.dravano.model;

public final class GameAnswer {
	private int id;
	private int user_id;
	private int question_id;
	private String answer_text;
	private String answer_option;

	public final String getAnswer_option() {
		return answer_option;
	}

	public final String getAnswer_text() {
		return answer_text;
	}

	/**
	 * True when either the text or the option is non-empty; for example, null text with option "B"
	 * gives true, and both null or empty gives false.
	 */
	public final boolean getHasAnswer() {
		if (answer_text == null || answer_text.length() == 0) {
			if (answer_option == null || answer_option.length() == 0) {
				return false;
			}
			return true;
		}
		return true;
	}

	public final int getId() {
		return id;
	}

	public final int getQuestion_id() {
		return question_id;
	}

	public final int getUser_id() {
		return user_id;
	}

	public final void setAnswer_option(String answer_option) {
		this.answer_option = answer_option;
	}

	public final void setAnswer_text(String answer_text) {
		this.answer_text = answer_text;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public final void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
