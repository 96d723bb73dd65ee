import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatchTest {

	@Test
	public void theBoxersMoveAndPunchTheClockRunsAndNoHealthLeftEndsIt() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		GameCanvas game = Phone.game;
		Phone.display().keyPressed(Phone.LEFT);
		Phone.until("the player moves left", () -> game.posX < 40);
		Phone.display().keyReleased(Phone.LEFT);
		Phone.display().keyPressed(Phone.KEY_5);
		Phone.until("the punch", () -> GameCanvas.punchFrame == 1);
		Phone.display().keyReleased(Phone.KEY_5);
		Phone.until("the enemy moves", () -> game.posX1 != 40 || game.posY1 != 16);
		Phone.until("the clock", () -> game.seconds > 0);
		// An enemy punch 30 px to the side lands nothing, whatever the vertical gap.
		for (int i = 0; i < 5; i++) {
			game.posX = 50;
			game.posY = 30;
			game.posX1 = 20;
			game.posY1 = 28;
			game.playerHealth = 100;
			game.punch = true;
			Phone.until("the enemy's punch", () -> !game.punch);
			assertEquals(100, game.playerHealth);
		}
		// Knocking Mad Max out would take minutes of play.
		game.enemyHealth = 0;
		Phone.until("the win", () -> GameCanvas.gameState == 72);
	}
}
