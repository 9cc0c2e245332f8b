package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher Activity. The engine that it hosts is not part of this project, so it is a
 * plain Activity that GameInterface reaches the device through.
 */
public class AppActivity extends Activity {
    public static AppActivity sAppActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAppActivity = this;
    }
}
