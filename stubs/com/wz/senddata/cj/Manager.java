/*
 * Stand-in for the publisher's data-service client and its server, which no registry serves:
 * each request is answered at once, on the caller's thread, with the JSON array that the
 * server would send, computed here from the request.
 */
package com.wz.senddata.cj;

import android.content.Context;

import java.util.Arrays;
import java.util.Random;

public class Manager {

	private static final Random random = new Random();

	/** The redeem codes that this server knows; a code's id is its place in the list, from 1. */
	private static final String[] redeemCodes = { "GIFT888", "VIP666", "WELCOME" };

	public static void sendLotteryRequest(Context context, String param, ResultInterface callback) {
		int level = random.nextInt(4);
		callback.result("[{\"result\":" + (level > 0 ? 1 : 0) + "},{\"level\":" + level + "}]");
	}

	public static void sendContactInfoRequest(Context context, String param, String phoneNumber,
			ResultInterface callback) {
		boolean valid = phoneNumber != null && phoneNumber.matches("\\d{11}");
		callback.result("[{\"result\":" + (valid ? 1 : 0) + "}]");
	}

	public static void sendRedeemcodeRequest(Context context, String redeemCode, ResultInterface callback) {
		int codeID = Arrays.asList(redeemCodes).indexOf(redeemCode) + 1;
		callback.result("[{\"codeID\":" + codeID + "}]");
	}
}
