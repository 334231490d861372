/*
 * Single-image screen that sets its layout, gives the root view focus so a click key acts on it at
 * once, reports a page view, and closes when the root is clicked through KongkongClickListener.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.stats.EventReporter;

public class ActivityKongkong extends ActivityBase {

    View rootView = null;

    private View.OnClickListener clickListener = new KongkongClickListener(this);
    
    private void initViews(){
        rootView = findViewById(R.id.layout_root);
        FocusUtil.requestFocus(rootView);
        rootView.setOnClickListener(clickListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_mobile_main);
        this.initViews();
        EventReporter.getInstance().reportPage("手机手柄");
    }
    
    
}
