/*
 * Registers the permission receiver, then calls init to start device polling, then registers the
 * detach receiver.
 */
package com.android.selterel;

import android.content.IntentFilter;

	//广播类注册线程
	class ReceiverRegisterThread extends Thread{
		final UsbGamepadHost usbGamepadHost;
		ReceiverRegisterThread(final UsbGamepadHost usbGamepadHost) {
            super();
            this.usbGamepadHost = usbGamepadHost;
        }
		
		public void run() {
			IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
			// The permission receiver is registered before init starts polling, so answers to
			// requests made in the first scan have a receiver.
			usbGamepadHost.context.registerReceiver(usbGamepadHost.permissionReceiver, filter);
			
			usbGamepadHost.init();
			IntentFilter filter2 = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");	
			usbGamepadHost.context.registerReceiver(usbGamepadHost.detachReceiver, filter2);
		}
	}
