/*
 * Two buttons share one VideoDemoClickListener, built with the activity when the fields are set
 * up. onCreate sets the layout, initViews finds and wires the buttons, and then the page view is
 * reported.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.stats.EventReporter;

/**
 * "Buy a gamepad" screen: two buttons play the X9 and M3 demo videos.
 */
public class ActivityBuyHandle extends ActivityBase {

    Button x9VideoButton = null;
    Button m3VideoButton = null;
    private View.OnClickListener clickListener = new VideoDemoClickListener(this);

    private void initViews() {
        x9VideoButton = (Button) findViewById(R.id.btn_x9_video);
        m3VideoButton = (Button) findViewById(R.id.btn_m3_video);
        x9VideoButton.setOnClickListener(clickListener);
        m3VideoButton.setOnClickListener(clickListener);
        // Initial focus goes to the X9 button so a remote can act at once.
        FocusUtil.requestFocus(x9VideoButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_buy_handle);
        // initViews must run after setContentView, or findViewById returns null.
        this.initViews();
        EventReporter.getInstance().reportPage("购买手柄");
    }
}
