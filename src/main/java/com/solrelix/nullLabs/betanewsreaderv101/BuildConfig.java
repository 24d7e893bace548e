package com.solrelix.nullLabs.betanewsreaderv101;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
