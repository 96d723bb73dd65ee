import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RopesTest {

	@Test
	public void fourFramesOnTheRopesCostFiveHealth() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		GameCanvas game = Phone.game;
		// On the bottom rope no power-up is caught and Mad Max lands no punch.
		Phone.display().keyPressed(Phone.DOWN);
		Phone.until("the rope", () -> game.shock == 1);
		int health = game.playerHealth;
		Phone.until("three frames on the rope", () -> game.shock == 3);
		assertEquals(health, game.playerHealth);
		Phone.until("the fourth", () -> game.shock != 3);
		assertEquals(health - 5, game.playerHealth);
	}
}
