/*
 * Full-screen viewer that shows the drawable ids passed in the reslist int-array extra, starting
 * at index 0. With a positive period extra it finishes itself after that many milliseconds; with
 * period 0, a click on the root advances a page and finishes after the last. On keys, a single
 * image with no period closes on any key; otherwise Back and Menu are swallowed, left steps back
 * and stops at 0, and right steps forward and finishes past the end.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.BitmapUtil;
import com.common.util.FocusUtil;
import com.game.motionelf.R;

public class ActivityHelpImage extends com.game.motionelf.activity.ActivityBase{
    
    int pageIndex = 0;
    int[] resIds;
    View rootView = null;
    ImageView imageView = null;
    int period = 0;
    
    private View.OnClickListener clickListener = new HelpImageClickListener(this);
    
    private void initViews() {
        rootView = findViewById(R.id.layout_root);
        rootView.setOnClickListener(clickListener);
        FocusUtil.requestFocus(rootView);
        imageView = (ImageView)findViewById(R.id.iv_bg);
        imageView.setImageBitmap(BitmapUtil.decodeResource(ActivityHelpImage.this, resIds[pageIndex]));
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_help_image);
        // reslist must be present and non-empty, since initViews reads resIds[0] at once.
        this.resIds = getIntent().getIntArrayExtra("reslist");
        this.period = getIntent().getIntExtra("period", 0);
        this.initViews();
        
        
        if(this.period > 0 ){
            Handler handler = new Handler();
            // The Handler is created on the UI thread here, so it uses the main looper and finish
            // runs on the UI thread.
            handler.postDelayed(new HelpImageFinishTask(this), this.period);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        
        if(resIds.length == 1 && this.period <= 0){
            this.finish();
            return super.onKeyDown(keyCode, event);            
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU){
            // back and menu are consumed without action
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            this.pageIndex--;
            if(this.pageIndex >= this.resIds.length){
                this.finish();
            }
            else if(this.pageIndex < 0){
                // Example: on page 0, left gives -1, which resets to 0 with no redraw because page
                // 0 is already shown.
                this.pageIndex = 0;
            }
            else{
                imageView.setImageBitmap(BitmapUtil.decodeResource(ActivityHelpImage.this, resIds[pageIndex]));
            }
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            this.pageIndex++;
            if(this.pageIndex >= this.resIds.length){
                this.finish();
            }
            else{
                imageView.setImageBitmap(BitmapUtil.decodeResource(ActivityHelpImage.this, resIds[pageIndex]));
            }
            return true;
        }
        else{
            return super.onKeyDown(keyCode, event);
        }
        
        return true;
    }
}
