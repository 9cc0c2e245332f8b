/*
 * Robolectric tests that start AppActivity and check the bridge methods of GameInterface and
 * TDInterface. They cover the device id, the version values from the manifest, and the analytics
 * calls. The analytics calls are read back from the log lines tagged TalkingDataGA and compared as
 * exact text, so any change to a message's format breaks these tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A login payload with six keys; tests build variants with replace, such as removing sex or
     * renaming u1 to u2, which touches only accountId.
     */
    static final String LOGIN =
            "{\"accountId\":\"u1\",\"accountName\":\"Ann\",\"level\":3,\"sex\":0,\"age\":20,\"gameServer\":\"s1\"}";

    /** What reached the analytics stand-in since the app started. */
    static List<String> analytics() {
        // ShadowLog holds the lines logged under the tag in the order they were sent.
        return ShadowLog.getLogsForTag("TalkingDataGA").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Returns the most recent line; index size - 1 throws on an empty list, but the init line is
     * expected to be there.
     */
    static String lastAnalytics() {
        List<String> sent = analytics();
        return sent.get(sent.size() - 1);
    }

    @Before
    public void start() {
        // Setting up the activity sets AppActivity.sAppActivity, which the tests use as their
        // Context.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void startInitsAnalyticsWithAppIdAndPlatform() {
        // Expects exactly one line, the init call, so nothing else may log under the tag during
        // startup.
        assertEquals(List.of("init appId=" + TDInterface.appId + " channelId=" + GameInterface.getPlatform()),
                analytics());
    }

    @Test
    public void getDeviceIdIsAStoredUuid() {
        String id = GameInterface.getDeviceId();
        // Round-tripping through UUID.fromString checks the canonical UUID form; the next calls
        // check that the id is stable and stored as device_id in the preferences named by the
        // platform.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, GameInterface.getDeviceId());
        assertEquals(id, AppActivity.sAppActivity.getSharedPreferences(GameInterface.getPlatform(),
                Context.MODE_PRIVATE).getString("device_id", null));
    }

    @Test
    public void getVersionCodeIsTheManifests() {
        assertEquals("1", GameInterface.getVersionCode());
    }

    @Test
    public void getVersionNameIsTheManifests() {
        assertEquals("1.0", GameInterface.getVersionName());
    }

    @Test
    public void onAccountLoginSetsTheAccount() {
        TDInterface.onAccountLogin(LOGIN);
        assertTrue(analytics().containsAll(List.of("setAccount account=u1", "level=3 account=u1",
                "accountName=Ann account=u1", "age=20 account=u1", "gameServer=s1 account=u1")));
        // Sex 1 is expected to log MALE and a missing sex UNKNOW; the third login uses u2, because
        // contains searches the whole log and would otherwise match lines from earlier logins.
        TDInterface.onAccountLogin(LOGIN.replace("\"sex\":0,", "\"sex\":1,"));
        assertTrue(analytics().contains("gender=MALE account=u1"));
        TDInterface.onAccountLogin(LOGIN.replace("\"sex\":0,", "").replace("u1", "u2"));
        assertTrue(analytics().contains("gender=UNKNOW account=u2"));
    }

    @Test
    public void onAccountLevelUpdatesTheAccount() {
        TDInterface.onAccountLogin(LOGIN);
        // The level line carries u1, the account set by the login just before it.
        TDInterface.onAccountLevel("{\"level\":4}");
        assertEquals("level=4 account=u1", lastAnalytics());
    }

    @Test
    public void onPurchaseReportsTheItem() {
        TDInterface.onAccountLogin(LOGIN);
        TDInterface.onPurchase("{\"item\":\"sword\",\"itemNumber\":2,\"price\":9.99}");
        // The price is logged through double-to-String concatenation, so 9.99 appears as written.
        assertEquals("onPurchase item=sword itemNumber=2 price=9.99 account=u1", lastAnalytics());
    }

    @Test
    public void onUseReportsTheItem() {
        TDInterface.onAccountLogin(LOGIN);
        TDInterface.onUse("{\"item\":\"sword\",\"itemNumber\":1}");
        assertEquals("onUse item=sword itemNumber=1 account=u1", lastAnalytics());
    }

    @Test
    public void onRewardReportsTheAmount() {
        TDInterface.onAccountLogin(LOGIN);
        // The JSON key count is logged as amount in the reward event.
        TDInterface.onReward("{\"count\":50,\"reason\":\"quest\"}");
        assertEquals("onReward amount=50 reason=quest account=u1", lastAnalytics());
    }
}
