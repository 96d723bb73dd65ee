/*
 * The MIDlet opens on the loading screen with the background tone playing. The left soft key is
 * ignored until the bar is full, with its counter at 16, and then it opens the menu.
 */
import static org.junit.Assert.assertEquals;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class StartTest {

	@Test
	public void opensOnTheLoadingScreenAndLeavesItForTheMenuOnceTheBarIsFull() throws Exception {
		Phone.start();
		assertEquals(500, GameCanvas.gameState);
		Phone.frames(1);
		assertEquals(Sound.SOUND_PLAYING, SoundPlayer.bgSound.getState());
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("the bar is not full yet", 500, GameCanvas.gameState);
		Phone.until("the loading bar", () -> Phone.game.StartActive == 1);
		assertEquals(16, Phone.game.ldctr);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(1, GameCanvas.gameState);
	}
}
