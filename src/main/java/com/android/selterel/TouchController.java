package com.android.selterel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Manages the connection to the driver service over the local socket
 * 'socket_remotesensor2'. Reads reports from it at raised thread priority
 * and sends packets back.
 */
public class TouchController {
    /**
     * Shared by all instances, and every constructor call replaces it.
     */
    static Context appContext;
    InputStream input;
    public static boolean touchPending = false;
    public static TouchController instance = null;
    public static int touchMessage = 12;
    OutputStream output;
    /**
     * Reads shorter than 7 bytes count as failures. Status parsing reads bytes 11 and 12, so the
     * buffer must stay larger than 12.
     */
    byte[] readBuffer = new byte[256];
    int readCount = 0;
    LinkMonitor monitor;
    boolean stopped = false;
    boolean paused = false;
    int retries = 0;
    private FloatingWindow window = null;
    boolean ready = false;
    boolean linked = false;
    public static int touchX;
    public static int touchY;
    boolean sentOnce = false;
    public static int touchAction = 0;
    public Handler handler;
    public Handler keyHandler;
    boolean debugMode = false;
    boolean sendEnabled = false;
    boolean recvEnabled = false;
    int countA = 0;
    int countB = 0;
    int countC = 0;
    int countD = 0;
    int countE = 0;
    int countF = 0;
    int countG = 0;
    int countH = 0;
    boolean connected = false;
    byte[] writeBuffer = new byte[DebugConfig.packetLength];

    public TouchController(Context context) {
        this.handler = new MouseHandler(this);
        this.keyHandler = new KeyActionHandler(this);
        appContext = context;
        // Only the first link becomes the shared instance, yet every link starts its own socket
        // thread.
        if (instance == null) {
            instance = this;
        }
        new SocketThread(this).start();
    }

    public void sendButton(byte keyIndex) {
        if (keyIndex < 4) {
            // The key code is looked up in the keyTable row for the current rotation. Only indices
            // below 4 reach this line.
            sendPacket((byte) 0x10, (byte) DebugConfig.keyTable[DebugConfig.rotation][keyIndex], (byte) 0);
        }
    }

    public void sendPacket(byte cmd, byte data1, byte data2) {
        byte[] pkt = new byte[DebugConfig.packetLength];
        pkt[0] = cmd;
        pkt[1] = data1;
        pkt[2] = data2;
        pkt[3] = 0; pkt[4] = 0; pkt[5] = 0; pkt[6] = 0; pkt[7] = 0;
        writePacket(pkt);
    }

    public void sendCommand(byte cmd, byte param1, byte param2, byte param3, byte param4, byte param5) {
        byte[] pkt = new byte[DebugConfig.packetLength];
        pkt[0] = cmd;
        pkt[1] = param1;
        pkt[2] = param2;
        pkt[3] = param3;
        pkt[4] = param4;
        pkt[5] = param5;
        pkt[6] = 0; pkt[7] = 0;
        // Routed through the key controller when DebugConfig asks for it, otherwise written to the
        // socket.
        if (DebugConfig.useKeyController()) {
            FloatingWindow.keyController.send(pkt);
        } else {
            writePacket(pkt);
        }
    }

    public void sendFrame(short frameType, byte f1, byte f2, byte f3, byte f4, byte f5, byte f6) {
        byte[] pkt = new byte[DebugConfig.packetLength];
        // The low nibble of frameType is merged into 0xb0: type 3 gives 0xb3 and type 9 gives
        // 0xb9. Higher bits are dropped.
        pkt[0] = (byte) ((frameType & 0xf) | 0xb0);
        pkt[1] = f1;
        pkt[2] = f2;
        pkt[3] = f3;
        pkt[4] = f4;
        pkt[5] = f5;
        pkt[6] = f6;
        pkt[7] = 0;
        writePacket(pkt);
    }

    public void send(byte[] packet) {
        writePacket(packet);
    }

