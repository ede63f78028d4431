/*
 * Constants for the log switch, the two screen orientation names and two channel identifiers.
 */
package com.garrania.support;

public class Config {
  public static final boolean IS_TINY_LOG_PRINT = true;
  public static final String DIRECT_LANDSCAPE = "landscape";
  public static final String DIRECT_PORTRAIT = "portrait";

  public static final String CHANNEL_ZYRY = "zyry";
  // 联运
  public static final String CHANNEL_UNION = "union";
}
