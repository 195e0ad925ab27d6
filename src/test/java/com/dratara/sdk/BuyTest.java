/*
 * Drives billing-SDK purchases, SMS purchases and the quit prompt, checking each outcome by the
 * toast shown and the last megjb report. The stub's payResult steers SDK purchases, the result
 * code sent through the SMS's sent intent steers SMS purchases, and dialogs are answered by
 * clicking their buttons.
 */
package com.dratara.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends GameTest {

	/**
	 * Clicks a button on the newest dialog, then drains the main looper so the click's effects
	 * have happened before any assert.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void buysThroughTheBillingSdk() {
		// With the stub's default payResult of 2 the purchase fails; for setSMS(3) the toast names
		// item 004, so the expected index is one above the argument.
		SdkManager.setSMS(3);
		idle();
		assertEquals("购买道具：[004] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("GetFailure", reported());
		try {
			GameInterface.payResult = 1;
			SdkManager.setSMS(4);
			idle();
			assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
			assertEquals("GetBuy", reported());
			GameInterface.payResult = 0;
			SdkManager.setSMS(5);
			idle();
			assertEquals("购买道具：[006] 取消！", ShadowToast.getTextOfLatestToast());
			assertEquals("GetFailure", reported());
		} finally {
			// Restores the stub default so later tests again see a failing payment.
			GameInterface.payResult = 2;
		}
	}

	/** Buys item 2 by SMS up to the sent result, and gives that result. */
	private static void sendSms(int resultCode) throws Exception {
		SdkManager.chargeSMSId = 2;
		SdkManager.dxadmBuy();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("超级爱心礼包", shadowOf(ask).getTitle());
		assertTrue(((TextView) shadowOf(ask).getView()).getText().toString().contains("信息费20元"));
		// In this confirmation dialog the negative button sends the SMS; the positive one cancels,
		// as the end of buysBySms shows.
		click(DialogInterface.BUTTON_NEGATIVE);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("11802115200", sms.getDestinationAddress());
		assertEquals("30000915167603", sms.getText());
		// Fires the sent intent as the radio would after sending, carrying the given result code.
		sms.getSentIntent().send(resultCode);
		idle();
	}

	@Test
	public void buysBySms() throws Exception {
		sendSms(Activity.RESULT_OK);
		assertEquals("GetBuy", reported());
		assertEquals("购买:\"超级爱心礼包\"成功!", ShadowToast.getTextOfLatestToast());

		sendSms(SmsManager.RESULT_ERROR_NO_SERVICE);
		assertEquals("短信发送失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("GetFailure", reported());
		assertEquals("购买超级爱心礼包失败！", ShadowToast.getTextOfLatestToast());

		// Clears the log so the next GetFailure can only come from this cancel, not from the
		// failed send above.
		ShadowLog.reset();
		SdkManager.dxadmBuy();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("GetFailure", reported());
		assertEquals("取消购买:[超级爱心礼包]！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quits() {
		SdkManager.QuitGame();
		idle();
		// Negative dismisses the exit prompt and reports nothing; positive confirms and reports
		// ExitApp.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNull(reported());
		SdkManager.QuitGame();
		idle();
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ExitApp", reported());
	}
}
