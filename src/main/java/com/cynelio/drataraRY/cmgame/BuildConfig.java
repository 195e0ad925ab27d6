package com.cynelio.drataraRY.cmgame;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
