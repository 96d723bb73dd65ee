/*
 * A dismissed loss returns to the menu; a win opens the best times, storing the winner under
 * Beginner.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AfterMatchTest {

	@Test
	public void aLossGoesToTheMenuAndABestWinIsStoredAndShown() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		// A knockout would take minutes of play.
		Phone.game.playerHealth = 0;
		Phone.until("the loss", () -> GameCanvas.gameState == 71);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(1, GameCanvas.gameState);

		Phone.newMatch(0, "Bob");
		Phone.win(2, 30);
		assertEquals("best times", -2, GameCanvas.gameState);
		assertEquals("Bob", Phone.game.rnames[0]);
		// The time 2:30 is 150 s, held as 15000, which is hundredths of a second.
		assertEquals(15000, Phone.game.rscores[0]);
	}
}
