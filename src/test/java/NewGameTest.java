/*
 * Starts a match by hand: the skill level screen, one down for level 2, a name field of at most 10
 * characters, then Save. This shows the game canvas in the match state 4 until the bell rings,
 * with the typed name set as the player's name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class NewGameTest {

	@Test
	public void skillLevelThenNameThenTheMatchOpensWithTheBell() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(99, GameCanvas.gameState);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(2, GameCanvas.level);
		Phone.until("the name form", () -> Phone.current() instanceof Form);
		assertEquals(10, Knockout.highScoreName_TF.getMaxSize());
		Knockout.highScoreName_TF.setString("Ann");
		Phone.command("Save");
		assertEquals(4, GameCanvas.gameState);
		assertSame(Phone.game, Phone.current());
		Phone.until("the bell", () -> Phone.game.bellring);
		assertEquals("the name shown against Mad Max", "Ann", GameCanvas.playerName);
		assertTrue(Phone.game.start);
	}
}
