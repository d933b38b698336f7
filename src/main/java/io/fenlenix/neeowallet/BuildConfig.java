package io.fenlenix.neeowallet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "io.fenlenix.neeowallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "2.0.0";
  public static final String HASH_SALT = "YOUR_HASH_SALT";
  public static final String URL_BASE = "203.0.113.10:80";
  public static final boolean BITCOIN_TEST_NETWORK = false;
  public static final String URL_ETHERSCAN = "https://etherscan.io/tx/";
}
