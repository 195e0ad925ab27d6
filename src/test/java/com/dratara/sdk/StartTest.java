/*
 * Checks the start-up wiring: the application class, the launcher activity, the SDK manager's
 * context and handler, its exit report, and two settings read at start.
 */
package com.dratara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynelio.drataraRY.cmgame.CmgameApplication;
import com.cynelio.drataraRY.cmgame.dratara;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTest {

	@Test
	public void startsWithItsNativeLibraryAndReadsItsSettings() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertEquals(dratara.class.getName(), launch.getComponent().getClassName());
		// onCreate must hand the SDK manager this very activity instance.
		assertSame(activity, SdkManager.context);
		assertTrue(SdkManager.handler instanceof SdkManager.PayHandler);
		SdkManager.ExitApp();
		assertEquals("ExitApp", reported());
		assertEquals(1, SdkManager.getTanchuang());
		assertEquals(2, SdkManager.getSmsUIType());
	}
}
