package me.tango.android.chat.drawer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.tango.android.chat.drawer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  public static final String LIB_VERSION = "develop-SNAPSHOT";
  public static final String GIT_REVISION = "b2d98852";
}
