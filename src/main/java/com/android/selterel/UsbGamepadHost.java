/*
 * Finds USB gamepads by polling the device list and assigns them to four slots (device0 to
 * device3). For each slot it obtains permission and runs a reader thread that forwards raw 32-byte
 * input packets to FloatingWindow.touchController as tagged 33-byte reports. Permission is either
 * already held, arrives through the PermissionResultReceiver broadcast, or for slot 3 is confirmed
 * in a dialog raised through dialogHandler. Reader threads share this object's connection,
 * endpoint, buffer and running fields, and resetDeviceN ends a slot by clearing its running flag.
 * A .cfg mapping loaded by loadConfigFile drives buildGamepadState, which turns raw bytes into
 * four axes and a 16-bit button word.
 */
package com.android.selterel;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

// =============================================================
// USB 手柄主机（UsbGamepadHost）
// 负责：
// 1) 扫描已连接的 USB 手柄设备
// 2) 申请设备权限并启动读线程
// 3) 读取手柄数据并转发到 FloatingWindow.touchController
// 4) 向已连接设备下发输出报告
// =============================================================
public class UsbGamepadHost
{
    // =============================================================
    // USB 管理器与权限相关
    // =============================================================
    Context context; // 用于注册广播与权限
    boolean initialized = false;
    UsbManager usbManager; // USB 系统服务
    PendingIntent permissionIntent; // 权限确认广播
    
    // =============================================================
    // 设备连接对象（最多支持 4 个手柄）
    // =============================================================
    UsbDeviceConnection connection0;
    /**
     * Filled in by Device0ReaderThread from interface 2 of the device, and likewise for slot 1 by
     * Device1ReaderThread.
     */
    UsbEndpoint outEndpoint0, inEndpoint0;
    UsbDeviceConnection connection1;
    UsbEndpoint outEndpoint1, inEndpoint1;
    UsbDeviceConnection connection2;
    UsbEndpoint outEndpoint2, inEndpoint2;
    UsbDeviceConnection connection3;
    UsbEndpoint outEndpoint3;
    
    // =============================================================
    // 读写缓冲区
    // =============================================================
    byte[] inBuffer0 = new byte[DebugConfig.usbBufferSize];
    /**
     * Reader threads read 32 bytes into these buffers, and sendReportType65/66 copy 32 bytes out
     * of them, so the configured size must be at least 32.
     */
    byte[] inBuffer1 = new byte[DebugConfig.usbBufferSize];
    byte[] reportBuffer = new byte[DebugConfig.usbBufferSize];
    byte[] spareBuffer = new byte[DebugConfig.usbBufferSize];
    
    // 由原始输入组装的 6 字节手柄状态
    byte[] gamepadState = new byte[6];
    
    // 输出报告缓冲（0/1/2 三个输出通道）
    byte[] outBuffer0 = new byte[32];
    /**
     * Set by queueOutput0 and cleared by sendOutput0 just before it sends; only the first 8 bytes
     * of the 32-byte outBuffer0 are ever sent.
     */
    boolean outPending0 = false;
    byte[] outBuffer1 = new byte[32];
    boolean outPending1 = false;
    byte[] outBuffer2 = new byte[32];
    boolean outPending2 = false;
    
    int pollMode = PollMode.defaultMode;
    
    // =============================================================
    // 读线程状态控制
    // =============================================================
    boolean stopRequested = false; // true 时中断读线程
    boolean paused = false;
    
    /**
     * A reader thread sets its flag once the device is open and claimed, and the matching
     * resetDeviceN clears it. startDeviceNReader will not start a reader while the flag is true,
     * and the reader loop ends when it goes false.
     */
    boolean running0 = false;
    boolean running1 = false;
    boolean running2 = false;
    boolean running3 = false;
    
    // 记录当前接入的设备对象
    UsbDevice device0 = null;
    /**
     * Slots are assigned by scanDevices before permission is known and cleared by resetDeviceN.
     * The receivers match incoming devices to slots through checkDeviceEqual.
     */
    UsbDevice device1 = null;
    UsbDevice device2 = null;
    UsbDevice device3 = null;
    
