/*
 * Stand-in for TalkingData's game analytics SDK, which no registry here serves: where the SDK would
 * send a call to its server, this writes it to the Android log under the tag "TalkingDataGA".
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    static void send(String event, TDGAAccount account) {
        Log.i("TalkingDataGA", account == null ? event : event + " account=" + account.accountId);
    }

    public static void init(Context context, String appId, String channelId) {
        send("init appId=" + appId + " channelId=" + channelId, null);
    }
}
