/*
 * Positive button of the slot 3 dialog: it starts the slot 3 reader for the device captured when
 * the dialog was built, then closes the dialog. The start is skipped if running3 is already true.
 */
package com.android.selterel;

import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;

class PermissionYesListener implements DialogInterface.OnClickListener{
		final UsbGamepadHost usbGamepadHost;
		private final UsbDevice cacheDevice;
		PermissionYesListener(final UsbGamepadHost usbGamepadHost, UsbDevice cacheDevice) {
        this.usbGamepadHost = usbGamepadHost;
        this.cacheDevice = cacheDevice;
    }
		
		public void onClick(final DialogInterface dialogInterface, final int which) {
			this.usbGamepadHost.startDevice3Reader(this.cacheDevice);
			dialogInterface.cancel();
		}
}
