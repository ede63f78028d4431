/*
 * Forwards game analytics to the TalkingData Game Analytics SDK: account details, charge requests
 * and successes, virtual-currency rewards, item purchase and use, mission progress and a custom
 * event. Every method except upAccountQuickCreate and upAccountBinding first logs its arguments
 * through Util.i. The account methods share the static mAccount, so upAccount or
 * upAccountQuickCreate must run before upAccountLevelup or upAccountBinding.
 */
package com.garrania.plugin;

import com.garrania.util.Util;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class TalkingDataBridge {

  /**
   * Null until upAccount or upAccountQuickCreate assigns it; upAccountLevelup and upAccountBinding
   * dereference it without a check, so calling them first throws NullPointerException.
   */
  static TDGAAccount mAccount = null;

  /**
   * Each call re-runs setAccount, so mAccount then refers to the account returned for this
   * accountId, and the setters below update that account.
   */
  public static void upAccount(String accountId, String accountName, int roleLv, String sid, String accountType, int age, String gender) {
    Util.i("Lua call function=>upAccount, param accountId=" + accountId + ", accountName=" + accountName + ", roleLv=" + roleLv + ", sid" + sid + ", accountType=" + accountType + ", age=" + age + ", gender=" + gender);

    // 第一次收到的账户数据，使用 setAccount
    mAccount = TDGAAccount.setAccount(accountId);
    // 后续改变账户数据，可以用 setXXX
    mAccount.setAccountName(accountName);
    mAccount.setLevel(roleLv);
    mAccount.setGameServer(sid);
    mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    mAccount.setAge(age);
    mAccount.setGender(TDGAAccount.Gender.UNKNOW);
  }

  public static void upAccountQuickCreate() {
    // Registers a fixed account id at level 1 with a fixed server name and anonymous type,
    // replacing any account set earlier.
    mAccount = TDGAAccount.setAccount("10000");
    mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    mAccount.setLevel(1);
    mAccount.setGameServer("国服2");
  }

  public static void upAccountLevelup(int level) {
    Util.i("Lua call function=>upAccountLevelup, param level=" + level);
    mAccount.setLevel(level);
  }

  public static void upAccountBinding() {
    // 更新为绑定后的数据
    mAccount.setAccountName("player@mail.example");
    mAccount.setAccountType(TDGAAccount.AccountType.QQ);
    mAccount.setAge(18);
    mAccount.setGender(TDGAAccount.Gender.MALE);
  }

  public static void upPaymentRequest(String orderId, String iapId, float currencyAmount, String currencyType, float virtualCurrencyAmount, String paymentType) {
    Util.i("Lua call function=>upPaymentRequest, param orderId=" + orderId + ", iapId=" + iapId + ", currencyAmount=" + currencyAmount + ", currencyType" + currencyType + ", virtualCurrencyAmount=" + virtualCurrencyAmount + ", paymentType=" + paymentType);
    // orderId is the key that upPaymentSuccess later passes to onChargeSuccess, so both calls must
    // use the same string for one charge.
    TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
  }

  public static void upPaymentSuccess(String orderId) {
    Util.i("Lua call function=>upPaymentSuccess, param orderId=" + orderId);
    TDGAVirtualCurrency.onChargeSuccess(orderId);
  }

  public static void upVirtualCurrency(float virtualCurrencyAmount, String reason) {
    Util.i("Lua call function=>upVirtualCurrency, param virtualCurrencyAmount=" + virtualCurrencyAmount + ", reason=" + reason);
    // Records virtual currency granted for the given reason rather than bought.
    TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
  }

  public static void upPurchase(String item, int itemNumber, float priceInVirtualCurrency) {
    Util.i("Lua call function=>upPurchase, param item=" + item + "," + "  itemNumber=" + itemNumber + ", priceInVirtualCurrency=" + priceInVirtualCurrency);
    TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
  }

  public static void upUse(String item, int itemNumber) {
    Util.i("Lua call function=>upUse, param item=" + item + "," + "  itemNumber=" + itemNumber);
    TDGAItem.onUse(item, itemNumber);
  }

  public static void upMissionBegin(String missionId) {
    Util.i("Lua call function=>upMissionBegin, param missionId=" + missionId);
    // Mission calls pair by missionId: onBegin here, then onCompleted or onFailed from the two
    // methods below with the same id.
    TDGAMission.onBegin(missionId);
  }

  public static void upMissionComplete(String missionId) {
    Util.i("Lua call function=>upMissionComplete, param missionId=" + missionId);
    TDGAMission.onCompleted(missionId);
  }

  public static void upMissionFail(String missionId, String cause) {
    Util.i("Lua call function=>upMissionFail, param missionId=" + missionId + ", cause=" + cause);
    TDGAMission.onFailed(missionId, cause);
  }

  public static void upCustomEvent(String eventId, Map<String, Object> eventData) {
    // A null eventData throws NullPointerException in this log line, before any event is sent.
    Util.i("Lua call function=>upCustomEvent, param eventId=" + eventId + ", eventData=" + eventData.toString());
    // The event is sent under the name "Mission" with a single key/value pair in a TreeMap.
    Map<String, Object> params = new TreeMap<String, Object>();
    params.put("key", "event");
    TalkingDataGA.onEvent("Mission", params);
  }
}