    boolean configChanged = false;
    boolean configLoaded = false;
    boolean axisDefaults = false;
    // 设备数量缓存，用于检测插拔变化
    int deviceCount = 0;
    
    // =============================================================
    // 配置对象（键位映射/轴校准）
    // =============================================================
    MappingConfig config = new MappingConfig();
    
    // =============================================================
    // 摇杆鼠标模式状态
    // - mouseModeEnabled: 是否启用模式
    // - stickValueX/Y: 上次的右摇杆数值
    // =============================================================
    private static int stickValueX = 0;
    /**
     * These fields are static, so mouse-mode state is shared by every instance. lastButtonWord
     * holds the previous button word for edge detection.
     */
    private static int stickValueY = 0;
    private static int lastButtonWord = 0;
    private static boolean mouseModeEnabled = false;

    // =============================================================
    // 构造函数：上下文由外部传入
    public UsbGamepadHost(final Context context) {
        // Field initializers run before this body, including detachReceiver, permissionReceiver
        // and dialogHandler at the end of the class, so the receivers already exist when the
        // registration thread uses them.
        this.context = context;
        new ReceiverRegisterThread(this).start();
    }
    
    // =============================================================
    // 处理轴数据：将原始数据映射到 -127~127
    // =============================================================
    private byte processAxis(final int index, final byte[] src) {
        // A negative byteIndex means the axis is unmapped and yields 0. With highByteIndex set,
        // the two bytes form a signed 16-bit value (low | high << 8); otherwise the single byte is
        // read unsigned. Example with the default center 128 and range 128: raw 200 gives (200 -
        // 128) / 128 = 0.5625, and times 127 that is 71.4, cast to 71; raw 0 gives -1.0, which
        // becomes -127.
        if (this.config.axes[index].byteIndex >= 0) {
            float value;
            if (this.config.axes[index].highByteIndex >= 0) {
                value = (float)((int)(short)((int)src[this.config.axes[index].byteIndex] & 0xFF | (int)src[this.config.axes[index].highByteIndex] << 8 & 0xFF00) - this.config.axes[index].center) / (float)this.config.axes[index].range;
            }
            else {
                value = (float)(((int)src[this.config.axes[index].byteIndex] & 0xFF) - this.config.axes[index].center) / (float)this.config.axes[index].range;
            }
            // Clamping keeps values beyond center ± range inside -127..127 before the byte cast.
            if (value > 1.0f) {
                value = 1.0f;
            }
            if (value < -1.0f) {
                value = -1.0f;
            }
            return (byte)(value * 127.0f);
        }
        return 0;
    }
    
    // =============================================================
    // 弹出授权框：首次识别设备时询问是否匹配配置
    // =============================================================
    void showPermissionDialog(final Context context, final UsbDevice device) {
        // Not cancelable, so the dialog closes only through its yes or no button. The system alert
        // window type lets it show from a non-activity context.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("星途游戏厅");
        alertDialogBuilder.setMessage("是否授权星途手柄助手适配手柄:" + this.config.name).setCancelable(false).setPositiveButton("是", new PermissionYesListener(this, device)).setNegativeButton("否", new PermissionNoListener(this));
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }
    
    // =============================================================
    // 读取按钮状态
    // =============================================================
    private boolean getButtonState(final int index, final byte[] src) {
        // An unmapped key (byteIndex below 0) reads as released. Otherwise the key tests bit
        // bitIndex of its byte; for example, bitIndex 3 tests mask 0x08.
        return this.config.keys[index].byteIndex >= 0 && (src[this.config.keys[index].byteIndex] & 1 << this.config.keys[index].bitIndex) != 0x0;
    }
    
    // =============================================================
    // 启动读线程（仅对应设备空闲时启动）
    // =============================================================
    void startDevice0Reader(final UsbDevice device) {
        // The reader starts only while running0 is false, that is, when no slot 0 reader holds an
        // open device or the last one was reset.
        if (!this.running0) {
            new Device0ReaderThread(this, device).start();
        }
    }
    
