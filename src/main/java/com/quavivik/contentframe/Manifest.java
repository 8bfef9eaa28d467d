/*
 * Permission name strings for push message delivery; each one embeds the application package name.
 */
package com.quavivik.contentframe;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.hj.skorean.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.hj.skorean.permission.MIPUSH_RECEIVE";
    /**
     * Permission for Push
     */
    public static final String skorean = "getui.permission.GetuiService.com.hj.skorean";
  }
}
