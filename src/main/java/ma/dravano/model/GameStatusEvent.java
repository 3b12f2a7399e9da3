/*
 * Immutable pair of a game status flag and the question it concerns, both fixed at construction.
 */
package ma.dravano.model;

public final class GameStatusEvent {
	private final GameQuestion gameQuestion;
	private final boolean gameStatus;

	public GameStatusEvent(boolean gameStatus, GameQuestion gameQuestion) {
		this.gameStatus = gameStatus;
		this.gameQuestion = gameQuestion;
	}

	public final GameQuestion getGameQuestion() {
		return gameQuestion;
	}

	public final boolean getGameStatus() {
		return gameStatus;
	}
}
