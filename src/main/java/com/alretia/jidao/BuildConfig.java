package com.alretia.jidao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alretia.jidao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jidao";
  public static final int VERSION_CODE = 21202;
  public static final String VERSION_NAME = "2.1.2.02";
}
