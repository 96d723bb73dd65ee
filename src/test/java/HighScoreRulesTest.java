import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreRulesTest {

	@Test
	public void aWinIsStoredUnderItsLevelAloneWithTheTypedNameWhenNotSlower() throws Exception {
		Phone.startToMainMenu();
		GameCanvas game = Phone.game;
		Phone.newMatch(1, "Ann");
		win(1, 5);
		assertEquals(-2, GameCanvas.gameState);
		assertArrayEquals(new String[] {"***", "Ann", "***"}, game.rnames);
		assertArrayEquals(new int[] {60000, 6500, 60000}, game.rscores);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.UP, 3);

		// Paused once and slower: the main menu, and its screens return to it.
		Phone.newMatch(1, "Bob");
		Phone.press(Phone.POUND);
		Phone.press(Phone.KEY_1);
		win(1, 10);
		assertEquals(1, GameCanvas.gameState);
		assertEquals("Ann", game.rnames[1]);
		Phone.press(Phone.DOWN, 4);
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(1, GameCanvas.gameState);

		Phone.press(Phone.UP, 4);
		Phone.newMatch(1, "Cy");
		win(1, 5);
		assertEquals(-2, GameCanvas.gameState);
		assertEquals("Cy", game.rnames[1]);
	}

	/** The knockout and the time would take minutes of play, so they are set. */
	private static void win(int min, int sec) throws Exception {
		Phone.game.h2 = 0;
		Phone.until("the win", () -> GameCanvas.gameState == 72);
		Phone.game.min = min;
		Phone.game.tin = sec;
		Phone.press(Phone.LEFT_SOFT);
	}
}
