package me.tango.android.dassets;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG = false;
  public static final String APPLICATION_ID = "me.tango.android.dassets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String LIB_VERSION = "develop-SNAPSHOT";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String LOG_TAG = "DAssets";
  public static final String GIT_REVISION = "b245f823";
}
