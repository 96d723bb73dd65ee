/*
 * Opens Help, one item down, checks its first text line, scrolls down and then back up one step,
 * and leaves with the right soft key.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {

	@Test
	public void showsHelpTxtScrollsAndGoesBack() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(3, GameCanvas.gameState);
		assertEquals("Bring Mad Max's", Phone.game.helpTextarr[0]);
		Phone.press(Phone.DOWN, 28);
		assertEquals(27, Phone.game.scroll);
		Phone.press(Phone.UP);
		assertEquals(26, Phone.game.scroll);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, GameCanvas.gameState);
	}
}
