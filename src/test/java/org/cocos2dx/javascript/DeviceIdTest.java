/*
 * Robolectric tests of how GameInterface.getDeviceId picks an id: a name-based UUID of ANDROID_ID,
 * a fallback for one listed ANDROID_ID value that uses the IMEI when READ_PHONE_STATE is granted,
 * and a stored id that wins over later changes.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private SharedPreferences prefs;

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The same preferences that getDeviceId writes, named by the platform, with the key
        // device_id.
        prefs = AppActivity.sAppActivity.getSharedPreferences(GameInterface.getPlatform(), Context.MODE_PRIVATE);
    }

    private static void setAndroidId(String androidId) {
        Settings.Secure.putString(AppActivity.sAppActivity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    private static String nameUuid(String name) {
        // A version 3 name-based UUID of the UTF-8 bytes, the form expected for ids derived from
        // ANDROID_ID or the IMEI.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void androidIdGivesTheIdAndAStoredIdWins() {
        setAndroidId("a1b2c3");
        assertEquals(nameUuid("a1b2c3"), GameInterface.getDeviceId());
        // Once the first call has stored an id, changing ANDROID_ID must not change the result.
        setAndroidId("d4e5f6");
        assertEquals(nameUuid("a1b2c3"), GameInterface.getDeviceId());
    }

    @Test
    public void knownAndroidIdWithoutPhoneStateUsesBuildFields() {
        setAndroidId("9774d56d682e549c");
        String id = GameInterface.getDeviceId();
        // Clearing the stored id forces a new computation; getting an equal id back shows it comes
        // from fixed device fields, not from randomness.
        prefs.edit().clear().commit();
        assertEquals(id, GameInterface.getDeviceId());
    }

    @Test
    public void knownAndroidIdWithPhoneStateUsesTheImei() {
        setAndroidId("9774d56d682e549c");
        shadowOf(AppActivity.sAppActivity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The TelephonyManager shadow returns this value as the device's IMEI.
        shadowOf(AppActivity.sAppActivity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals(nameUuid("356938035643809"), GameInterface.getDeviceId());
    }

    @Test
    public void storedEmptyIdIsReplaced() {
        // new String gives a separate instance, so a reference comparison against a literal would
        // not catch the empty stored id.
        prefs.edit().putString("device_id", new String("")).commit();
        String id = GameInterface.getDeviceId();
        assertEquals(id, UUID.fromString(id).toString());
    }
}
