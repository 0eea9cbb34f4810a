package com.evnoto.crush.master.game;

/**
 * 自动生成的 BuildConfig。
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.foot.ball.start.crush";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 300;
  public static final String VERSION_NAME = "1.1.0.2";
}
