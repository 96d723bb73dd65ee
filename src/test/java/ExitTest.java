/*
 * From a match paused with the pound key, the item above the first opens a confirmation: No brings
 * back the paused canvas, and Yes ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void noReturnsToTheGameAndYesEndsTheMidlet() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		Phone.press(Phone.POUND);
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertNotSame(Phone.game, Phone.current());
		Phone.command("No");
		assertSame(Phone.game, Phone.current());
		assertEquals(6, GameCanvas.gameState);
		Phone.press(Phone.LEFT_SOFT);
		Phone.command("Yes");
		// The MIDlet has ended once MicroEmulator no longer reports it as current.
		Phone.until("the end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
