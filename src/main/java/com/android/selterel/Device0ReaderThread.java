/*
 * Runs the read loop for gamepad slot 0. It opens the cached device, claims interface 2 and reads
 * 32-byte packets, forwarding each as a type 65 report and then flushing any queued output. Its
 * state lives in UsbGamepadHost fields (connection0, the endpoints, inBuffer0, running0), so
 * resetDevice0 clearing running0 stops the loop. The thread calls resetDevice0 itself when it
 * finishes.
 */
package com.android.selterel;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.util.Log;

class Device0ReaderThread extends Thread{
		/**
		 *	Process device 0 read thread
		 */
		
		final UsbGamepadHost usbGamepadHost;
		private final UsbDevice cacheDevice;
		Device0ReaderThread(final UsbGamepadHost usbGamepadHost,
				UsbDevice cacheDevice) {
			super();
			this.usbGamepadHost = usbGamepadHost;
			this.cacheDevice = cacheDevice;
		}
		
		public void run(){
				// Endpoint 0 of interface 2 is used for reading and endpoint 1 for writing, so the
				// device must have that layout.
				final UsbInterface usbInterface = cacheDevice.getInterface(2);
				usbGamepadHost.inEndpoint0 = usbInterface.getEndpoint(0);
				usbGamepadHost.outEndpoint0 = usbInterface.getEndpoint(1);
				usbGamepadHost.connection0 = usbGamepadHost.usbManager.openDevice(cacheDevice);
				if (usbGamepadHost.connection0 != null) {
					usbGamepadHost.connection0.claimInterface(usbInterface, true);
	                usbGamepadHost.running0 = true;
	                Log.e("============Starway UsbSock============", "createUsbHostProcessX9_0");			
	                // Only a read of exactly 32 bytes is forwarded, and a timeout or short read
	                // sleeps 100 ms before retrying. Output queued by queueOutput0 is therefore
	                // sent only after a full packet arrives.
	                while(usbGamepadHost.running0){
                		if(usbGamepadHost.stopRequested == true){
                			Log.i("KillReceive","Yes");
                			break;
                		}
	            		if(usbGamepadHost.connection0.bulkTransfer(usbGamepadHost.inEndpoint0, usbGamepadHost.inBuffer0, 32, 3000) == 32){
	    					usbGamepadHost.sendReportType65(usbGamepadHost.inBuffer0);
	    					usbGamepadHost.sendOutput0();
						} else{
							try {
								sleep(100L);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
	                }
	                Log.e("============Starway UsbSock============", "createUsbHostProcessX9 ending......................");
	               	if (usbGamepadHost.connection0 != null) {
	                	usbGamepadHost.connection0.claimInterface(usbInterface, false);
	                	usbGamepadHost.connection0.releaseInterface(usbInterface);
	                	usbGamepadHost.connection0.close();
	                	usbGamepadHost.connection0 = null;
	            	}
	            }else {
                    Log.e("============Starway UsbSock============", "connectionX9_0 open failed");
	            }
	            // Runs on both exit paths, so a failed open also frees slot 0 for a later scan.
	            // After a detach this is the second reset, and it repeats the same field clears
	            // and control report.
	            usbGamepadHost.resetDevice0();
		}
	}
