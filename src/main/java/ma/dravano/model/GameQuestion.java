/*
 * Holds one game question: its text, description, image, start and end times, answer options, an
 * active flag, whether answers may be changed, and a numeric type that decides how it is answered.
 * Equality rests only on id, so two copies with different text or options still compare equal.
 */
package ma.dravano.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameQuestion {
	private boolean allowUpdate;
	private String description;
	private long ends;
	private int id;
	private String imageUrl;
	private boolean isActive;
	private String label;
	private List<Options> options;
	private String question;
	private long starts;
	private int type;

	/**
	 * Null or any other class is never equal; between GameQuestions only the id is compared, so
	 * two questions with id 7 match whatever else differs.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && Intrinsics.areEqual(GameQuestion.class, o.getClass())) {
			return id != ((GameQuestion)o).id ? false : true;
		} else {
			return false;
		}
	}

	public final boolean getAllowUpdate() {
		return allowUpdate;
	}

	public final String getDescription() {
		return description;
	}

	public final long getEnds() {
		return ends;
	}

	public final int getId() {
		return id;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getLabel() {
		return label;
	}

	public final List<Options> getOptions() {
		return options;
	}

	public final String getQuestion() {
		return question;
	}

	public final long getStarts() {
		return starts;
	}

	public final int getType() {
		return type;
	}

	public final boolean isActive() {
		return isActive;
	}

	/**
	 * Type 2 marks a multiple-choice question, the same value as GameStatusKt.TYPE_MCQ.
	 */
	public final boolean isMcq() {
		boolean mcq;
		if (type == 2) {
			mcq = true;
		} else {
			mcq = false;
		}

		return mcq;
	}

	/**
	 * Type 1 marks a free-text question, matching GameStatusKt.TYPE_TEXT; any type other than 1 or
	 * 2 makes both this and isMcq false.
	 */
	public final boolean isTextQuestion() {
		boolean textQuestion;
		if (type == 1) {
			textQuestion = true;
		} else {
			textQuestion = false;
		}

		return textQuestion;
	}

	public final void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public final void setAllowUpdate(boolean allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setEnds(long ends) {
		this.ends = ends;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setOptions(List<Options> options) {
		this.options = options;
	}

	public final void setQuestion(String question) {
		this.question = question;
	}

	public final void setStarts(long starts) {
		this.starts = starts;
	}

	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * One selectable answer, carrying its own id and the id of the question it belongs to.
	 */
	public static final class Options {
		private int id;
		private String option;
		private int question_id;

		public final int getId() {
			return id;
		}

		public final String getOption() {
			return option;
		}

		public final int getQuestion_id() {
			return question_id;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setOption(String option) {
			this.option = option;
		}

		public final void setQuestion_id(int question_id) {
			this.question_id = question_id;
		}
	}
}
