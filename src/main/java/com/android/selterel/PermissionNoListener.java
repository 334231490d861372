/*
 * Negative button of the slot 3 dialog: it only closes the dialog, so device3 stays recorded and
 * no reader thread starts.
 */
package com.android.selterel;

import android.content.DialogInterface;

	class PermissionNoListener implements DialogInterface.OnClickListener{
		final UsbGamepadHost usbGamepadHost;
		PermissionNoListener(final UsbGamepadHost usbGamepadHost) {
        this.usbGamepadHost = usbGamepadHost;
    }
		public void onClick(final DialogInterface dialogInterface, final int which) {
			dialogInterface.cancel();
		}	
}
