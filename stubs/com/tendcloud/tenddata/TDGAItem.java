/* Stand-in for TalkingData's item events; see TalkingDataGA. */
package com.tendcloud.tenddata;

/**
 * Events before any setAccount log no account.
 */
public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double price) {
        TalkingDataGA.send("onPurchase item=" + item + " itemNumber=" + itemNumber + " price=" + price,
                TDGAAccount.current);
    }

    public static void onUse(String item, int itemNumber) {
        TalkingDataGA.send("onUse item=" + item + " itemNumber=" + itemNumber, TDGAAccount.current);
    }
}
