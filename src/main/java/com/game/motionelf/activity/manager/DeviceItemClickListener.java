/*
 * Click handler for the device screen's items: it reads the DeviceItemTag stored on the clicked
 * TVItemContainer and switches on its ItemData tag. Tags 0 to 5 open the driver-detect screen,
 * open the phone-as-handle screen, open one of two demo videos, show a toast, or open
 * ActivityHelpImage with a single image; any other tag does nothing.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.flydigi.common.TVItemContainer;
import com.flydigi.help.AcitivityDriverDetect;
import com.game.motionelf.R;
import com.game.motionelf.model.ItemData;
import com.game.motionelf.ui.DeviceItemTag;
import com.game.motionelf.video.ActivityVideoPlayer;

class DeviceItemClickListener implements View.OnClickListener {

    final ActivityDevice device;

    DeviceItemClickListener(ActivityDevice device) {
        this.device = device;
    }
    
    @Override
    public void onClick(View view) {
        TVItemContainer wiget = (TVItemContainer) view;
        // Every clickable view must carry a DeviceItemTag, or the cast throws ClassCastException;
        // a missing tag gives null and a NullPointerException on getItem.
        DeviceItemTag info = (DeviceItemTag) wiget.getTag();
        ItemData item = info.getItem();
        
        switch(item.getTag()){
            // handle helper detection
            case 0:
            {

                Toast.makeText(device, "手柄助手检测", Toast.LENGTH_SHORT).show();
                // Only this launch is guarded: an exception such as an undeclared activity is
                // printed and the click does nothing more, though the toast has already shown.
                try {
                    Intent intent = new Intent(device, AcitivityDriverDetect.class);
                    device.startActivity(intent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;                
            }
            
            // mobile phone as handle
            case 1:
            {
                Intent intent = new Intent(device, ActivityKongkong.class);
                device.startActivity(intent);
                break;             
            }
            
            // x9 demo video
            case 2:
            {
                Intent intent = new Intent(device, ActivityVideoPlayer.class);
                String url = "http://bcs.duapp.com/selterel/video/x9_show.mp4";
                intent.putExtra("url", url);
                device.startActivity(intent);
                break;  
            }
            
            // m3 demo video
            case 3:
            {
                Intent intent = new Intent(device, ActivityVideoPlayer.class);
                String url = "http://bcs.duapp.com/selterel/video/m3_show.mp4";
                intent.putExtra("url", url);
                device.startActivity(intent);
                break;   
            }
                        
            // common handle
            case 4:
            {
                Toast.makeText(device, "通用手柄", Toast.LENGTH_SHORT).show();
                break;   
            }
            
            // supported devices guide image
            case 5:
            {
                Intent intent = new Intent(device, ActivityHelpImage.class);
                int[] resIds = new int[]{R.drawable.m_device_surpot};
                // With one image and no period extra, ActivityHelpImage closes on any key or on
                // the first click.
                intent.putExtra("reslist", resIds);
                device.startActivity(intent); 
                break;   
            }
        }

    }

}
