/*
 * Stores a best time directly, then in Settings turns two options off, checks that the stored
 * settings read back as off, and resets the best times to their defaults.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SettingsTest {

	@Test
	public void togglesAreKeptAndResetBringsBackTheDefaultBestTimes() throws Exception {
		Phone.startToMainMenu();
		GameCanvas game = Phone.game;
		// A stored best time would take a won match.
		GameCanvas.level = 3;
		GameCanvas.playerName = "Ann";
		GameCanvas.score = 6500;
		// saveRecords takes the static level, name and score, and level 3 is read back at index 2.
		GameCanvas.saveRecords();
		game.records.getRecords();
		assertEquals("Ann", game.rnames[2]);
		Phone.press(Phone.DOWN, 4);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(100, GameCanvas.gameState);
		// The first item and the one below it are the two toggles.
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		// What a restart reads back.
		game.vibrate = true;
		game.soundon = true;
		game.getSettings();
		assertFalse(game.vibrate);
		assertFalse(game.soundon);

		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("best times", -2, GameCanvas.gameState);
		assertEquals("***", game.rnames[2]);
		assertEquals(60000, game.rscores[2]);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("Menu", 1, GameCanvas.gameState);
	}
}
