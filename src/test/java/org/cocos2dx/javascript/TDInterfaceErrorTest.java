/*
 * Robolectric tests that TDInterface logs nothing when its JSON lacks an expected key. Each test
 * compares the whole log after its calls with a snapshot taken right after startup.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TDInterfaceErrorTest {
    private List<String> sentAtStart;

    @Before
    public void startWithNoAccount() throws Exception {
        // Clears TDInterface's private static account through reflection, so that no account from
        // an earlier login is set when the test starts.
        Field account = TDInterface.class.getDeclaredField("tdAccount");
        account.setAccessible(true);
        account.set(null, null);
        Robolectric.buildActivity(AppActivity.class).setup();
        // The snapshot includes the init line; any later line makes the two lists differ.
        sentAtStart = AppTest.analytics();
    }

    @Test
    public void loginLackingAKeySetsNoAccountSoLevelIsDropped() {
        // Without age, the login sets no account, so the level update that follows must log
        // nothing.
        TDInterface.onAccountLogin(AppTest.LOGIN.replace("\"age\":20,", ""));
        TDInterface.onAccountLevel("{\"level\":4}");
        assertEquals(sentAtStart, AppTest.analytics());
    }

    @Test
    public void itemOrRewardLackingAKeyReportsNothing() {
        // Each payload lacks one key that its call needs: price, itemNumber and reason in turn.
        TDInterface.onPurchase("{\"item\":\"sword\",\"itemNumber\":2}");
        TDInterface.onUse("{\"item\":\"sword\"}");
        TDInterface.onReward("{\"count\":50}");
        assertEquals(sentAtStart, AppTest.analytics());
    }
}
