/*
 * Static, mutable user and app identity values shared across the process; HGRsa copies appKey once
 * when it is first loaded.
 */
package com.garrania.util;

public class HGApp {
  public static String userUID;
  public static String userToken;

  public static String appID;
  public static String appKey;
  public static String openUID;
  public static String mac;
  public static String gameID;
  public static String uuid;
  public static String userName;
  public static final String account_type = "1";
}