    void startDevice1Reader(final UsbDevice device) {
        if (!this.running1) {
            new Device1ReaderThread(this, device).start();
        }
    }
    
    void startDevice2Reader(final UsbDevice device) {
        if (!this.running2) {
            new Device2ReaderThread(this, device).start();
        }
    }
    
    /**
     * Also reached from the slot 3 dialog and from a permission grant for device3.
     */
    void startDevice3Reader(final UsbDevice device) {
        if (!this.running3) {
            new Device3ReaderThread(this, device).start();
        }
    }
    
    // =============================================================
    // 通过消息弹框提示用户授权设备
    // =============================================================
    private void postPermissionMessage(final UsbDevice device) {
        // The dialog is built on the handler's thread rather than on the polling thread, which has
        // no Looper. The device travels as message.obj.
        final Message message = new Message();
        message.obj = device;
        this.dialogHandler.sendMessage(message);
    }
    
    // =============================================================
    // 方向键解析（POV hat）
    // =============================================================
    private int getHatState(final byte[] src) {
        // Takes the 4 bits starting at bitIndex in the hat byte; for byte 0x25 and bitIndex 4,
        // (0x25 >> 4) & 0xF = 2. An unmapped hat returns 15, which buildGamepadState treats as
        // centered because only values 0 to 7 set direction bits.
        return (this.config.hat.byteIndex >= 0) ? (((src[this.config.hat.byteIndex] & 0xff) >> this.config.hat.bitIndex) & 0xf) : 15;
    }
    
    // =============================================================
    // 初始化 USB 管理器并开始扫描设备
    // =============================================================
    final void init() {
        // The PendingIntent carries the action that ReceiverRegisterThread registered
        // permissionReceiver for, so each requestPermission answer reaches
        // PermissionResultReceiver. Polling starts last because scanDevices uses permissionIntent.
        this.usbManager = (UsbManager)this.context.getSystemService(Context.USB_SERVICE);
        this.permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
        new Thread(new DevicePollRunnable(this)).start();
    }
    
    // =============================================================
    // 设备接入后：有权限则直接提示授权，否则触发权限请求
    // =============================================================
    private void handleDevice3Attach(final UsbDevice device) {
        // When permission is already held, the user is still asked in the dialog before the slot 3
        // reader starts. Without permission, a system request is made, and a grant starts the
        // reader from PermissionResultReceiver with no dialog.
        if (this.usbManager.hasPermission(device)) {
            postPermissionMessage(device);
        }
        else {
            this.usbManager.requestPermission(device, this.permissionIntent);
        }
    }
    
    // =============================================================
    // 重置/发送控制指令，通知对应手柄「已断开」状态
    // =============================================================
    final void resetDevice0() {
        // Clearing running0 stops the slot 0 reader loop, and clearing device0 frees the slot for
        // the next scan. The type 67 control report that follows carries value 2.
        this.running0 = false;
        this.device0 = null;
        this.sendControlTwo();
    }
    
