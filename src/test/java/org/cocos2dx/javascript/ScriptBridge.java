package org.cocos2dx.javascript;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Example host for the game script's side: starts the app under Robolectric, then calls the
 * bridge methods that the file named by the system property "calls" lists, one a line as
 * "Class.method" or "Class.method argument", and prints what each returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptBridge {
    @BeforeClass
    public static void logToStdout() {
        System.setProperty("robolectric.logging", "stdout");
    }

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.trim().split(" ", 2);
            int dot = call[0].lastIndexOf('.');
            Class<?> type = Class.forName("org.cocos2dx.javascript." + call[0].substring(0, dot));
            String method = call[0].substring(dot + 1);
            Object result = call.length == 1 ? type.getMethod(method).invoke(null)
                    : type.getMethod(method, String.class).invoke(null, call[1]);
            System.out.println(call[0] + " -> " + result);
        }
    }
}
