/* Stand-in for TalkingData's game account; see TalkingDataGA. */
package com.tendcloud.tenddata;

/**
 * Setters keep no state and only log; setAccount replaces the static current account that item
 * events log.
 */
public class TDGAAccount {
    public enum AccountType { REGISTERED }

    public enum Gender { UNKNOW, MALE, FEMALE }

    static TDGAAccount current;
    final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        current = new TDGAAccount(accountId);
        TalkingDataGA.send("setAccount", current);
        return current;
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.send("accountType=" + type, this);
    }

    public void setLevel(int level) {
        TalkingDataGA.send("level=" + level, this);
    }

    public void setAccountName(String accountName) {
        TalkingDataGA.send("accountName=" + accountName, this);
    }

    public void setAge(int age) {
        TalkingDataGA.send("age=" + age, this);
    }

    public void setGender(Gender gender) {
        TalkingDataGA.send("gender=" + gender, this);
    }

    public void setGameServer(String gameServer) {
        TalkingDataGA.send("gameServer=" + gameServer, this);
    }
}