    // =============================================================
    // 组装全局 gamepadState
    // gamepadState 为虚拟手柄状态
    // =============================================================
    final void buildGamepadState(final byte[] src) {
        // Output layout: bytes 0 to 3 are the four mapped stick axes in -127..127, and bytes 4 and
        // 5 are the low and high halves of a 16-bit button word.
        this.gamepadState[0] = this.processAxis(0, src); // 左摇杆 X
        this.gamepadState[1] = this.processAxis(1, src); // 左摇杆 Y
        this.gamepadState[2] = this.processAxis(2, src); // 右摇杆 X
        this.gamepadState[3] = this.processAxis(3, src); // 右摇杆 Y
        final byte axis4 = this.processAxis(4, src);
        final byte axis5 = this.processAxis(5, src);
        int buttons = 0; // Output button flags.
        // Axes 4 and 5 become digital bits 0x1000 and 0x2000 once they pass 64, about half of full
        // travel. Mapped keys 12 and 13 set the same bits, so either source can set them.
        if (axis4 > 64) {
            buttons |= 0x1000;
        }
        if (axis5 > 64) {
            buttons |= 0x2000;
        }
        for (int i = 0; i < 16; ++i) {
            if (this.getButtonState(i, src)) {
                buttons |= 1 << i;
            }
        }
        final int hatState = this.getHatState(src);
        // Hat values 0 to 7 set bits 0x1, 0x2, 0x4 and 0x8, alone or in adjacent pairs: 0 gives
        // 0x1, 1 gives 0x1|0x2 and 7 gives 0x1|0x8. These are the same bits as keys 0 to 3, and
        // any other value, such as 15, adds nothing.
        if (hatState == 0) {
            buttons |= 0x1;
        }
        else if (hatState == 1) {
            buttons |= 0x1;
            buttons |= 0x2;
        }
        else if (hatState == 2) {
            buttons |= 0x2;
        }
        else if (hatState == 3) {
            buttons |= 0x4;
            buttons |= 0x2;
        }
        else if (hatState == 4) {
            buttons |= 0x4;
        }
        else if (hatState == 5) {
            buttons |= 0x4;
            buttons |= 0x8;
        }
        else if (hatState == 6) {
            buttons |= 0x8;
        }
        else if (hatState == 7) {
            buttons |= 0x1;
            buttons |= 0x8;
        }
        // Example: a button word of 0x1003 gives byte 4 = 0x03 and byte 5 = 0x10.
        this.gamepadState[4] = (byte)(buttons & 0xFF);
        this.gamepadState[5] = (byte)((buttons & 0xFF00) >> 8);
    }
    
    // =============================================================
    // 设备重置逻辑
    // =============================================================
    final void resetDevice1() {
        // Same as resetDevice0 but for slot 1, and its control report carries 3.
        this.running1 = false;
        this.device1 = null;
        this.sendControlThree();
    }
    
    /**
     * The slot 2 reset sends the control report carrying 1.
     */
    final void resetDevice2() {
        this.running2 = false;
        this.device2 = null;
        this.sendControlOne();
    }
    
    /**
     * Slot 3 sends no control report and notifies DebugConfig instead.
     */
    final void resetDevice3() {
        this.running3 = false;
        this.device3 = null;
        DebugConfig.onConfigDeviceDetached();
    }
    
    // =============================================================
    // 扫描 USB 设备
    // - 设备数量变化时才做匹配
    // - 当主/第二手柄缺失时自动尝试配对
    // =============================================================
    public void scanDevices() {
        // usbManager is fetched here if a scan runs before init has set it.
        if (this.usbManager == null) {
            this.usbManager = (UsbManager)this.context.getSystemService(Context.USB_SERVICE);
        }
        final HashMap<String, UsbDevice> deviceList = this.usbManager.getDeviceList();
        // Matching runs only when the number of attached devices differs from the last scan, or
        // after DetachReceiver has zeroed deviceCount. A slot freed by a failed open is therefore
        // refilled only on the next count change.
        if (deviceList.size() != this.deviceCount) { // device count changed
            this.deviceCount = deviceList.size();
            for (final UsbDevice usbDevice : deviceList.values()) {
                // Slot 3 takes the first device for which a vid/pid config file loads, and loading
                // is tried only while config.loaded is false.
                if (this.device3 == null && this.loadDeviceConfig(usbDevice)) { // 存在匹配的 .cfg 配置文件时
                    this.device3 = usbDevice;
                    this.handleDevice3Attach(usbDevice);
                }
                if (DebugConfig.isGamepadHostEnabled()) {
                    // Slots 0 and 1 take supported devices in list order. The first match fills
                    // device0; in the same iteration the device1 check fails because the device
                    // equals device0, so a second supported device fills device1.
                    if (this.device0 == null && this.isSupportedDevice(usbDevice) && !this.checkDeviceEqual(usbDevice, this.device1)) {
                        this.device0 = usbDevice;
                        // Without permission the slot is still claimed now, and
                        // PermissionResultReceiver starts the reader once the user grants it.
                        if (this.usbManager.hasPermission(usbDevice)) {
                            // Start reader thread.
                            this.startDevice0Reader(usbDevice);
                        }
                        else {
                            this.usbManager.requestPermission(usbDevice, this.permissionIntent);
                        }
                    }
                    if (this.device1 == null && this.isSupportedDevice(usbDevice) && !this.checkDeviceEqual(usbDevice, this.device0)) {
                        this.device1 = usbDevice;
                        if (this.usbManager.hasPermission(usbDevice)) {
                            // Start reader thread.
                            this.startDevice1Reader(usbDevice);
                        }
                        else {
                            this.usbManager.requestPermission(usbDevice, this.permissionIntent);
                        }
                    }
                    // Slot 2 takes a secondary device, whose product ids differ from those in
                    // isSupportedDevice, so that device cannot also sit in slot 0 or 1.
                    if (this.device2 == null && this.isSecondaryDevice(usbDevice)) {
                        this.device2 = usbDevice;
                        if (this.usbManager.hasPermission(usbDevice)) {
                            this.startDevice2Reader(usbDevice);
                        }
                        else {
                            this.usbManager.requestPermission(usbDevice, this.permissionIntent);
                        }
                    }
                }
            }
        }
    }
    
