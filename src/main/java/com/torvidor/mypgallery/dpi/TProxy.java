/*
 * Loads the hev-socks5-tunnel native library at class initialization and declares its static calls
 * to start from a config path and descriptor, stop, and read stats.
 */
package com.torvidor.mypgallery.dpi;

public final class TProxy {
	public static final TProxy INSTANCE;

	public static final native void TProxyStartService(String configPath, int fd);

	public static final native void TProxyStopService();

	public static final native long[] TProxyGetStats();

	private TProxy() {
	}

	static {
		TProxy instance = new TProxy();
		INSTANCE = instance;
		System.loadLibrary("hev-socks5-tunnel");
	}
}
