package com.q1.sdk.login.platform.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.login.platform.google";
  public static final String BUILD_TYPE = "release";

  public static final String moduleVersion = "3.7.3";
  public static final String[] thirdVersion = new String[] {"androidx.credentials:credentials:1.2.2", "androidx.credentials:credentials-play-services-auth:1.2.2", "com.google.android.libraries.identity.googleid:googleid:1.1.0"};
}
