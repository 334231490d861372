/*
 * Handles USB detach broadcasts by forcing the next device poll to rescan and clearing each slot
 * whose recorded device has the same device name as the detached one. Clearing a slot also ends
 * that slot's reader loop.
 */
package com.android.selterel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.util.Log;

	//接收拔出广播
	class DetachReceiver  extends BroadcastReceiver{
	
		final UsbGamepadHost usbGamepadHost;
		
		DetachReceiver(UsbGamepadHost usbGamepadHost){
            super();
            this.usbGamepadHost=usbGamepadHost;
        }
		
		@Override
		public void onReceive(final Context context, final Intent intent) {
			final String action = intent.getAction();
			Log.e("============Starway UsbSock============", action);
			// Zeroing deviceCount makes the next scanDevices call see a count mismatch and run
			// slot matching again. A reader whose running flag is cleared here leaves its loop
			// only after its current bulk read returns, which can take up to 3000 ms.
			if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
				usbGamepadHost.deviceCount = 0;
				final UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
				if (usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device0)) {
					usbGamepadHost.resetDevice0();
				}
				if (usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device1)) {
					usbGamepadHost.resetDevice1();
		            }
		            if (usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device2)) {
		                usbGamepadHost.resetDevice2();
		            }
		            if (usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device3)) {
		                usbGamepadHost.resetDevice3();
		            }
			}
		}

	}
