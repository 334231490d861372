/*
 * Runs the read loop for USB slot 2 against the shared UsbGamepadHost. It opens the device, claims
 * interface 2 and stores the endpoints and connection on the host. Each 32-byte bulk read goes out
 * as a type-64 report followed by sendOutput2. The loop ends when running2 is cleared or
 * stopRequested is set, and resetDevice2 runs on every exit path.
 */
package com.android.selterel;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class Device2ReaderThread extends Thread{
		/**
		 * read thread for device 2 (pid 0x2402 or 0x1200)
		 */
		
		final UsbGamepadHost usbGamepadHost;
		private final UsbDevice cacheDevice;
		Device2ReaderThread(final UsbGamepadHost usbGamepadHost,
				UsbDevice cacheDevice) {
			super();
			this.usbGamepadHost = usbGamepadHost;
			this.cacheDevice = cacheDevice;
		}
		
		public void run() {
			// Same layout as devices 0 and 1: interface 2, endpoint 0 IN and endpoint 1 OUT.
			final UsbInterface usbInterface = cacheDevice.getInterface(2);
			usbGamepadHost.inEndpoint2 = usbInterface.getEndpoint(0);
			usbGamepadHost.outEndpoint2 = usbInterface.getEndpoint(1);
			// openDevice gives null when the device cannot be opened, which skips the loop
			// straight to resetDevice2.
			usbGamepadHost.connection2 = usbGamepadHost.usbManager.openDevice(cacheDevice);
			if (usbGamepadHost.connection2 != null) {
				usbGamepadHost.connection2.claimInterface(usbInterface, true);
				// running2 turns true only after the claim, so clearing it from outside ends the
				// loop once the pending transfer returns, up to 3000 ms later.
				usbGamepadHost.running2 = true;
				Log.e("============Starway UsbSock============", "createUsbHostProcess_2");
				while(usbGamepadHost.running2){
					if(usbGamepadHost.stopRequested == true){
						Log.i("KillReceive","Yes");
						break;
					}
					// Slot 2 has no input buffer of its own, so it reads into spareBuffer and
					// forwards full reads as type-64 reports.
					if (usbGamepadHost.connection2.bulkTransfer(usbGamepadHost.inEndpoint2, usbGamepadHost.spareBuffer, 32, 3000) == 32) {
						usbGamepadHost.sendReportType64(usbGamepadHost.spareBuffer);
						usbGamepadHost.sendOutput2();
					}else {
						try {
							// A timeout or short read lands here, so an idle pad costs one 3 s
							// wait plus 100 ms per pass.
							sleep(100L);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
				Log.e("============Starway UsbSock============", "createUsbHostProcess_2 ending");
				if (usbGamepadHost.connection2 != null) {
					usbGamepadHost.connection2.claimInterface(usbInterface, false);
					usbGamepadHost.connection2.releaseInterface(usbInterface);
					usbGamepadHost.connection2.close();
					usbGamepadHost.connection2 = null;
				}
			}
			else {
				Log.e("============Starway UsbSock============", "connection_2 open failed");
			}
			// Runs after a failed open as well, so the slot is reset either way.
			usbGamepadHost.resetDevice2();
		}
	}