    public void sendReport(byte[] report) {
        writePacket(report);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * The link has no icon of its own to show, so the X9 panel's call leaves it as it is.
     */
    public void showIcon() {
    }

    public void writePacket(byte[] packet) {
        // Skipped when no socket is connected. A failed write is logged and the packet is lost.
        if (output != null) {
            try {
                output.write(packet, 0, DebugConfig.packetLength);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("============Acme DBG============", "local_send fail");
            }
        }
    }

    /**
     * Returns true only when it has just asked the driver service to start. A matching name or a
     * running driver gives false, and a missing package also sets driver state -1.
     */
    public boolean checkDriver() {
        if (com.android.selterel.common.AppUtils.matchesName(appContext, "Flydigi")) {
            return false;
        }
        if (com.android.selterel.common.AppUtils.isPackageInstalled(appContext, "com.android.motionelfdriver")) {
            try {
                if (com.android.selterel.common.AppUtils.isDriverRunning()) {
                    return false;
                }
                Log.e("============Acme DBG============", "=====checkDriver=========motionelfdriver try to run it");
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.android.motionelfdriver",
                        "com.android.motionelfdriver.SelteRelService");
                intent.putExtra("notifylocsms", cn);
                intent.putExtra("locsms", cn);
                intent.setComponent(cn);
                appContext.startService(intent);
                return true;
            } catch (Exception e) {
                Log.e("startService", e.toString());
                return false;
            }
        } else {
            DebugConfig.setDriverState(-1);
            return false;
        }
    }

    /**
     * Main report loop. Reads from the driver socket until stopped or until
     * reads have failed repeatedly.
     */
    public void readLoop() {
        // Allows ten consecutive short reads before the loop gives up. Any full read restores the
        // count.
        retries = 10;
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        try {
            while (!stopped) {
                int n = input.read(readBuffer);
                if (n >= 7) {
                    retries = 10;
                    // The low nibble of byte 0 selects the report type: 6 carries handler codes
                    // and 4 carries status.
                    if ((readBuffer[0] & 0xf) == 6) {
                        if (readBuffer[3] != -1) {
                            // Negative codes are not posted, and a zero action code is skipped as
                            // well.
                            if (readBuffer[1] >= 0) {
                                FloatingWindow.instance.sendHandler.sendEmptyMessage(readBuffer[1]);
                            }
                            if (readBuffer[2] > 0) {
                                FloatingWindow.instance.actionHandler.sendEmptyMessage(readBuffer[2]);
                            }
                        }
                    } else if ((readBuffer[0] & 0xf) == 4) {
                        // Status bits in byte 3
                        if ((readBuffer[3] & 1) != 0) DebugConfig.onStatusBit0Set(); else DebugConfig.onStatusBit0Cleared();
                        if ((readBuffer[3] & 2) != 0 || (readBuffer[3] & 8) != 0) {
                            DebugConfig.onStatusBit1Set();
                        } else {
                            DebugConfig.onStatusBit1Cleared();
                        }
                        if ((readBuffer[3] & 4) != 0) DebugConfig.onStatusBit2Set();
                        // Bytes 11 and 12 are read only when this report holds them.
                        if (n > 11 && (readBuffer[11] & 0xff) == 0x91) {
                            DebugConfig.setExtendedMode(true);
                        }
                        // Byte 12 is signed, so values below 86, including those read as negative,
                        // are reported as 85.
                        if (n > 12) {
                            if (readBuffer[12] >= 86) {
                                DebugConfig.setDriverState(readBuffer[12]);
                            } else {
                                DebugConfig.setDriverState(85);
                            }
                        }
                    }
                } else {
                    // read() returning -1 at end of stream also lands here, so a closed socket
                    // ends the loop after ten more reads.
                    if (retries > 0) retries--;
                    if (retries == 0) {
                        // Returning here skips the KillReceive log.
                        return;
                    }
                    Log.e("============Acme DBG============", "Recin local_receive fail");
                }
            }
            Log.i("KillReceive", "Yes");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("============Acme DBG============", "local_receive fail");
        }
    }

    public void sendExtendedReport(byte[] report) {
        if (output != null) {
            try {
                // Always writes 33 bytes regardless of packetLength, so report must hold at least
                // 33.
                output.write(report, 0, 33);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("============Acme DBG============", "local_send fail");
            }
        }
    }

    public void postKeyDown() {
        // Queued only once readLoop has set retries and has not yet used them all up.
        if (retries > 0) {
            Message msg = new Message();
            msg.arg1 = 0;
            keyHandler.sendMessage(msg);
        }
    }

    public void postKeyUp() {
        if (retries > 0) {
            Message msg = new Message();
            msg.arg1 = 1;
            keyHandler.sendMessage(msg);
        }
    }
}
