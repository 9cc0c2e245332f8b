/* Stand-in for TalkingData's virtual currency events; see TalkingDataGA. */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
    public static void onReward(int amount, String reason) {
        TalkingDataGA.send("onReward amount=" + amount + " reason=" + reason, TDGAAccount.current);
    }
}
