package com.game.motionelf.ui;

import com.game.motionelf.model.ItemData;

/**
 * Tag of a device-management tile; the item's tag selects the tile's action.
 */
public class DeviceItemTag {

    private ItemData item;

    public DeviceItemTag(ItemData item) {
        this.item = item;
    }

    public ItemData getItem() {
        return item;
    }
}
