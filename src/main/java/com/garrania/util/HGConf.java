/*
 * Timeout in milliseconds for HGHttp: 60 * 1000 = 60 seconds.
 */
package com.garrania.util;

public class HGConf {

  public static int MAX_HTTP_CONNECTION_TIME = 60 * 1000;

}
