package com.prisatro.app.tango;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prisatro.staging";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodFull";
  public static final int VERSION_CODE = 1570034276;
  public static final String VERSION_NAME = "6.12.238115";
  public static final String APP_SCHEME = "tangostaging";
  public static final String FLAVOR_stage = "prod";
  public static final String FLAVOR_mode = "full";
}
