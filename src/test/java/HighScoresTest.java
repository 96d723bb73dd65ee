/*
 * Opens the best times, three items down: three default entries of 10:00, the hall tone,
 * scrolling, and two ways back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class HighScoresTest {

	@Test
	public void showsEachLevelsDefaultsScrollsAndGoesBack() throws Exception {
		Phone.startToMainMenu();
		Phone.press(Phone.DOWN, 3);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(-2, GameCanvas.gameState);
		Phone.frames(1);
		assertArrayEquals(new String[] {"***", "***", "***"}, Phone.game.rnames);
		assertArrayEquals(new int[] {60000, 60000, 60000}, Phone.game.rscores);
		assertEquals(Sound.SOUND_PLAYING, SoundPlayer.hallSound.getState());
		Phone.press(Phone.DOWN, 12);
		assertEquals(11, Phone.game.scroll);
		Phone.press(Phone.KEY_5);
		assertEquals(1, GameCanvas.gameState);
		// Key 5 has already returned to the menu; the left soft key opens the screen again, and
		// the right soft key leaves it as well.
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(1, GameCanvas.gameState);
	}
}
