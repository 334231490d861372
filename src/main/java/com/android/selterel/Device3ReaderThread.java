package com.android.selterel;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class Device3ReaderThread extends Thread{
		/**
		 * read thread for device 3, a generic HID gamepad described by its gpad config
		 */
		
		final UsbGamepadHost usbGamepadHost;
		private final UsbDevice cacheDevice;
		Device3ReaderThread(final UsbGamepadHost usbGamepadHost,
				UsbDevice cacheDevice) {
			super();
			this.usbGamepadHost = usbGamepadHost;
			this.cacheDevice = cacheDevice;
		}
		
		public void run() {
			// A HID gamepad reports on the first endpoint of its first interface.
			final UsbInterface usbInterface = cacheDevice.getInterface(0);
			final UsbEndpoint inEndpoint = usbInterface.getEndpoint(0);
			usbGamepadHost.connection3 = usbGamepadHost.usbManager.openDevice(cacheDevice);
			if (usbGamepadHost.connection3 != null) {
				usbGamepadHost.connection3.claimInterface(usbInterface, true);
				usbGamepadHost.running3 = true;
				Log.e("============Starway UsbSock============", "createUsbHostProcess_3");
				while(usbGamepadHost.running3){
					if(usbGamepadHost.stopRequested == true){
						Log.i("KillReceive","Yes");
						break;
					}
					// Each report is mapped through the config into the virtual pad state, which
					// goes out as a gamepad or stick-mouse report.
					if (usbGamepadHost.connection3.bulkTransfer(inEndpoint, usbGamepadHost.reportBuffer, usbGamepadHost.reportBuffer.length, 3000) > 0) {
						usbGamepadHost.buildGamepadState(usbGamepadHost.reportBuffer);
						usbGamepadHost.adjustGamepadState(usbGamepadHost.gamepadState);
					}else {
						try {
							sleep(100L);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
				Log.e("============Starway UsbSock============", "createUsbHostProcess_3 ending");
				if (usbGamepadHost.connection3 != null) {
					usbGamepadHost.connection3.releaseInterface(usbInterface);
					usbGamepadHost.connection3.close();
					usbGamepadHost.connection3 = null;
				}
			}
			else {
				Log.e("============Starway UsbSock============", "connection_3 open failed");
			}
			usbGamepadHost.resetDevice3();
		}
	}
