/*
 * Calls scanDevices every 10 seconds with no end. An interrupt is only printed and the loop goes
 * on, so the thread never exits.
 */
package com.android.selterel;

class DevicePollRunnable implements Runnable{
		
		final UsbGamepadHost usbGamepadHost;
		DevicePollRunnable(final UsbGamepadHost usbGamepadHost) {
            super();
            this.usbGamepadHost = usbGamepadHost;
        }
		
		public void run() {
				while(true) {
					this.usbGamepadHost.scanDevices();
					try {
						Thread.sleep(10000L);
					}
					catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
	}
