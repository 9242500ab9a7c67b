package com.solmetix.findphone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmetix.findphoneclap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "clap";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "4.07";
  public static final String policyUrl = "https://app-studio.example/pp-clap/";
  public static final String url = "https://play.google.com/store/apps/details?id=com.solmetix.findphoneclap";
}
