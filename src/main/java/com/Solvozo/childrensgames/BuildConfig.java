package com.Solvozo.childrensgames;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
