/*
 * Forwards game analytics events, each passed as a JSON string, to the TalkingData game analytics
 * classes. init starts the SDK with the static appId and the platform string from GameInterface.
 * onAccountLogin creates the account kept in tdAccount, which onAccountLevel later updates, so
 * level changes sent before a successful login are dropped. Each event method reads only its own
 * keys and prints a JSONException instead of throwing.
 */
package org.cocos2dx.javascript;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONException;
import org.json.JSONObject;

public class TDInterface {
    public static String appId = "YOUR_TALKINGDATA_APP_ID";
    /**
     * Shared between onAccountLogin, which replaces it, and onAccountLevel, which only reads it;
     * null until the first successful login.
     */
    private static TDGAAccount tdAccount;

    public static void init() {
        TalkingDataGA.init(AppApplication.instance, appId, GameInterface.getPlatform());
    }

    /**
     * infoMap is a JSON string; sex is 1 for male, 2 for female, else or if missing unknown. If any
     * other read key is missing or mistyped, the error is logged and no account is set.
     */
    public static void onAccountLogin(String infoMap) {
        try {
            JSONObject obj = new JSONObject(infoMap);
            String userId = obj.getString("accountId");
            String userName = obj.getString("accountName");
            int level = obj.getInt("level");
            int sex = obj.optInt("sex");
            int age = obj.getInt("age");
            String gameServerId = obj.getString("gameServer");
            // Every key is parsed before setAccount, so a bad payload leaves tdAccount holding
            // whatever an earlier login stored.
            tdAccount = TDGAAccount.setAccount(userId);
            tdAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
            tdAccount.setLevel(level);
            tdAccount.setAccountName(userName);
            tdAccount.setAge(age);
            tdAccount.setGender(sex == 1 ? TDGAAccount.Gender.MALE
                    : sex == 2 ? TDGAAccount.Gender.FEMALE : TDGAAccount.Gender.UNKNOW);
            tdAccount.setGameServer(gameServerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onAccountLevel(String infoMap) {
        // Without a prior login the payload is not even parsed.
        if (tdAccount != null) {
            try {
                JSONObject obj = new JSONObject(infoMap);
                int level = obj.getInt("level");
                tdAccount.setLevel(level);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void onPurchase(String infoMap) {
        try {
            JSONObject obj = new JSONObject(infoMap);
            String item = obj.getString("item");
            int itemNum = obj.getInt("itemNumber");
            // "price" is the unit price, so 3 items at 1.5 each are sent as (item, 3, 1.5).
            double unitPrice = obj.getDouble("price");
            TDGAItem.onPurchase(item, itemNum, unitPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onUse(String infoMap) {
        try {
            JSONObject obj = new JSONObject(infoMap);
            String item = obj.getString("item");
            int itemNum = obj.getInt("itemNumber");
            // Unlike onPurchase, no price is read here.
            TDGAItem.onUse(item, itemNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onReward(String infoMap) {
        try {
            JSONObject obj = new JSONObject(infoMap);
            // "count" is the virtual-currency amount and "reason" is passed unchanged as the
            // reward reason.
            int gold = obj.getInt("count");
            String reason = obj.getString("reason");
            TDGAVirtualCurrency.onReward(gold, reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
