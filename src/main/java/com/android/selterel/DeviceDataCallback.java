package com.android.selterel;

import com.android.gamepad.DataListener;

/**
 * Turns raw gamepad reports into fixed-length packets written through the touch controller,
 * keeping edge state between calls.
 */
class DeviceDataCallback implements DataListener {
    final FloatingWindow window;

    DeviceDataCallback(FloatingWindow fw) { window = fw; }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (connected) {
            DebugConfig.onDeviceConnected();
        } else {
            DebugConfig.onDeviceDisconnected();
        }
    }

    public void handleData(byte[] data) {
        // Without a touch controller nothing can be sent, so the report is dropped; data must hold
        // at least 8 bytes.
        if (FloatingWindow.touchController == null) return;

        // Packet length comes from DebugConfig, and the writes below assume it is at least 8.
        byte[] report = new byte[DebugConfig.packetLength];
        byte gamepadState = data[7];

        // Bit 0 newly set: send a fixed packet over the device link
        if ((gamepadState & 1) != 0 && (FloatingWindow.lastButtons & 1) == 0) {
            report[0] = (byte) 0xb8; report[1] = (byte) 0x9e;
            report[2] = 0; report[3] = 0;
            report[4] = 0; report[5] = (byte) 0x05; report[6] = (byte) 0xff; report[7] = 0;
            if (FloatingWindow.touchController != null) {
                FloatingWindow.touchController.writePacket(report);
            }
        }
        // Bit 1 newly set: notify the window
        if ((gamepadState & 2) != 0 && (FloatingWindow.lastButtons & 2) == 0) {
            FloatingWindow.instance.launchHandler.sendEmptyMessage(0);
        }
        // Must follow both edge checks, since they compare against the previous report's bits
        // stored here.
        FloatingWindow.lastButtons = gamepadState;

        // First byte 85 (0x55): alternate between an end packet and a rotated position packet
        if (data[0] == 85) {
        // positionSent flips on every 0x55 report, so consecutive 0x55 reports alternate a 0x33
        // packet and a 0x30 packet.
        if (window.positionSent) {
                window.positionSent = false;
                report[0] = (byte) 0x30; report[1] = 0; report[2] = 0; report[3] = 0;
                report[4] = 0; report[5] = data[5]; report[6] = data[6]; report[7] = (byte) 0xea;
                FloatingWindow.touchController.writePacket(report);
            } else {
                window.positionSent = true;
                report[0] = (byte) 0x33;
                // Each rotation step turns the vector a quarter: with rotation 1, x 10 and y 20
                // become 20 and -10. Negating -128 stays -128 as a byte.
                if (DebugConfig.rotation == 0) {
                    report[1] = data[1]; report[2] = data[2]; report[3] = data[3];
                } else if (DebugConfig.rotation == 1) {
                    report[1] = data[2]; report[2] = (byte) (-data[1]); report[3] = data[3];
                } else if (DebugConfig.rotation == 2) {
                    report[1] = (byte) (-data[1]); report[2] = (byte) (-data[2]); report[3] = data[3];
                } else if (DebugConfig.rotation == 3) {
                    report[1] = (byte) (-data[2]); report[2] = data[1]; report[3] = data[3];
                } else {
                    report[1] = data[1]; report[2] = data[2]; report[3] = data[3];
                }
                report[4] = 0; report[5] = 0; report[6] = 0; report[7] = 0;
                FloatingWindow.touchController.writePacket(report);
            }
        }
        // Bytes 3 and 4 unchanged at zero: forward the data, otherwise send their new values
        else if (FloatingWindow.lastMouseY == 0 && FloatingWindow.lastMouseX == 0
                && data[3] == 0 && data[4] == 0) {
            report[0] = (byte) 0x30; report[1] = data[1]; report[2] = data[2]; report[3] = data[3];
            report[4] = data[4]; report[5] = data[5]; report[6] = data[6];
            report[7] = (byte) 0xea;
            FloatingWindow.touchController.writePacket(report);
        } else {
            // Kept so the next report can tell whether bytes 3 and 4 changed.
            FloatingWindow.lastMouseX = data[3];
            FloatingWindow.lastMouseY = data[4];
            report[0] = (byte) 0x34;
            report[1] = (byte) FloatingWindow.lastMouseX;
            report[2] = (byte) FloatingWindow.lastMouseY;
            report[3] = 0; report[4] = 0; report[5] = 0; report[6] = 0; report[7] = 0;
            FloatingWindow.touchController.writePacket(report);
        }
    }

    @Override
    public void onDataReceived(byte[] data) { handleData(data); }
}
