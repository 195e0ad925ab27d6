/*
 * Checks how the SDK manager turns the data-service stub's JSON answers, and the phone's
 * subscriber id, into reports under the megjb tag; no idling is needed, as the stub answers on the
 * caller's thread.
 */
package com.dratara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class DataServiceTest extends GameTest {

	@Test
	public void drawsALottery() {
		SdkManager.SendLottery();
		// The report reads "GetLotteryResult <result> <level>"; the stub draws the level at
		// random, so only its range and that result is 1 exactly when level is above 0 can be
		// checked.
		String[] answer = reported().split(" ");
		int level = Integer.parseInt(answer[2]);
		assertEquals("GetLotteryResult", answer[0]);
		assertTrue(level >= 0 && level <= 3);
		assertEquals(level > 0 ? "1" : "0", answer[1]);
	}

	@Test
	public void sendsContactInfo() {
		SdkManager.SendInfo("13800138000");
		assertEquals("GetInfoResult 1", reported());
		// An empty number fails the stub's 11-digit check, so the result is 0.
		SdkManager.SendInfo("");
		assertEquals("GetInfoResult 0", reported());
	}

	@Test
	public void redeemsACode() {
		SdkManager.SendRedeemCode("VIP666");
		// VIP666 is second in the stub's code list, giving id 2; an unknown code gives indexOf's
		// -1 plus 1, that is 0.
		assertEquals("GetRedeemResult 2", reported());
		SdkManager.SendRedeemCode("NOSUCHCODE");
		assertEquals("GetRedeemResult 0", reported());
	}

	@Test
	public void tellsTheOperatorByImsi() {
		ShadowTelephonyManager telephony = shadowOf(
				(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		assertEquals(0, SdkManager.getOperator());
		// With no subscriber id set the operator is 0; these three ids are expected to give 0, 1
		// and 2 in turn.
		String[] imsis = { "460070123456789", "460060123456789", "460110123456789" };
		for (int operator = 0; operator < imsis.length; operator++) {
			telephony.setSubscriberId(imsis[operator]);
			assertEquals(operator, SdkManager.getOperator());
		}
	}
}
