/*
 * Pauses a match in two ways, by covering the canvas with another screen and by the pound key.
 * Help opened from the pause menu returns to it, and key 1 resumes the match.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {

	@Test
	public void hidingTheRightSoftKeyAndPoundPauseAndItsScreensReturnToIt() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		Phone.display().setCurrent(new Form("A call"));
		Phone.until("the pause", () -> GameCanvas.gameState == 6);
		Phone.display().setCurrent(Phone.game);
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("Help", 3, GameCanvas.gameState);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(6, GameCanvas.gameState);
		Phone.press(Phone.KEY_1);
		assertEquals(4, GameCanvas.gameState);

		// During the match the right soft key also pauses.
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(6, GameCanvas.gameState);
		Phone.press(Phone.KEY_1);
		assertEquals(4, GameCanvas.gameState);
		Phone.press(Phone.POUND);
		assertEquals(6, GameCanvas.gameState);
	}
}
