package jp.co.velralio.advop.errordisplay;

/**
 * ErrorDisplay用BuildConfig
 */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
