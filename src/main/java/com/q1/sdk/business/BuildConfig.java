package com.q1.sdk.business;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String MENDER_ID = "q1sdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.business";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final String APP_ID = "YOUR_APP_ID";
  // Field from default config.
  public static final String APP_KEY = "YOUR_APP_KEY";
  // Field from default config.
  public static final String moduleVersion = "3.7.3";
}
