package com.miletro.devilgate;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
