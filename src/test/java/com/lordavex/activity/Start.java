/*
 * Runs the app's start under Robolectric. It launches from the guest state with the guide already
 * seen, settles for up to 60000 milliseconds and prints the screen text.
 */
package com.lordavex.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric is its host here. Starts the server stand-in, launches LogoPage
 * as the launcher does on a device that has seen the first-run guide, lets the app settle and
 * prints the screen in front.
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		AppHost host = AppHost.start().seenGuide();
		try {
			host.launch();
			host.settle(60000);
			System.out.println(host.screenText());
		} finally {
			// The finally block stops the server even when the launch or settle throws.
			AppHost.stopServer();
		}
	}
}
