/*
 * Swipeable help pager whose image set is picked from the howtostart string extra: a value ending
 * in x9 loads three drawables, and one ending in m3 loads two. initPager decodes each drawable
 * into its own ImageView up front and gives the array to ImagePagerAdapter, which adds and removes
 * these same views as pages, then shows page 0. The page-change callbacks have empty bodies.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.util.BitmapUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

import java.util.ArrayList;

public class ActivityHelpImageDevices extends ActivityBase implements ViewPager.OnPageChangeListener {

    Bundle savedBundle;
    private ViewPager pager;
    private ImageView[] pageViews;
    private ArrayList views;
    private int[] resIds;
    
    /**
     * The Bundle argument is ignored; the value always comes from the launching intent's extras.
     */
    public String getStartMode(Bundle b){
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        return bundle.getString("howtostart");  
    }
    
    public void initPager(){
        ViewGroup main = (ViewGroup) findViewById(R.id.viewGroup);
        pager = (ViewPager) findViewById(R.id.viewPager);

        String startMode = this.getStartMode(savedBundle);
        // endsWith is case-sensitive, so for example "x9" and "my_x9" match but "X9" does not.
        if(startMode.endsWith("x9")){
            this.resIds = new int[]{
                R.drawable.imagehelp_x9_1,
                R.drawable.imagehelp_x9_2,
                R.drawable.imagehelp_x9_3
            };
        }
        else if(startMode.endsWith("m3")){
            this.resIds = new int[]{
                R.drawable.imagehelp_m3_1,
                R.drawable.imagehelp_m3_2,
            };
        }
        
        views = new ArrayList();
        // One ImageView per drawable, so the page count equals resIds.length: 3 for x9, 2 for m3.
        pageViews = new ImageView[this.resIds.length];
        for (int i = 0; i < pageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundDrawable(new BitmapDrawable(BitmapUtil.decodeResource(this, this.resIds[i])));
            pageViews[i] = imageView;
            views.add(pageViews[i]);
        }
        
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, pageViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }
       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        this.initPager();
    }
    
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
    }
    
    
    
}
