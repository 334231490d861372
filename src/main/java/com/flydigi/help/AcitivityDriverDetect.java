/*
 * Reads the driver's install state once in onCreate and shows the matching string. It finishes
 * when DriverDetectClickListener sees its root view clicked; the state is not checked again while
 * the screen is open.
 */
package com.flydigi.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.util.FocusUtil;
import com.flydigi.app.util.AppLauncher;
import com.game.motionelf.R;

/**
 * Gamepad helper check: shows whether the gamepad driver app is installed; a click closes it.
 */
public class AcitivityDriverDetect extends Activity {

    /**
     * Package-private so DriverDetectClickListener can match the clicked view against it.
     */
    View rootView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_driver_detect);
        TextView stateView = (TextView) findViewById(R.id.tv_driver_state);
        stateView.setText(AppLauncher.isDriverInstalled(this)
                ? R.string.driver_detect_installed : R.string.driver_detect_missing);
        rootView = findViewById(R.id.layout_root);
        rootView.setOnClickListener(new DriverDetectClickListener(this));
        // Focusing the root lets a remote's select key click it.
        FocusUtil.requestFocus(rootView);
    }
}
