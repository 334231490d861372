/*
 * Handles the permission result broadcasts asked for by scanDevices and handleDevice3Attach. On a
 * grant it starts the reader for each slot whose recorded device has the same name as the granted
 * one.
 */
package com.android.selterel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

//接收授权广播
	class PermissionResultReceiver extends BroadcastReceiver{

		final UsbGamepadHost usbGamepadHost;
		PermissionResultReceiver(final UsbGamepadHost usbGamepadHost) {
            super();
				   this.usbGamepadHost = usbGamepadHost;
		}
		
		public void onReceive(Context context, Intent intent){
			synchronized(this){
				UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
				// A denial is ignored, so the slot keeps its device and is not asked again until
				// it is reset. For slot 3, a grant starts the reader directly, without the dialog
				// that is shown when permission already existed.
				if(intent.getBooleanExtra("permission",false)){
					if(usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device0)){
						usbGamepadHost.startDevice0Reader(device);
					 }
					if(usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device1)){
						usbGamepadHost.startDevice1Reader(device);
					 }
					if(usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device2)){
						usbGamepadHost.startDevice2Reader(device);
					}

					if(usbGamepadHost.checkDeviceEqual(device, usbGamepadHost.device3)){
						usbGamepadHost.startDevice3Reader(device);
					}
				}
			}
		}
	}
