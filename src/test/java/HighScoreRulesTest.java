/*
 * Two wins at the second skill level: one after a pause and slower than 10:00 leaves the best
 * times untouched, while one at exactly 10:00 replaces the default at that level only.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreRulesTest {

	@Test
	public void aWinIsStoredUnderItsLevelAloneWithTheTypedNameWhenNotSlower() throws Exception {
		Phone.startToMainMenu();
		GameCanvas game = Phone.game;
		// Paused once and slower than the default best of 10:00: the main menu, whose screens
		// return to it.
		Phone.newMatch(1, "Bob");
		Phone.press(Phone.POUND);
		Phone.press(Phone.KEY_1);
		Phone.win(10, 1);
		assertEquals(1, GameCanvas.gameState);
		assertEquals("***", game.rnames[1]);
		Phone.press(Phone.DOWN, 4);
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(1, GameCanvas.gameState);

		// newMatch counts downs from the first item, so the four downs taken earlier are undone
		// first.
		Phone.press(Phone.UP, 4);
		Phone.newMatch(1, "Cy");
		Phone.win(10, 0);
		assertEquals("best times", -2, GameCanvas.gameState);
		assertArrayEquals(new String[] {"***", "Cy", "***"}, game.rnames);
	}
}
