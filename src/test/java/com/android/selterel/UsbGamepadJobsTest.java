/*
 * Robolectric tests of the service's USB gamepad host, read through its private boxManager field.
 * Devices are first registered with the shadow UsbManager without permission. Granting permission
 * and sending the permission broadcast lets the host claim a device into a slot and forward its
 * reports to DriverStandIn, and a detach broadcast frees the slot. The two devices of product
 * 0x2410 fill slots 0 and 1 and the 0x1200 device fills slot 2. A vendor 0x79 device with a config
 * file claims no slot.
 */
package com.android.selterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.android.selterel.host.DriverStandIn;
import com.game.motionelf.Launch;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** S8: USB gamepads on Robolectric's UsbManager, run from the service start. */
@RunWith(RobolectricTestRunner.class)
public class UsbGamepadJobsTest {
    private Application app;
    private UsbManager usb;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        DriverStandIn.reset();
        FloatingWindow.instance = null;
        TouchController.instance = null;
        // Every test here has the driver installed before the service starts.
        Launch.driverInstalled();
    }

    @Test
    public void s8_gamepadClaimedAfterPermissionReportsAndDetachResetsItsSlot() throws Exception {
        UsbDevice pad = device("/dev/bus/usb/001/002", 0x2410);
        // Added without permission, so the host may hold the device but must not report it yet.
        shadowOf(usb).addOrUpdateUsbDevice(pad, false);
        UsbGamepadHost host = host(Launch.service());
        assertTrue(DriverStandIn.awaitLink(5000));
        // Polls in real time for the host to place the pad in slot 0.
        for (int i = 0; i < 50 && host.device0 == null; i++) {
            Thread.sleep(100);
        }
        assertSame(pad, host.device0);
        // No packet 65 may arrive within 300 ms while permission is still missing.
        assertNull(DriverStandIn.awaitPacket(65, 300));

        // Grants permission on the shadow before the broadcast announces it.
        shadowOf(usb).addOrUpdateUsbDevice(pad, true);
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("device", pad).putExtra("permission", true));
        Launch.run(100);
        byte[] report = DriverStandIn.awaitPacket(65, 3000);
        assertNotNull(report);
        // The report reaches the driver as a 33-byte packet with first byte 65.
        assertEquals(33, report.length);

        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra("device", pad));
        Launch.run(100);
        assertNull(host.device0);
        byte[] control = DriverStandIn.awaitPacket(67, 3000);
        // After the detach, the slot is empty and a packet 67 follows with byte 2 equal to 2.
        assertEquals(2, control[2]);
    }

    @Test
    public void s8_slotsFollowTheProductAndAnEncryptedConfigClaimsNone() throws Exception {
        File gpad = new File(app.getFilesDir(), "gpad");
        gpad.mkdirs();
        // Config named for vendor 0x79 and product 0x11, matching the generic device, written as
        // one GB2312 line.
        FileOutputStream out = new FileOutputStream(new File(gpad, "vid_79_pid_11.cfg"));
        out.write("3F9A0C\n".getBytes("GB2312"));
        out.close();
        UsbDevice first = device("/dev/bus/usb/001/002", 0x2410);
        UsbDevice second = device("/dev/bus/usb/001/003", 0x2410);
        UsbDevice other = device("/dev/bus/usb/001/004", 0x1200);
        // Built with no configurations, unlike the pads made by device.
        UsbDevice generic = new UsbDevice.Builder("/dev/bus/usb/001/005", 0x79, 0x11, 0, 0, 0, null, null, "1",
                new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbDevice[] devices = {first, second, other, generic};
        for (UsbDevice device : devices) {
            shadowOf(usb).addOrUpdateUsbDevice(device, false);
        }
        UsbGamepadHost host = host(Launch.service());
        assertTrue(DriverStandIn.awaitLink(5000));
        // Polls until the third slot is filled, before any permission is granted.
        for (int i = 0; i < 50 && host.device2 == null; i++) {
            Thread.sleep(100);
        }
        for (UsbDevice device : devices) {
            shadowOf(usb).addOrUpdateUsbDevice(device, true);
            app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                    .putExtra("device", device).putExtra("permission", true));
        }
        Launch.run(100);
        // Packets 65, 66 and 64 must each arrive within 3000 ms.
        assertNotNull(DriverStandIn.awaitPacket(65, 3000));
        assertNotNull(DriverStandIn.awaitPacket(66, 3000));
        assertNotNull(DriverStandIn.awaitPacket(64, 3000));
        // The two 0x2410 pads take slots 0 and 1 in either order. The 0x1200 pad takes slot 2 and
        // slot 3 stays empty, so the generic device claims nothing.
        assertTrue(host.device0 != null && host.device1 != null && host.device0 != host.device1);
        assertSame(other, host.device2);
        assertNull(host.device3);
    }

    private static UsbGamepadHost host(FloatingWindow service) {
        // Reads the private boxManager field by reflection; the result is assigned to
        // UsbGamepadHost without a check.
        return ReflectionHelpers.getField(service, "boxManager");
    }

    /** A Flydigi-vendor (0x04B4) pad with the layout the readers open: interface 2, endpoints IN 0 and OUT 1. */
    private static UsbDevice device(String name, int productId) {
        // Three interfaces of USB class 3; only the last one gets endpoints.
        UsbInterface[] interfaces = new UsbInterface[3];
        for (int i = 0; i < 3; i++) {
            interfaces[i] = new UsbInterface(i, 0, null, 3, 0, 0);
        }
        // Address 0x81 has the IN bit set and 0x01 does not; type 2 is bulk, with a maximum packet
        // size of 32 bytes.
        interfaces[2].setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, 2, 32, 0), new UsbEndpoint(0x01, 2, 32, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(interfaces);
        return new UsbDevice.Builder(name, 0x04B4, productId, 0, 0, 0, null, null, "1",
                new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
    }
}
