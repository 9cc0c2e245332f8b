/*
 * Supplies app-identity strings: a fixed platform name, a persistent device ID and the installed
 * version code and name, each read through the static AppActivity.sAppActivity. getPlatform
 * doubles as the SharedPreferences file name in getDeviceId, so changing its value strands stored
 * device IDs and new ones get generated.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class GameInterface {
    /**
     * 获取当前游戏支持的渠道
     * */
    public static String getPlatform() {
        return "duoke_android_tap";
    }

    /**
     * 获取设备标识符，用于关联数据
     * 优先读取SharePreference中存储的device_id
     *
     * 不存在时，根据ANDROID_ID、设备IMEI或设备信息生成，出错时随机生成
     * 结果存储在SharePreference中
     *
     * @return String  设备ID
     * */
    public static String getDeviceId() {
        SharedPreferences sp = AppActivity.sAppActivity.getSharedPreferences(GameInterface.getPlatform(), Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        UUID uuid = null;
        // A missing or empty "device_id" entry triggers generation; otherwise the stored value is
        // reused, so every call after the first returns the same ID.
        if (id == null || id.isEmpty()) {
            String androidId = Settings.Secure.getString(AppActivity.sAppActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

            try {
                // Any ANDROID_ID other than this fixed value alone determines a name-based UUID; a
                // null ANDROID_ID makes getBytes throw, and the catch turns that into a random
                // UUID.
                if (!"9774d56d682e549c".equals(androidId)) {
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AppActivity.sAppActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            final String serial = Build.class.getField("SERIAL").get(null).toString();
                            // Without READ_PHONE_STATE the IMEI is not read; instead "35" is
                            // followed by each listed Build field's length mod 10, e.g. a BOARD of
                            // length 12 adds the digit 2.
                            final String buildFieldsId = "35" +
                                    Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                                    Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                                    Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                                    Build.PRODUCT.length() % 10;

                            // The two 32-bit string hashes become the UUID's high and low 64-bit
                            // halves.
                            uuid =  new UUID(buildFieldsId.hashCode(), serial.hashCode());
                        }
                        else {
                            final String imei = ((TelephonyManager) AppActivity.sAppActivity.getBaseContext()
                                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

                            if (imei != null) {
                                uuid = UUID.nameUUIDFromBytes(imei.getBytes("utf8"));
                            } else {
                                // A random UUID differs on each generation, but it is persisted
                                // below, so later calls still return it.
                                uuid = UUID.randomUUID();
                            }
                        }
                    } else {
                        final String imei = ((TelephonyManager) AppActivity.sAppActivity.getBaseContext()
                                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

                        if (imei != null) {
                            uuid = UUID.nameUUIDFromBytes(imei.getBytes("utf8"));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uuid = UUID.randomUUID();
            }

            id = uuid.toString();
        } else {
            // Round-tripping through UUID.fromString normalizes the stored text; a stored value
            // that is not a UUID throws IllegalArgumentException, which is not caught here.
            id = UUID.fromString(id).toString();
        }

        // commit writes synchronously on every call, even when the ID was only read back.
        sp.edit().putString("device_id", id).commit();
        return id;
    }

    public static String getVersionCode() {
        try {
            android.content.pm.PackageInfo packageInfo = AppActivity.sAppActivity.getPackageManager()
                    .getPackageInfo(AppActivity.sAppActivity.getPackageName(), 0);
            // versionCode is an int, so concatenating "" yields its decimal string, e.g. 12
            // becomes "12".
            return packageInfo.versionCode+"";
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package manager cannot find this app's own package; callers then
        // get null, as getVersionName does too.
        return null;
    }

    public static String getVersionName() {
        try {
            android.content.pm.PackageInfo packageInfo = AppActivity.sAppActivity.getPackageManager()
                    .getPackageInfo(AppActivity.sAppActivity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
