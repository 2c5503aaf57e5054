/*
 * Loads the native "dpi" library once, when the class initializes, and declares static native
 * calls that start its proxy from an argument array and stop it.
 */
package com.torvidor.mypgallery.dpi;

public final class DpiNative {
  public static final DpiNative INSTANCE;

  static {
    DpiNative instance = new DpiNative();
    INSTANCE = instance;
    System.loadLibrary("dpi");
  }

  private DpiNative() {
  }

  public static final native int startProxy(String[] args);

  public static final native int stopProxy();
}
