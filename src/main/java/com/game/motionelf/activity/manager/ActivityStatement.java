/*
 * Statement screen that decodes a background image, focuses the root view and routes root clicks
 * to StatementClickListener. Unlike the sibling screens it reports no page view.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.common.util.BitmapUtil;
import com.common.util.FocusUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityStatement extends ActivityBase{
    View rootView = null;
    private ImageView backgroundView;
    private View.OnClickListener clickListener = new StatementClickListener(this); 
    private void initViews(){
        backgroundView = (ImageView)findViewById(R.id.iv_gc_bg);
        // The bitmap is decoded from resources on the UI thread during onCreate.
        backgroundView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, R.drawable.main_bg)));

        rootView = findViewById(R.id.layout_root);
        FocusUtil.requestFocus(rootView);
        rootView.setOnClickListener(clickListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_server_c);
        this.initViews();
    }
}
