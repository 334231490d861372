/*
 * Shows the device permission dialog for the UsbDevice carried in message.obj, on the thread that
 * created the handler; postPermissionMessage sends these messages.
 */
package com.android.selterel;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;

class DeviceMessageHandler extends Handler{
		final UsbGamepadHost usbGamepadHost;
		DeviceMessageHandler(final UsbGamepadHost usbGamepadHost) {
            super();
            this.usbGamepadHost = usbGamepadHost;
        }
		
		public void handleMessage(final Message message) {
			usbGamepadHost.showPermissionDialog(usbGamepadHost.context, (UsbDevice) message.obj);
		}
	}
