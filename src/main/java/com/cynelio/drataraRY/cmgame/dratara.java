/*
 * Stores the created instance in the static field first, then starts the SDK manager with the
 * activity in place.
 */
package com.cynelio.drataraRY.cmgame;

import android.app.Activity;
import android.os.Bundle;

import com.dratara.sdk.SdkManager;

public class dratara extends Activity {
	public static dratara activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.Sdk_Init();
	}
}
