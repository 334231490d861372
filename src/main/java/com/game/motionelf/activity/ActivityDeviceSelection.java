package com.game.motionelf.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.util.FocusUtil;
import com.game.motionelf.R;

/**
 * First-run device choice: type 1 installs the gamepad driver, type 2 activates the driver the
 * device has. The choice is saved where the hall's checkDeviceType reads it, and the hall then
 * goes on as that reading says.
 */
public class ActivityDeviceSelection extends ActivityBase {

    Button installButton;
    Button activeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_selection);
        installButton = (Button) findViewById(R.id.btn_device_install);
        activeButton = (Button) findViewById(R.id.btn_device_active);
        View.OnClickListener listener = new DeviceSelectClickListener(this);
        installButton.setOnClickListener(listener);
        activeButton.setOnClickListener(listener);
        FocusUtil.requestFocus(installButton);
    }

    void selectDevice(int deviceType) {
        SharedPreferences prefs = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_WORLD_READABLE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("DEVICE_TYPE_DETECT", deviceType);
        editor.putBoolean("IS_FIRST_START", false);
        editor.commit();
        ActivitySelterel hall = ActivitySelterel.getInstance();
        if (hall != null) {
            hall.checkDeviceType();
        }
        finish();
    }
}
