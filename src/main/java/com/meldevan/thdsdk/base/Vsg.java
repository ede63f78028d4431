/*
 * Holds only string constants, with no methods, instance state or logic. Every member is a public
 * static final String set from a literal, so each is a compile-time constant that Java copies into
 * the code of any class reading it. Changing a value here therefore means recompiling those
 * classes too.
 */
package com.meldevan.thdsdk.base;

public class Vsg {
	public final static String VSG_GAME_ID="gameID";
	public final static String VSG_RESULT="result";
	public final static String VSG_MSG="msg";
	public final static String BACK_DATA="data";
	public final static String PAY_PRODUCT_ID="productID";
	public final static String PAY_PRODUCT_NAME="productName";
	public final static String PAY_PRODUCT_PRICE="price";
	public final static String PAY_PRODUCT_DESC="productDesc";
	public final static String PAY_NOTIFY_URL="notifyUrl";
	public final static String PAY_ACCESS_KEY="accessKey";
	public final static String PAY_EXT1="privateField1";//ext1
	public final static String PAY_EXT2="privateField2";//ext2
	public final static String UUID="uuid";
	/**
	 * PAY_TRANS_BACK_NUM, PAY_TRANS_BACK_CODE and PAY_TRANS_BACK_MSG all hold the same string, so
	 * any comparison or lookup by value treats the three as one and the same key.
	 */
	public final static String PAY_TRANS_BACK_NUM = "transNo";
	public final static String PAY_TRANS_BACK_CODE = "transNo";
	public final static String PAY_TRANS_BACK_MSG = "transNo";
	public final static String PAY_TRANS_NUM = "orderID";

	public final static String ERROR_TIPS = "error_tips";
	
	
	public final static String THIRD_SDK_VERSION="version";
	public final static String THIRD_SDK_CHANNEL="channel";
	public final static String THIRD_SDK_USER_NAME="username";
	public final static String THIRD_SDK_LOGIN_TIME="logintime";
	public final static String CHANNEL_UID="channelUID";
	public final static String ACCESS_TOKEN="accessToken";
	public final static String GAME_ROLE_ID="roleId";
	public final static String GAME_ROLE_NAME="roleName";
	public final static String GAME_LEVEL="level";
	public final static String GAME_VIP="vip";
	public final static String GAME_ROLECTIME = "roleCTime";
	public final static String GAME_ROLELEVELMTIME = "roleLevelMTime";
	public final static String GAME_PARTY = "party";
	public final static String GAME_SERVER_ID="serverID";
	public final static String GAME_SERVER_NAME="serverName";
	/**
	 * This value alone begins with a capital letter. String.equals is case-sensitive, so it does
	 * not match a lowercase "ingots".
	 */
	public final static String GAME_INGOTS="Ingots";
	public final static String GAME_DATATYPE="dataType";//游戏内当时状态
	public final static String GAME_EXT_INFO="extInfo";
	public final static String GAME_NAME = "gameName";
	public final static String SERIAL_NUMBER = "serial";
	public final static String TIMESTAMP = "timestamp";
	public final static String ACCOUNT_OPEN_ID = "openUID";
	public final static String ACCOUNT_NAME = "name";
	public final static String ERRNO = "errno";
	public final static String MAC = "mac";
	public final static String IP = "ip";
	public final static String ANDROID_ID = "androidID";
	
	/**
	 * This value differs from THIRD_CHANNEL_ID below in both case and wording, so the two
	 * constants never hold equal strings and cannot stand in for each other.
	 */
	public final static String CONF_THIRD_CHANNEL_ID="THIRD_CHANNEL_APP_ID";

	public final static String THIRD_CHANNEL_ID = "third_channel_id";
	public final static String CONF_TALKINGDATA_KEY="";
	public final static String CONF_TALKINGDATA_CHANNEL="";

	public final static String META_DATA_TALKINGDATAKEY="Vsg_TALKINGDATAKEY";
	public final static String META_DATA_GAMEID="Vsg_gameID";
	public final static String META_DATA_APPID="Vsg_appID";
	public final static String META_DATA_APPKEY="Vsg_appKey";
	
}
