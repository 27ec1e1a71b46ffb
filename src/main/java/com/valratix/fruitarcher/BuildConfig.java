package com.valratix.fruitarcher;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
