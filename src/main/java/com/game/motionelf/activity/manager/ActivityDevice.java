/*
 * initViews walks ITEM_IDS and gives each tile a new ItemData tagged with its index, wrapped in a
 * DeviceItemTag. All tiles share one DeviceItemClickListener, and the first tile takes focus
 * before the page view is reported.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;

import com.common.util.FocusUtil;
import com.flydigi.common.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.game.motionelf.model.ItemData;
import com.game.motionelf.stats.EventReporter;
import com.game.motionelf.ui.DeviceItemTag;

/**
 * Device management: six tiles, tagged 0..5 in layout order (driver check, phone as gamepad,
 * X9 video, M3 video, common gamepads, supported devices); DeviceItemClickListener acts on the tag.
 */
public class ActivityDevice extends ActivityBase {

    /**
     * A tile's position in this array becomes its ItemData tag, so reordering the ids changes what
     * each tile does when clicked.
     */
    private static final int[] ITEM_IDS = { R.id.item_0, R.id.item_1, R.id.item_2,
            R.id.item_3, R.id.item_4, R.id.item_5 };

    private View.OnClickListener itemClickListener = new DeviceItemClickListener(this);

    private void initViews() {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // The cast assumes each id names a TVItemContainer in m_device_main.
            TVItemContainer tile = (TVItemContainer) findViewById(ITEM_IDS[i]);
            ItemData item = new ItemData();
            item.setTag(i);
            tile.setTag(new DeviceItemTag(item));
            tile.setOnClickListener(itemClickListener);
        }
        FocusUtil.requestFocus(findViewById(ITEM_IDS[0]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_device_main);
        // Runs after setContentView, since the lookups need the layout.
        this.initViews();
        EventReporter.getInstance().reportPage("设备管理");
    }
}
