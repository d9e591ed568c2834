package com.obvavan.video;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvavan.video";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xbdj";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String PRIVACY_AGREEMENT_URL = "https://app1.agreements.example/ys.html";
  public static final String USER_AGREEMENT_URL = "https://app1.agreements.example/user.html";
}
