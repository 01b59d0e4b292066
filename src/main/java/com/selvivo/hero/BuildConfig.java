package com.selvivo.hero;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvivo.hero";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.8.7";
  public static final int VERSION_CODE = 50807000;
}
