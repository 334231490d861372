/*
 * Service screen with a background image, one service button and four numbered buttons, which all
 * share one ServiceClickListener that tells them apart by identity. Focus starts on the service
 * button, and on create the page is reported to EventReporter.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.util.BitmapUtil;
import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.stats.EventReporter;

public class ActivityService extends ActivityBase {

    private ImageView backgroundView;
    Button serviceButton = null;
    Button button1 = null;
    Button button2 = null;
    Button button3 = null;
    Button button4 = null;
    /**
     * Built at field initialization, before onCreate; it reads the button fields only at click
     * time, after initViews has set them.
     */
    private View.OnClickListener clickListener = new ServiceClickListener(this);

    private void initViews() {
        backgroundView = (ImageView)findViewById(R.id.iv_gc_bg);
        backgroundView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, R.drawable.m_server_bg)));
        serviceButton = (Button)findViewById(R.id.service_button);
        button1 = (Button)findViewById(R.id.TVButton01);
        button2 = (Button)findViewById(R.id.TVButton02);
        button3 = (Button)findViewById(R.id.TVButton03);
        button4 = (Button)findViewById(R.id.TVButton04);
        // Focus is requested before the listeners are set; both happen within onCreate, before any
        // click can arrive.
        FocusUtil.requestFocus(serviceButton);
        serviceButton.setOnClickListener(clickListener);
        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);
        button3.setOnClickListener(clickListener);
        button4.setOnClickListener(clickListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_server_main);
        this.initViews();
        EventReporter.getInstance().reportPage("蓝桥服务");
    }
    
    
}
