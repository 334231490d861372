/*
 * Advances ActivityHelpImage by one page on a root click, but only when no auto-close period is
 * set; past the last page it finishes. Example: with three images, the third click raises
 * pageIndex to 3 and closes the screen.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.util.BitmapUtil;

class HelpImageClickListener  implements View.OnClickListener{
    final ActivityHelpImage helpImage;
    HelpImageClickListener(ActivityHelpImage helpImage){
        this.helpImage = helpImage;
    }
    @Override
    public void onClick(View view) {
        if(this.helpImage.period == 0 && view == this.helpImage.rootView){
            this.helpImage.pageIndex++;
            if(this.helpImage.pageIndex >= this.helpImage.resIds.length){
                this.helpImage.finish();
            }
            else{
                this.helpImage.imageView.setImageBitmap(BitmapUtil.decodeResource(this.helpImage, this.helpImage.resIds[helpImage.pageIndex]));
            }            
        }        
    }
}