    // =============================================================
    // queue output for sendOutput2 to send to device2.
    // =============================================================
    public void queueOutput2(final byte[] report) {
        // The report must be at most 32 bytes long; a shorter report leaves the rest of outBuffer2
        // as earlier calls wrote it.
        for (int i = 0; i < report.length; ++i) {
            this.outBuffer2[i] = report[i];
        }
        this.outPending2 = true;
    }
    
    // =============================================================
    // 根据 VID/PID 查找并加载配置文件
    // =============================================================
    boolean loadDeviceConfig(final UsbDevice device) {
        boolean loaded = false;
        // The file name uses lower-case hex with no padding; for example, vendor 1204 and product
        // 9232 give vid_4b4_pid_2410.cfg. The ids are recorded only when the load succeeds.
        if (!this.config.loaded && this.loadConfigFile("vid_" + Integer.toHexString(device.getVendorId()) + "_pid_" + Integer.toHexString(device.getProductId()) + ".cfg")) {
            this.config.vendorId = device.getVendorId();
            this.config.productId = device.getProductId();
            loaded = true;
        }
        return loaded;
    }
    
    // =============================================================
    // 判断是否为同一设备（避免重复申请）
    // =============================================================
    boolean checkDeviceEqual(final UsbDevice device, final UsbDevice other) {
        // Devices are matched by USB device name, and a null on either side never matches, so an
        // empty slot matches nothing.
        return device != null && other != null && device.getDeviceName().equals(other.getDeviceName());
    }
    
