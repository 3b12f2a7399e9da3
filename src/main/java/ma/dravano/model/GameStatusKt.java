/*
 * Question type codes, the same values GameQuestion's isTextQuestion and isMcq compare against.
 */
package ma.dravano.model;

public final class GameStatusKt {
	public static final int TYPE_MCQ = 2;
	public static final int TYPE_TEXT = 1;
}
