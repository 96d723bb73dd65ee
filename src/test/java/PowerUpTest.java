import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PowerUpTest {

	@Test
	public void aPowerUpGivesTenHealthCappedAtAHundred() throws Exception {
		Phone.startToMainMenu();
		Phone.newMatch(0, "Ann");
		GameCanvas game = Phone.game;
		// On the bottom rope Mad Max lands no punch, and the power-up spares the player the rope.
		Phone.display().keyPressed(Phone.DOWN);
		catchPowerUpWith(50);
		assertEquals(60, game.playerHealth);
		Phone.until("the power-up ends", () -> !game.poweron);
		catchPowerUpWith(95);
		assertEquals(100, game.playerHealth);
	}

	/**
	 * A power-up that lands under the player could take minutes to come: this health and the
	 * power-up are put in place.
	 */
	private static void catchPowerUpWith(int health) throws Exception {
		GameCanvas game = Phone.game;
		Phone.until("the rope", () -> game.shock == 1);
		game.playerHealth = health;
		game.powerUpFrames = 1;
		game.powerUpX = game.posX + 30;
		game.powerUpY = game.posY + 20;
		game.powerUpRoll = 1;
		Phone.until("the power-up", () -> game.poweron);
	}
}