    // =============================================================
    // 加载 .cfg 设备配置文件
    // =============================================================
    public boolean loadConfigFile(final String fileName) {
        // Reads the file from the app's files directory under gpad/. A missing file returns false
        // and leaves config untouched. An existing file resets config first, so a parse error
        // leaves the defaults in place and returns false. A file with no recognized lines still
        // returns true.
        boolean loaded = true;
        final String dir = this.context.getFilesDir().getAbsolutePath() + "/gpad/";
        final File file = new File(dir, fileName);
        if (file.exists()) {
            // Reset config.
            this.resetConfig();
            // The file is closed also when a malformed line ends the read.
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                final InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "GB2312");
                final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                // Only the first line of the file is read, and it is decrypted into the text that
                // holds every mapping line.
                final String decrypt = ConfigCipher.decrypt(bufferedReader.readLine(), "selterel");
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decrypt.getBytes("GB2312"));
                final InputStreamReader inputStreamReader2 = new InputStreamReader(byteArrayInputStream, "GB2312");
                final BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2);
                while (true) {
                    final String line = bufferedReader2.readLine();
                    // Parsing stops at the end of the text or at the first empty line.
                    if (line == null || line.equals("")) {
                        break;
                    }
                    final String[] split = line.replace("\r\n", "").split(",");
                    // Lines need at least 4 comma-separated fields, but AXIS lines read 6 and
                    // GLOBAL lines read 5. A shorter line of either kind throws and fails the
                    // whole load, as does a non-numeric field.
                    if (split == null || split.length < 4) {
                        continue;
                    }
                    if (split[0].equals("KEY")) {
                        final int keyIndex = Integer.valueOf(split[1]);
                        // Key indices of 16 and above are skipped, while a negative index throws
                        // and fails the load.
                        if (keyIndex >= 16 || this.config.keys[keyIndex] == null) {
                            continue;
                        }
                        this.config.keys[keyIndex].byteIndex = Integer.valueOf(split[2]);
                        this.config.keys[keyIndex].bitIndex = Integer.valueOf(split[3]);
                    }
                    else if (split[0].equals("AXIS")) {
                        final int axisIndex = Integer.valueOf(split[1]);
                        // Axis indices of 6 and above are skipped. The fields are: index, low
                        // byte, high byte (-1 for a one-byte axis), center and range.
                        if (axisIndex >= 6) {
                            continue;
                        }
                        this.config.axes[axisIndex].byteIndex = Integer.valueOf(split[2]);
                        this.config.axes[axisIndex].highByteIndex = Integer.valueOf(split[3]);
                        this.config.axes[axisIndex].center = Integer.valueOf(split[4]);
                        this.config.axes[axisIndex].range = Integer.valueOf(split[5]);
                    }
                    else if (split[0].equals("HAT")) {
                        // The second field of a HAT line is not read.
                        this.config.hat.byteIndex = Integer.valueOf(split[2]);
                        this.config.hat.bitIndex = Integer.valueOf(split[3]);
                    }
                    else {
                        if (!split[0].equals("GLOBAL")) {
                            continue;
                        }
                        this.config.globalFirst = Integer.valueOf(split[1]);
                        this.config.globalSecond = Integer.valueOf(split[2]);
                        this.config.globalThird = Integer.valueOf(split[3]);
                        this.config.name = split[4];
                    }
                }
                inputStreamReader2.close();
                fileInputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                loaded = false;
            }
        }
        else {
            loaded = false;
        }
        return loaded;
    }
    
    // =============================================================
    // 清除配置缓存（便于重新加载）
    // =============================================================
    void resetConfig() {
        // The defaults disable every key, every axis and the hat by setting their byte indices to
        // -1. Axes get center 128 and range 128, which maps a one-byte axis of 0..255 to
        // -127..126.
        for (int i = 0; i < 16; ++i) {
            this.config.keys[i].byteIndex = -1;
            this.config.keys[i].bitIndex = 0;
        }
        for (int j = 0; j < 6; ++j) {
            this.config.axes[j].highByteIndex = -1;
            this.config.axes[j].byteIndex = -1;
            this.config.axes[j].center = 128;
            this.config.axes[j].range = 128;
        }
        this.config.hat.byteIndex = -1;
        this.config.hat.bitIndex = 0;
    }
    
    // =============================================================
    // queue output for sendOutput0 to send to device0.
    // =============================================================
    public void queueOutput0(final byte[] report) {
        // Same as queueOutput2 but for slot 0; sendOutput0 sends it from the slot 0 reader thread.
        for (int i = 0; i < report.length; ++i) {
            this.outBuffer0[i] = report[i];
        }
        this.outPending0 = true;
    }
    
    // =============================================================
    // 判断是否为主手柄（vid=0x4B4/pid=0x2410）
    // =============================================================
    boolean isSupportedDevice(final UsbDevice usbDevice) {
        return usbDevice.getVendorId() == 1204 && usbDevice.getProductId() == 9232;
    }
    
    // =============================================================
    // Device0ReaderThread 通过此方法向设备0发送输出数据
    // =============================================================
    public void sendOutput0() {
        // Called by the reader thread after each full read, so a queued report waits for the next
        // 32-byte input packet. Only the first 8 bytes go out, with a 3000 ms timeout, and the
        // flag is cleared first, so a failed transfer is not repeated.
        if (this.outPending0) {
            this.outPending0 = false;
            this.connection0.bulkTransfer(this.outEndpoint0, this.outBuffer0, 8, 3000);
        }
    }
    
    // =============================================================
    // queue output for sendOutput1 to send to device1.
    // =============================================================
    public void queueOutput1(final byte[] report) {
        for (int i = 0; i < report.length; ++i) {
            this.outBuffer1[i] = report[i];
        }
        this.outPending1 = true;
    }
    
    // =============================================================
    // 判断是否为第三类设备（vid=0x4B4/pid=0x2402 或 0x1200）
    // =============================================================
    boolean isSecondaryDevice(final UsbDevice usbDevice) {
        return usbDevice.getVendorId() == 1204 && (usbDevice.getProductId() == 9218 || usbDevice.getProductId() == 4608);
    }
    
    // =============================================================
    // Device1ReaderThread 通过此方法向设备1发送输出数据
    // =============================================================
    public void sendOutput1() {
        // Slot 1 counterpart of sendOutput0, with the same 8-byte send and the same wait for a
        // full read.
        if (this.outPending1) {
            this.outPending1 = false;
            this.connection1.bulkTransfer(this.outEndpoint1, this.outBuffer1, 8, 3000);
        }
    }
    
    // =============================================================
    // 向设备2发送输出数据
    // =============================================================
    public void sendOutput2() {
        // Slot 2 counterpart; dispatchReport queues data here only while connection2 is open.
        if (this.outPending2) {
            this.outPending2 = false;
            this.connection2.bulkTransfer(this.outEndpoint2, this.outBuffer2, 8, 3000);
        }
    }
    
    // =============================================================
    // 将输出报告排队到已连接的设备
    // =============================================================
    public int dispatchReport(final byte[] report) {
        // Queues the report only to slots whose reader is running with an open connection; if no
        // slot qualifies, the report is dropped. The return value is always 0.
        if (this.running0 && this.connection0 != null) {
            this.queueOutput0(report);
        }
        if (this.running1 && this.connection1 != null) {
            this.queueOutput1(report);
        }
        if (this.running2 && this.connection2 != null) {
            this.queueOutput2(report);
        }
        return 0;
    }

    
    // =============================================================
    // 摇杆鼠标模式：
    // 1) 按下按键位 0x8000 时切换模式
    // 2) 模式启用后，右摇杆移动转为鼠标位移
    // =============================================================
    public void adjustGamepadState(final byte[] src) {
        // Does nothing when there is no touch controller. The button word is read from bytes 4 and
        // 5, as in buildGamepadState's layout. Bit 0x8000 toggles mouse mode only on its press
        // edge, because lastButtonWord keeps the previous word, so holding the button toggles
        // once.
        if (FloatingWindow.touchController != null) {
            final int buttonWord;
            buttonWord = ((int)src[4] & 0xFF | (int)src[5] << 8);
            boolean shouldToggle = (buttonWord & 0x8000) != 0x0;
            shouldToggle &= ((lastButtonWord & 0x8000) == 0x0);
            if (shouldToggle) {
                if (mouseModeEnabled) {
                    mouseModeEnabled = false;
                    FloatingWindow.instance.showMessage("关闭右摇杆鼠标");
                }
                else {
                    mouseModeEnabled = true;
                    FloatingWindow.instance.showMessage("开启右摇杆鼠标");
                }
            }
            lastButtonWord = buttonWord;
            final byte[] report = new byte[DebugConfig.reportSize];
            // Outside mouse mode the six state bytes are forwarded unchanged as a type 48 report.
            if (!mouseModeEnabled) {
                report[0] = 48;
                report[1] = src[0]; // 左摇杆 X
                report[2] = src[1]; // 左摇杆 Y
                report[3] = src[2]; // 右摇杆 X
                report[4] = src[3]; // 右摇杆 Y
                report[5] = src[4];
                report[6] = src[5];
                report[7] = 0;
                FloatingWindow.touchController.sendReport(report);
            }
            else {
                // A type 52 pointer report is sent when the right stick has moved or was off
                // center last time. A held stick therefore keeps moving the pointer, while a
                // centered one sends nothing. Values are divided by 10 with truncation toward
                // zero: 50 gives 5 and -9 gives 0.
                if (stickValueX != 0x0 || stickValueY != 0x0 || stickValueX != src[2] || stickValueY != src[3]) {
                    stickValueX = src[2];
                    stickValueY = src[3];
                    report[0] = 52;
                    report[1] = (byte)(stickValueX / 10); // 缩放为鼠标位移
                    report[2] = (byte)(stickValueY / 10);
                    report[3] = 0;
                    report[4] = 0;
                    report[5] = 0;
                    report[6] = 0;
                    report[7] = 0;
                    FloatingWindow.touchController.sendReport(report);
                    // Zeroing the caller's right-stick bytes makes the type 48 report that follows
                    // show a centered right stick, so in this mode the stick drives only the
                    // pointer.
                    src[2] = 0;
                    src[3] = 0;
                }
                report[0] = 48;
                report[1] = src[0];
                report[2] = src[1];
                report[3] = src[2];
                report[4] = src[3];
                report[5] = src[4];
                report[6] = src[5];
                report[7] = 0;
                FloatingWindow.touchController.sendReport(report);
            }
        }
    }
    
    // =============================================================
    // 通知虚拟手柄：控制报告 67，通道 1
    // =============================================================
    public void sendControlOne() {
        if (FloatingWindow.touchController != null) {
            // Control reports are 33 bytes, type 67, with byte 2 set to 1, 2 or 3 by
            // sendControlOne, Two and Three. resetDevice2, resetDevice0 and resetDevice1 call them
            // in that order.
            final byte[] report = new byte[33];
            report[0] = 67;
            report[1] = 0;
            report[2] = 1;
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    // =============================================================
    // 将输入报文（类型 64）透传给虚拟手柄
    // =============================================================
    public void sendReportType64(final byte[] data) {
        if (FloatingWindow.touchController != null) {
            // Wraps a 32-byte raw input packet in a 33-byte report, type byte first and then the
            // packet, so data must hold at least 32 bytes.
            final byte[] report = new byte[33];
            report[0] = 64;
            for (int i = 0; i < 32; ++i) {
                report[i + 1] = data[i];
            }
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    public void sendControlTwo() {
        if (FloatingWindow.touchController != null) {
            final byte[] report = new byte[33];
            report[0] = 67;
            report[1] = 0;
            report[2] = 2;
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    /**
     * Same framing as sendReportType64 but with type 65; the slot 0 reader uses it.
     */
    public void sendReportType65(final byte[] data) {
        if (FloatingWindow.touchController != null) {
            final byte[] report = new byte[33];
            report[0] = 65;
            for (int i = 0; i < 32; ++i) {
                report[i + 1] = data[i];
            }
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    public void sendControlThree() {
        if (FloatingWindow.touchController != null) {
            final byte[] report = new byte[33];
            report[0] = 67;
            report[1] = 0;
            report[2] = 3;
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    /**
     * Type 66 variant, used by the slot 1 reader.
     */
    public void sendReportType66(final byte[] data) {
        if (FloatingWindow.touchController != null) {
            final byte[] report = new byte[33];
            report[0] = 66;
            for (int i = 0; i < 32; ++i) {
                report[i + 1] = data[i];
            }
            FloatingWindow.touchController.sendExtendedReport(report);
        }
    }
    
    /**
     * ReceiverRegisterThread registers both receivers, and they act on this object's slot fields.
     */
    final BroadcastReceiver detachReceiver = new DetachReceiver(this);
    final BroadcastReceiver permissionReceiver = new PermissionResultReceiver(this);
    /**
     * Created during field initialization, so it binds to the Looper of the thread that constructs
     * this object, and the permission dialog is shown on that thread.
     */
    public Handler dialogHandler = new DeviceMessageHandler(this);
}
