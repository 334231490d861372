/*
 * Reader thread for gamepad slot 1, working like the slot 0 reader but on connection1, inBuffer1
 * and running1, with packets tagged as type 66 reports. It opens the cached device and claims
 * interface 2. It loops until resetDevice1 clears running1 or stopRequested is set, then releases
 * and closes the connection and calls resetDevice1.
 */
package com.android.selterel;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

	class Device1ReaderThread extends Thread{
		/**
		 * read thread for device 1
		 */
		
		final UsbGamepadHost usbGamepadHost;
		private final UsbDevice cacheDevice;
		Device1ReaderThread(final UsbGamepadHost usbGamepadHost,
				UsbDevice cacheDevice) {
			super();
			this.usbGamepadHost = usbGamepadHost;
			this.cacheDevice = cacheDevice;
		}
		
		public void run() {
			// Assumes interface 2 carries the IN endpoint at index 0 and the OUT endpoint at index
			// 1.
			final UsbInterface usbInterface = cacheDevice.getInterface(2);
	        usbGamepadHost.inEndpoint1 = usbInterface.getEndpoint(0);
	        usbGamepadHost.outEndpoint1 = usbInterface.getEndpoint(1);
	        usbGamepadHost.connection1 = usbGamepadHost.usbManager.openDevice(cacheDevice);
	        if (usbGamepadHost.connection1 != null) {
	        	usbGamepadHost.connection1.claimInterface(usbInterface, true);
	            // running1 becomes true only after the open succeeds, so startDevice1Reader keeps
	            // refusing new readers from here on.
	            usbGamepadHost.running1 = true;
	                Log.e("============Starway UsbSock============", "createUsbHostProcessX9_1");
	                while(usbGamepadHost.running1){
                		if(usbGamepadHost.stopRequested == true){
                			Log.i("KillReceive","Yes");
                			break;
                		}
                		// A full 32-byte packet is forwarded and then any report queued by
                		// queueOutput1 is sent. Anything shorter, including a 3000 ms timeout,
                		// leads to a 100 ms pause.
                		if (usbGamepadHost.connection1.bulkTransfer(usbGamepadHost.inEndpoint1, usbGamepadHost.inBuffer1, 32, 3000) == 32) {
							usbGamepadHost.sendReportType66(usbGamepadHost.inBuffer1);
							usbGamepadHost.sendOutput1();
						}else {
							try {
								sleep(100L);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
	                }
	                	Log.e("============Starway UsbSock============", "createUsbHostProcessX9 ending......................");
	               	if (usbGamepadHost.connection1 != null) {
	                	usbGamepadHost.connection1.claimInterface(usbInterface, false);
	                	usbGamepadHost.connection1.releaseInterface(usbInterface);
	                	usbGamepadHost.connection1.close();
	                	usbGamepadHost.connection1 = null;
	                }
	            }
	            else {
	                    Log.e("============Starway UsbSock============", "connectionX9_1 open failed");
	            }
	            // Reached whether or not the open worked, which clears device1 so the slot can be
	            // matched again on a later device-count change.
	            usbGamepadHost.resetDevice1();
			}
	}
