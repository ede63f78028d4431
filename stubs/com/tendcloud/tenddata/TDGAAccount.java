/** Small working replacement for TalkingData game analytics (not served anywhere): keeps what it is told and logs it under "TalkingData". */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {
  public enum AccountType { ANONYMOUS, QQ }

  public enum Gender { UNKNOW, MALE }

  private static final Map<String, TDGAAccount> sAccounts = new HashMap<>();

  private final String id;
  private String accountName;
  private int level;
  private String gameServer;
  private AccountType accountType;
  private int age;
  private Gender gender;

  private TDGAAccount(String id) {
    this.id = id;
  }

  /** Gives the account kept under this id, made on first use. */
  public static TDGAAccount setAccount(String accountId) {
    TDGAAccount account = sAccounts.computeIfAbsent(accountId, TDGAAccount::new);
    account.log();
    return account;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
    log();
  }

  public void setLevel(int level) {
    this.level = level;
    log();
  }

  public void setGameServer(String gameServer) {
    this.gameServer = gameServer;
    log();
  }

  public void setAccountType(AccountType accountType) {
    this.accountType = accountType;
    log();
  }

  public void setAge(int age) {
    this.age = age;
    log();
  }

  public void setGender(Gender gender) {
    this.gender = gender;
    log();
  }

  private void log() {
    Log.d("TalkingData", "account " + id + ": name=" + accountName + " level=" + level + " server=" + gameServer
        + " type=" + accountType + " age=" + age + " gender=" + gender);
  }
}
