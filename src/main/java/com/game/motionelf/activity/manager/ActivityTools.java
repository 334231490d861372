/*
 * Tools screen that extends Activity directly rather than ActivityBase. It picks one of two
 * background images by DeviceStatus.connectState, where 1 selects the first image and any other
 * value the second, and reports the page view.
 */
package com.game.motionelf.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.android.selterel.FlydigiAppActivity;
import com.common.util.BitmapUtil;
import com.device.status.DeviceStatus;
import com.game.motionelf.R;
import com.game.motionelf.stats.EventReporter;

public class ActivityTools extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_tools_manager);
        ImageView view = (ImageView)findViewById(R.id.iv_bg);
        // connectState is read once here, so a later change does not swap the image while the
        // screen is open.
        if(DeviceStatus.connectState == 1){
               view.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, R.drawable.m_tools_manager)));
        }
        else{
               view.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, R.drawable.m_tools_manager_x9unconnect)));
        }
        EventReporter.getInstance().reportPage("私人订制");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Any key closes this screen. Only KEYCODE_BUTTON_Y with connectState 1 opens the custom-setup
        // activity first, with TestMode set to "SelfDefine".
        if(keyCode == KeyEvent.KEYCODE_BUTTON_Y && DeviceStatus.connectState == 1)
        {
            Intent intent = new Intent(this, FlydigiAppActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("TestMode", "SelfDefine");
            intent.putExtras(bundle);
            this.startActivity(intent);            
        }
        // finish runs after startActivity, so in one key press the new screen opens and this one
        // closes; the key is still passed to super.
        this.finish();
        return super.onKeyDown(keyCode, event);
    }
    
    
}
