/*
 * One listener is shared by both buttons of ActivityDeviceSelection and tells them apart by
 * identity: install passes type 1 to selectDevice and activate passes type 2.
 */
package com.game.motionelf.activity;

import android.view.View;

class DeviceSelectClickListener implements View.OnClickListener {

    final ActivityDeviceSelection selection;

    DeviceSelectClickListener(ActivityDeviceSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View v) {
        if (v == selection.installButton) {
            selection.selectDevice(1);
        } else if (v == selection.activeButton) {
            selection.selectDevice(2);
        }
    }
}
