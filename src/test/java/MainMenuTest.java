/*
 * Moves through the main menu: up from the first item wraps to Exit, whose No keeps the game; key
 * 8 wraps down and key 2 moves up; the left soft key opens the selected item; and key 1 jumps to
 * the skill level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MainMenuTest {

	@Test
	public void movesWrapsScrollsAndOpensTheSelectedItem() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.UP);
		assertEquals("Exit is the last of the list", 3, Phone.game.scroll);
		Phone.press(Phone.LEFT_SOFT);
		assertNotSame(Phone.game, Phone.current());
		Phone.command("No");
		assertSame(Phone.game, Phone.current());
		Phone.press(Phone.KEY_8);
		assertEquals("wrapped to New game", 0, Phone.game.scroll);
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.KEY_2);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("Help", 3, GameCanvas.gameState);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, GameCanvas.gameState);
		// Back from Help, the menu still has Help selected, so one down reaches the item below it.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("Game controls, the item below Help", 2, GameCanvas.gameState);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.KEY_1);
		assertEquals("skill level", 99, GameCanvas.gameState);
	}
}
