/*
 * Opens About, five items down the fresh menu, checks its first text line and that eight downs
 * scroll to 7, then leaves with the right soft key.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest {

	@Test
	public void showsAboutTxtScrollsAndGoesBack() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.DOWN, 5);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(61, GameCanvas.gameState);
		assertEquals("Knockout", Phone.game.abtTextarr[0]);
		Phone.press(Phone.DOWN, 8);
		assertEquals(7, Phone.game.scroll);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, GameCanvas.gameState);
	}
}
