/*
 * Key 0 during a match turns sound off, and the stored setting reads back as off. The shock tone
 * then stays silent on the rope, and after key 0 turns sound on again it plays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class SoundTest {

	@Test
	public void keyZeroTurnsSoundOffAndOnAndTonesPlayOnlyWhileItIsOn() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		GameCanvas game = Phone.game;
		Phone.press(Phone.KEY_0);
		assertFalse(game.soundon);
		// What a restart reads back.
		game.soundon = true;
		game.getSettings();
		assertFalse(game.soundon);

		Phone.display().keyPressed(Phone.DOWN);
		Phone.until("the rope", () -> game.shock == 2);
		assertNotEquals(Sound.SOUND_PLAYING, SoundPlayer.shockSound.getState());
		Phone.display().keyReleased(Phone.DOWN);
		Phone.press(Phone.KEY_0);
		Phone.display().keyPressed(Phone.DOWN);
		Phone.until("the rope", () -> game.shock > 0);
		// One frame gives the tone time to start after the rope is reached.
		Phone.frames(1);
		assertEquals(Sound.SOUND_PLAYING, SoundPlayer.shockSound.getState());
	}
}
