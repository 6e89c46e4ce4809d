/*
 * Launches AppActivity and checks that G.ShowToast, once the main looper runs, shows the given
 * text as the latest toast.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.dalrilio.assist.G;
import com.dalrilio.assist.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends GameTestBase {
	@Test
	public void startsAndHandsTheGamesMessagesToG() {
		launch();
		G.ShowToast("Hello from the game");
		idle();
		assertEquals("Hello from the game", ShadowToast.getTextOfLatestToast());
	}
}
