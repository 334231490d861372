package com.flydigi.drivermanage;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the gamepad driver manager app, which installs, activates and updates the driver.
 * It reads the "type" it is started with (install, activedriver or update) and finishes.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("drivermanage", "type " + getIntent().getStringExtra("type"));
        finish();
    }
}
