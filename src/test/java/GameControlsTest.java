/*
 * Opens Game controls, two items down, then checks that key 8 scrolls the key table and key 5
 * returns to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameControlsTest {

	@Test
	public void showsTheKeyTableScrollsAndGoesBack() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(2, GameCanvas.gameState);
		Phone.press(Phone.KEY_8, 6);
		assertEquals(5, Phone.game.scroll);
		Phone.press(Phone.KEY_5);
		assertEquals(1, GameCanvas.gameState);
	}
}
