/*
 * Settings screen with two focusable items; on create it sets the layout, builds the item views
 * and data, and reports the page to EventReporter. initViews wires item_1 and item_2 to one shared
 * click listener and to focus listeners that show title1 or title2 only while that item has focus.
 * It then builds one ItemData per item with a title, a tag of 0 or 1 and the current state read
 * from EventReporter's functionSettings. Views and data are handed to an ItemGroup in the same
 * order, item_1 then item_2 matching tags 0 then 1.
 */
package com.game.motionelf.activity.manager;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapUtil;
import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.stats.EventReporter;
import com.game.motionelf.model.ItemData;
import com.game.motionelf.ui.ItemGroup;

import java.util.ArrayList;

public class ActivityFunction extends ActivityBase {

    private ImageView backgroundView;
    TextView title1View;
    TextView title2View;
    ItemGroup itemGroup = null;
    
    private View.OnClickListener itemClickListener = new FunctionItemClickListener(this);
    
    private void initViews() {
        backgroundView = (ImageView)findViewById(R.id.iv_gc_bg);
        backgroundView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, R.drawable.m_setting_bg)));
        
        itemGroup = new ItemGroup(ActivityFunction.this);
        ArrayList<TVItemContainer> wigetList = new ArrayList<TVItemContainer>();
        title1View = (TextView)findViewById(R.id.title1); 
        title2View = (TextView)findViewById(R.id.title2); 
        ((TVItemContainer)findViewById(R.id.item_1)).setOnFocusChangeListener(new Title1FocusListener(this)); 
        ((TVItemContainer)findViewById(R.id.item_2)).setOnFocusChangeListener(new Title2FocusListener(this)); 
        wigetList.add((TVItemContainer)findViewById(R.id.item_1));
        wigetList.add((TVItemContainer)findViewById(R.id.item_2));
        
        for(int i=0;i<wigetList.size();i++){
            wigetList.get(i).setOnClickListener(itemClickListener);
        }      
        itemGroup.setViews(wigetList);
        ArrayList<ItemData> list = new ArrayList<ItemData>();
        
        ItemData item1 = new ItemData();
        item1.setTitle(getResources().getString(R.string.function_setting_handhandle));
        item1.setTag(0);
        item1.setState(EventReporter.getInstance().functionSettings.getHandhandleState());
        list.add(item1);
        
        ItemData item2 = new ItemData();
        item2.setTitle(getResources().getString(R.string.function_setting_cleardata));
        item2.setTag(1);
        item2.setState(EventReporter.getInstance().functionSettings.getClearDataState());
        list.add(item2);

        itemGroup.setItems(list);        
        // bind runs after both setViews and setItems, so both lists are in place when it runs.
        itemGroup.bind();     
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_fuction_main);
        // initViews needs the content view set first, or findViewById returns null for every id.
        this.initViews();
        EventReporter.getInstance().reportPage("功能设置");
    }
    
    
    

}
