package com.qh.txdg.sthy;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
