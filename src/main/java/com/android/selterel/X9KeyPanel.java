/*
 * Shows an overlay panel of draggable gamepad key views and converts their screen positions to and
 * from comma-separated config records. initViews inflates the layout, builds a KeyButton for each
 * key code plus two JoystickViews, and adds the panel and a small corner icon as overlay windows.
 * loadConfig parses a GB2312 file and routes each record through dispatchKeyPosition by key code.
 * saveCurrentConfig rebuilds configLines from the placed views, and saveConfig then appends the
 * source file's records, with coordinates refreshed by normalizeRecord, and writes everything to a
 * per-package file. The hint handlers and click listeners get this panel and act on its fields,
 * and showPanel casts context to FloatingWindow.
 */
package com.android.selterel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * 黑武士X9手柄功能模拟面板
 */
public class X9KeyPanel {

    /**
     * Supplied by the constructor; showPanel and ClearConfigClickListener cast it to
     * FloatingWindow, so any other Context type fails there.
     */
    public Context context;

    // 上下左右
    public KeyButton leftButton;
    public KeyButton upButton;
    public KeyButton rightButton;
    public KeyButton downButton;

    // ABXY
    public KeyButton aButton;
    public KeyButton bButton;
    public KeyButton xButton;
    public KeyButton yButton;

    // start
    public KeyButton startButton;


    // shoulder/trigger
    public KeyButton l1Button;
    public KeyButton r1Button;
    public KeyButton r2Button;

    // joystick keys
    public KeyButton leftJoyKey;
    public KeyButton rightJoyKey;

    // extra
    public KeyButton fpsButton;
    public KeyButton mouseButton;
    public JoystickView leftJoystick;
    public JoystickView rightJoystick;

    // buttons panel
    public RelativeLayout buttonsLayout;

    // control panel
    public TextView minButton;
    public TextView activeCfgButton;
    public TextView cleanCfgButton;
    public TextView closeButton;
    public TextView hintText;

    /**
     * Full-screen overlay holding buttonsLayout and the control bar; it is added to the window
     * manager in initViews and removed together with iconView in hideIcon.
     */
    View rootView;
    public ImageView iconView;

    /**
     * Mirrors buttonsLayout visibility: showPanel sets it and hidePanel clears it.
     */
    public boolean panelShown = false;
    /**
     * True while rootView and iconView are attached; hideIcon checks it so that a repeated call
     * does not remove the two windows twice.
     */
    boolean iconShown = false;

    boolean modified = false;
    boolean enabled = true;
    boolean mouseEnabled = false;
    boolean fpsEnabled = false;
    boolean joystickEnabled = false;

    private WindowManager windowManager;

    /**
     * Source config given to the second constructor, or null after the first one.
     * LoadConfigHandler loads only when it is set, and saveCurrentConfig passes it to saveConfig
     * as the file whose records are carried over.
     */
    File configFile = null;
    /**
     * Raw list of String records shared by saveCurrentConfig, which clears and fills it, and
     * saveConfig, which appends the source file's records and writes the whole list out.
     */
    public ArrayList configLines = new ArrayList();

    /**
     * Builds the panel with no source file, so LoadConfigHandler loads nothing and saveConfig
     * writes only the lines gathered from placed views.
     */
    public X9KeyPanel(Context context) {
        this.context = context;
        this.configFile = null;
        initViews();
    }

    /**
     * Only an existing file sets up the panel; with a null or missing file the constructor returns
     * with context, configFile and every view left null.
     */
    public X9KeyPanel(Context context, File configfile) {
        if (configfile != null && configfile.exists()) {
            this.context = context;
            this.configFile = configfile;
            initViews();

            // Loading waits for LoadConfigHandler on the message queue instead of running here;
            // loadHandler already exists because field initializers run before the constructor
            // body.
            loadHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds a key record from the code, x and y as fractions of the screen size, and a fixed
     * suffix. On a 1920x1080 screen, code 4 at (960, 540) gives "4,0.5,0.5,1,0,自定义".
     */
    public String formatKey(int keyindex, float x, float y) {
        String keyname = "";
        keyname += keyindex;
        keyname += ",";
        keyname += x / DebugConfig.screenWidth;
        keyname += ",";
        keyname += y / DebugConfig.screenHeight;
        keyname += ",1,0,自定义"; // 每条后面追加 ",1,0,自定义" 字样
        return keyname;
    }

    /**
     * Builds a stick record: 242 for the left and 243 for the right stick, then relative x and y,
     * the radius r exactly as given, and a suffix chosen by type. Any type other than "joystick"
     * or "fps" yields an empty string.
     */
    public String formatJoystick(boolean leftJoy, float x, float y, float r, String type) {
        String joyname = "";
        if (type.equals("joystick")) {
            if (leftJoy == true)
                joyname += 242 + ",";
            else
                joyname += 243 + ",";

            joyname += x / DebugConfig.screenWidth;
            joyname += ",";
            joyname += y / DebugConfig.screenHeight;
            joyname += ",";
            joyname += r;
            joyname += ",1,0,5,0,自定义"; // 每条后面追加 ",1,0,5,0,自定义" 字样
        } else if (type.equals("fps")) {
            if (leftJoy == true)
                joyname += 242 + ",";
            else
                joyname += 243 + ",";

            joyname += x / DebugConfig.screenWidth;
            joyname += ",";
            joyname += y / DebugConfig.screenHeight;
            joyname += ",";
            joyname += r;
            joyname += ",4,15,0,0,自定义"; // 每条后面追加 ",4,15,0,0,自定义" 字样

        }
        return joyname;
    }

    /**
     * Both windows are detached only while they are attached, and the toolbar indicators are
     * resumed in every case.
     */
    public void hideIcon() {
        if (iconShown == true) {
            iconShown = false;
            windowManager.removeView(rootView);
            windowManager.removeView(iconView);
        }

        FloatingWindow.instance.toolbar.resumeIndicators();
    }

    /**
     * Adds a record for keybtn only when it is both placed and active, so an unplaced key leaves
     * no line in the output.
     */
    public void appendKeyLine(KeyButton keybtn) {
        if (keybtn.placed == true && keybtn.active == true) {
            String keyLine = formatKey(keybtn.keyCode, keybtn.x, keybtn.y);
            if (!keyLine.equals(""))
                configLines.add(keyLine);
        }
    }

    /**
     * 异步加载config
     */
    public Handler loadHandler = new LoadConfigHandler(this);


    /**
     * 加载配置文件中的按键位置
     *
     * @return 是否读取成功
     */
    public boolean loadConfig(File file) {


        // Reads lines until the first empty line or the end of file, and moves each recognised key
        // to the coordinates stored in its record. It returns true only when reading ends without
        // an exception; a malformed number aborts the read and returns false, but keys moved by
        // earlier lines keep their new positions.
        if (file != null) {
            boolean b = false;
            // The file is closed also when a malformed line ends the read.
            try (FileInputStream fis = new FileInputStream(file)) {
                // Records are decoded as GB2312, the same charset saveConfig writes, so the
                // Chinese suffix survives a save and load.
                InputStreamReader sr = new InputStreamReader(fis, "GB2312");
                BufferedReader reader = new BufferedReader(sr);
                int j = 0;
                // Set to 1 by the first ten-field line on a 1920-wide screen. Every later line
                // then goes through the ten-field branch, where lines of any other length are
                // skipped.
                int tenColumns = 0;


                while (j < DebugConfig.maxLines) {
                    String configLine = reader.readLine();
                    // 读完了
                    if (configLine == null || configLine.equals(""))
                        break;

                    configLine = configLine.replace("\r\n", "");

                    // Splitting "4,0.5,0.5,1,0,自定义" gives six fields: the code, relative x,
                    // relative y and three more that are not read here.
                    String[] cfgs = configLine.split(",");

                    if (DebugConfig.screenWidth == 1920 && cfgs.length == 10)
                        tenColumns = 1;

                    if (tenColumns == 0) {
                        // 5或6列的按键记录
                        if (cfgs != null) {
                            // Key records of 5 or 6 fields and stick records of 8 or 9 fields are
                            // handled alike: only fields 0 to 2 are read and passed on.
                            if (cfgs.length == 5 || cfgs.length == 6) {
                                int keyCode = Integer.valueOf(cfgs[0]);
                                float x = Float.valueOf(cfgs[1]);
                                float y = Float.valueOf(cfgs[2]);
                                // Coordinates reach dispatchKeyPosition exactly as stored, as
                                // fractions of the screen, and codes it does not map are ignored.
                                dispatchKeyPosition(keyCode, x, y);
                            }
                        }

                        // 8或9列的摇杆记录
                        if (cfgs != null) {
                            if (cfgs.length == 8 || cfgs.length == 9) {
                                int keyCode = Integer.valueOf(cfgs[0]);
                                float x = Float.valueOf(cfgs[1]);
                                float y = Float.valueOf(cfgs[2]);
                                dispatchKeyPosition(keyCode, x, y);
                            }
                        }
                    } else {
                        if (cfgs != null) {
                            if (cfgs.length == 10 && (DebugConfig.screenWidth == 1920)) {
                                // The first field is a gamepad index, and only index 1 is read;
                                // the fields after it form a normal record. For
                                // "1,4,0.5,0.5,1,0,..." the key code is 4 and the position is
                                // (0.5, 0.5).
                                int gamepadIndex = Integer.valueOf(cfgs[0]);
                                if (gamepadIndex == 1) {
                                    int keyCode = Integer.valueOf(cfgs[1]);
                                    // The 240 split only changes how many fields are copied; both
                                    // branches dispatch the same three leading values.
                                    if (keyCode >= 240) {
                                        // 摇杆记录
                                        String[] cfgArray = new String[9];
                                        for (int i = 0; i < 9; i++) {
                                            cfgArray[i] = cfgs[i + 1];
                                        }
                                        keyCode = Integer.valueOf(cfgArray[0]);
                                        float x = Float.valueOf(cfgArray[1]);
                                        float y = Float.valueOf(cfgArray[2]);
                                        dispatchKeyPosition(keyCode, x, y);
                                    } else {
                                        String[] cfgArray = new String[6];
                                        for (int i = 0; i < 6; i++) {
                                            cfgArray[i] = cfgs[i + 1];
                                        }
                                        keyCode = Integer.valueOf(cfgArray[0]);
                                        float x = Float.valueOf(cfgArray[1]);
                                        float y = Float.valueOf(cfgArray[2]);
                                        dispatchKeyPosition(keyCode, x, y);
                                    }
                                }
                            }
                        }
                    }
                }

                sr.close();
                // b becomes true only after the loop ends by break, so any exception above leaves
                // it false.
                b = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return b;
        }

        return false;
    }

    /**
     * 把配置文件中的记录更新为当前位置，连同已收集的记录写入cfg目录
     *
     * @param file     原配置文件
     * @param fileName 写入的文件名
     * @return 是否写入成功
     */
    public boolean saveConfig(File file, String fileName) {


        // Each line of the source file is kept. Its x and y fields are replaced with the current
        // relative position when normalizeRecord recognises a placed key; records that are not
        // recognised or not placed stay as read. The lines go after whatever configLines already
        // holds, so the records from saveCurrentConfig come first. A null file skips this step,
        // and only the gathered lines are written.
        if (file != null) {
            // The file is closed also when a malformed line ends the read.
            try (FileInputStream fis = new FileInputStream(file)) {
                InputStreamReader sr = new InputStreamReader(fis, "GB2312");
                BufferedReader reader = new BufferedReader(sr);

                int j = 0;
                // Works like the flag in loadConfig: after the first ten-field line on a 1920-wide
                // screen, every later line uses the ten-field branch, and lines that fail its
                // checks are written back unchanged.
                boolean tenColumns = false;

                while (j < DebugConfig.maxLines) {
                    String configLine = reader.readLine();
                    // 读完了
                    if (configLine == null || configLine.equals(""))
                        break;

                    configLine = configLine.replace("\r\n", "");

                    String[] cfgs = configLine.split(",");

                    if (DebugConfig.screenWidth == 1920 && cfgs.length == 10)
                        tenColumns = true;

                    if (tenColumns == false) {
                        // 5或6列的按键记录
                        if (cfgs != null) {
                            if (cfgs.length == 5 || cfgs.length == 6) {
                                // normalizeRecord edits cfgs in place, so joining it again with
                                // commas gives the updated line. For example, 4,0.5,0.5,... with
                                // aButton at (480, 270) on a 1920x1080 screen becomes
                                // 4,0.25,0.25,...
                                if (normalizeRecord(cfgs)) {
                                    configLine = "";

                                    for (int i = 0; i < cfgs.length; i++) {
                                        configLine += cfgs[i];
                                        if (i != cfgs.length - 1)
                                            configLine += ",";
                                    }
                                }
                            }
                        }

                        // 8或9列的摇杆记录
                        if (cfgs != null) {
                            if (cfgs.length == 8 || cfgs.length == 9) {
                                if (normalizeRecord(cfgs)) {
                                    configLine = "";

                                    for (int i = 0; i < cfgs.length; i++) {
                                        configLine += cfgs[i];
                                        if (i != cfgs.length - 1)
                                            configLine += ",";
                                    }
                                }
                            }
                        }
                    } else {
                        if (cfgs != null) {
                            if (cfgs.length == 10 && DebugConfig.screenWidth == 1920) {
                                // Only gamepad index 1 is rewritten; lines with other indices
                                // reach configLines as read.
                                int gamepadIndex = Integer.valueOf(cfgs[0]);
                                if (gamepadIndex == 1) {
                                    int keyCode = Integer.valueOf(cfgs[1]);
                                    if (keyCode >= 240) {
                                        // 摇杆记录
                                        String[] cfgArray = new String[9];
                                        for (int i = 0; i < 9; i++) {
                                            cfgArray[i] = cfgs[i + 1];
                                        }

                                        // 修复相对坐标
                                        if (normalizeRecord(cfgArray)) {
                                            // The gamepad index is put back in front of the
                                            // nine fields after it.
                                            configLine = cfgs[0] + ",";

                                            for (int i = 0; i < cfgArray.length; i++) {
                                                configLine += cfgArray[i];
                                                if (i != cfgArray.length - 1)
                                                    configLine += ",";
                                            }
                                        }
                                    } else {
                                        // Key records here also copy the nine fields after the
                                        // index, so the rewritten line keeps all ten fields.
                                        String[] cfgArray = new String[9];
                                        for (int i = 0; i < 9; i++) {
                                            cfgArray[i] = cfgs[i + 1];
                                        }

                                        // 修复相对坐标
                                        if (normalizeRecord(cfgArray)) {
                                            configLine = cfgs[0] + ",";

                                            for (int i = 0; i < cfgArray.length; i++) {
                                                configLine += cfgArray[i];
                                                if (i != cfgArray.length - 1)
                                                    configLine += ",";
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }


                    // Every line read is appended, changed or not, so the output keeps all records
                    // of the source file up to its first empty line.
                    configLines.add(configLine);
                }

                sr.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The target lives under external storage in Android/data/com.android.selterel/cfg. Any
        // old file of that name is deleted first, even if nothing is written afterwards.
        File configFile = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/com.android.selterel/cfg/", fileName);

        if (configFile.exists()) {
            configFile.delete();
        }

        boolean b = false;
        // With no lines at all, the old file is gone and false is returned.
        if (configLines != null && configLines.size() > 0) {
            try {
                // mkdirs creates the cfg directory on the first save, and createNewFile then makes
                // the empty target before it is opened for writing.
                configFile.getParentFile().mkdirs();
                configFile.createNewFile();

                BufferedWriter fw = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(configFile), "GB2312"));

                if (configLines != null && configLines.size() > 0) {
                    for (int i = 0; i < configLines.size(); i++) {
                        // The cast is needed because configLines is a raw ArrayList; each record
                        // is followed by the platform line separator.
                        fw.write((String) configLines.get(i));
                        fw.newLine();
                    }
                }

                fw.close();
                // Reached only when every write and the close succeed; an exception leaves
                // whatever was written and returns false.
                b = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                b = false;
            }
        }
        return b;
    }

    /**
     * 修复相对坐标
     *
     * @param cfgs 一条配置记录，首列为按键编号
     * @return 该按键已摆放且坐标已更新时返回true
     */
    public boolean normalizeRecord(String[] cfgs) {
        // cfgs[0] must parse as an int and cfgs must have at least three fields, or the exception
        // reaches the caller's catch. The code-to-button mapping matches dispatchKeyPosition, but
        // only placed is checked here, not active as in appendKeyLine. A recognised but unplaced
        // key, or a code with no case, returns false and leaves cfgs untouched.
        int keyCode = Integer.valueOf(cfgs[0]);
        switch (keyCode) {
            case 4: {
                if (aButton.placed) {
                    // The fraction is stored as its String.valueOf form, so x = 1440 on a
                    // 1920-wide screen becomes "0.75".
                    cfgs[1] = String.valueOf(aButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(aButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 5: {
                if (bButton.placed) {
                    cfgs[1] = String.valueOf(bButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(bButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 7: {
                if (xButton.placed) {
                    cfgs[1] = String.valueOf(xButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(xButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 8: {
                if (yButton.placed) {
                    cfgs[1] = String.valueOf(yButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(yButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 10: {
                if (l1Button.placed) {
                    cfgs[1] = String.valueOf(l1Button.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(l1Button.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 11: {
                if (r1Button.placed) {
                    cfgs[1] = String.valueOf(r1Button.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(r1Button.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 13: {
                if (r2Button.placed) {
                    cfgs[1] = String.valueOf(r2Button.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(r2Button.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 9: {
                if (startButton.placed) {
                    cfgs[1] = String.valueOf(startButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(startButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            // 16/240/242 and 17/241/243 map to the left and right stick keys, matching
            // dispatchKeyPosition.
            case 16:
            case 240:
            case 242: {
                if (leftJoyKey.placed) {
                    cfgs[1] = String.valueOf(leftJoyKey.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(leftJoyKey.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 17:
            case 241:
            case 243: {
                if (rightJoyKey.placed) {
                    cfgs[1] = String.valueOf(rightJoyKey.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(rightJoyKey.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 0: {
                if (upButton.placed) {
                    cfgs[1] = String.valueOf(upButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(upButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 1: {
                if (rightButton.placed) {
                    cfgs[1] = String.valueOf(rightButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(rightButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 2: {
                if (downButton.placed) {
                    cfgs[1] = String.valueOf(downButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(downButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
            case 3: {
                if (leftButton.placed) {
                    cfgs[1] = String.valueOf(leftButton.x / DebugConfig.screenWidth);
                    cfgs[2] = String.valueOf(leftButton.y / DebugConfig.screenHeight);
                    return true;
                }
            }
            break;
        }
        return false;
    }

    /**
     * These handler fields are field initializers, so they already exist when initViews hands them
     * to the views, even though they appear after it in the source. This one is shared by all
     * fourteen key buttons.
     */
    public Handler keyEventHandler = new HelperTextHandler(this);

    public Handler mouseHintHandler = new FlyMouseHintHandler(this);

    public Handler fpsHintHandler = new CameraHintHandler(this);

    public Handler joystickHintHandler = new JoystickHintHandler(this);

    /**
     * Each call inflates a new layout and adds two more windows, which is why only the
     * constructors call it. The key codes assigned here are the ones dispatchKeyPosition and
     * normalizeRecord switch on.
     */
    public void initViews() {
        rootView = View.inflate(context, R.layout.selfdefine_key_x9, null);

        // 主区域
        buttonsLayout = (RelativeLayout) rootView.findViewById(R.id.selfdefine_buttons);

        // 提示与控制按钮
        hintText = (TextView) rootView.findViewById(R.id.text);
        closeButton = (TextView) rootView.findViewById(R.id.close);
        activeCfgButton = (TextView) rootView.findViewById(R.id.active_cfg);
        cleanCfgButton = (TextView) rootView.findViewById(R.id.clean_cfg);
        minButton = (TextView) rootView.findViewById(R.id.min);


        // Each code ties the view to its config records: 4, 5, 7 and 8 for A, B, X and Y, 16 and
        // 17 for the stick keys, and 0 to 3 for up, right, down and left.
        aButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_a), 4, keyEventHandler);
        bButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_b), 5, keyEventHandler);
        xButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_x), 7, keyEventHandler);
        yButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_y), 8, keyEventHandler);

        l1Button = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_l1), 10, keyEventHandler);
        r1Button = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_r1), 11, keyEventHandler);
        r2Button = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_r2), 13, keyEventHandler);

        startButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_start), 9, keyEventHandler);


        upButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_up), 0, keyEventHandler);
        leftButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_left), 3, keyEventHandler);
        downButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_down), 2, keyEventHandler);
        rightButton = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_right), 1, keyEventHandler);

        leftJoyKey = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_ljoy), 16, keyEventHandler);
        rightJoyKey = new KeyButton(context,
                (ImageView) rootView.findViewById(R.id.x9_rjoy), 17, keyEventHandler);

        // fps button
        fpsButton = new KeyButton(
                context, (ImageView) rootView.findViewById(R.id.x9_fps), -1, fpsHintHandler);
        // Code -1 matches no case in dispatchKeyPosition or normalizeRecord, so this button and
        // the mouse button are never positioned from a file. The offset is minus half the
        // drawable's intrinsic size, for example (-32, -32) for a 64x64 image.
        fpsButton.setOffset(
                -((ImageView) rootView.findViewById(R.id.x9_fps)).getDrawable().getIntrinsicWidth() / 2,
                -((ImageView) rootView.findViewById(R.id.x9_fps)).getDrawable().getIntrinsicHeight() / 2);

        // mouse button
        mouseButton = new KeyButton(
                context, (ImageView) rootView.findViewById(R.id.x9_mouse), -1, mouseHintHandler);
        mouseButton.setOffset(
                -((ImageView) rootView.findViewById(R.id.x9_mouse)).getDrawable().getIntrinsicWidth() / 2,
                -((ImageView) rootView.findViewById(R.id.x9_mouse)).getDrawable().getIntrinsicHeight() / 2);

        // Both joysticks share one hint handler, so either of them updates the same hint text.
        leftJoystick = new JoystickView(context, (ImageView) rootView.findViewById(R.id.x9_left_js), joystickHintHandler);
        rightJoystick = new JoystickView(context, (ImageView) rootView.findViewById(R.id.x9_right_js), joystickHintHandler);

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // An overlay window that neither takes key focus nor blocks touches outside it, sized to
        // fill the screen with a translucent surface.
        windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.height = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.format = PixelFormat.TRANSLUCENT;

        windowManager.addView(rootView, windowParams);

        iconView = new ImageView(context);
        // The same params object is reused for the icon, resized to a 50 dp square (100 px at
        // density 2) and anchored top-right.
        windowParams.width = (int) (50 * DebugConfig.density);
        windowParams.height = (int) (50 * DebugConfig.density);
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        windowManager.addView(iconView, windowParams);

        DebugConfig.loadAssetImage(context.getResources(), iconView, "floating/selfdefine_icon.png");
        // showIcon makes rootView visible but hides buttonsLayout, so the panel starts collapsed
        // behind the icon.
        showIcon();

        iconView.setOnClickListener(new HelperHideListener(this));
        closeButton.setOnClickListener(new HelperClearListener(this));
        activeCfgButton.setOnClickListener(new HelperStartListener(this));
        minButton.setOnClickListener(new HelperRefreshListener(this));
        cleanCfgButton.setOnClickListener(new ClearConfigClickListener(this));

        hintText.setText("使用鼠标或者黑武士的X9功能，将上面的按键控件拖动到游戏画面的技能按键位置上，就能实现对应的手柄操控");
    }

    /**
     * Routes a record's coordinates to the button that owns its key code. Codes 16, 240 and 242
     * all move the left stick key, and 17, 241 and 243 all move the right one. Codes not listed,
     * including -1 and 231, change nothing.
     */
    public void dispatchKeyPosition(int keyCode, float x, float y) {
        switch (keyCode) {
            case 4: {
                aButton.setPosition(x, y);
            }
            break;
            case 5: {
                bButton.setPosition(x, y);
            }
            break;
            case 7: {
                xButton.setPosition(x, y);
            }
            break;
            case 8: {
                yButton.setPosition(x, y);
            }
            break;
            case 10: {
                l1Button.setPosition(x, y);
            }
            break;
            case 11: {
                r1Button.setPosition(x, y);
            }
            break;
            case 13: {
                r2Button.setPosition(x, y);
            }
            break;
            case 9: {
                startButton.setPosition(x, y);
            }
            break;
            case 16:
            case 240:
            case 242: {
                leftJoyKey.setPosition(x, y);
            }
            break;
            case 17:
            case 241:
            case 243: {
                rightJoyKey.setPosition(x, y);
            }
            break;
            case 0: {
                upButton.setPosition(x, y);
            }
            break;
            case 1: {
                rightButton.setPosition(x, y);
            }
            break;
            case 2: {
                downButton.setPosition(x, y);
            }
            break;
            case 3: {
                leftButton.setPosition(x, y);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Setting iconShown lets a later hideIcon detach both windows.
     */
    public void showIcon() {
        iconShown = true;
        rootView.setVisibility(View.VISIBLE);
        hidePanel();
    }

    /**
     * Requires context to be a FloatingWindow. It shows the touch controller's icon when one
     * exists and suspends the toolbar indicators while the panel is open.
     */
    public void showPanel() {
        if (((FloatingWindow) context).touchController != null) {
            ((FloatingWindow) context).touchController.showIcon();
        }

        buttonsLayout.setVisibility(View.VISIBLE);
        panelShown = true;

        FloatingWindow.instance.toolbar.suspendIndicators();
    }

    /**
     * Reverses showPanel for the buttons and the indicators; the touch controller's icon is left
     * as it is.
     */
    public void hidePanel() {
        buttonsLayout.setVisibility(View.INVISIBLE);
        panelShown = false;

        FloatingWindow.instance.toolbar.resumeIndicators();
    }

    /**
     * Rebuilds configLines from scratch out of the views placed now; saveConfig then appends the
     * carried-over records from configFile and writes the file for the foreground app.
     */
    public void saveCurrentConfig() {
        configLines.clear();

        appendKeyLine(aButton);
        appendKeyLine(bButton);
        appendKeyLine(xButton);
        appendKeyLine(yButton);
        appendKeyLine(l1Button);
        appendKeyLine(r1Button);
        appendKeyLine(r2Button);
        appendKeyLine(startButton);

        appendKeyLine(upButton);
        appendKeyLine(leftButton);
        appendKeyLine(downButton);
        appendKeyLine(rightButton);

        appendKeyLine(rightJoyKey);
        appendKeyLine(leftJoyKey);

        // config fps button
        if (fpsButton.placed == true) {
            // The fps view and the right joystick both use stick code 243, so only one of them is
            // written: the fps view wins when placed, with a fixed radius of 0.3.
            String joyLine = formatJoystick(false, fpsButton.x, fpsButton.y, 0.3f, "fps");
            configLines.add(joyLine);
        }
        // config joystick
        else {
            // 右摇杆
            if (rightJoystick.placed == true) {
                // The radius is stored as a fraction of screen height: 216 px on a 1080-high
                // screen gives 0.2.
                String joyLine = formatJoystick(false, rightJoystick.x, rightJoystick.y, rightJoystick.radius / DebugConfig.screenHeight, "joystick");
                configLines.add(joyLine);
            }
        }

        // 左摇杆
        if (leftJoystick.placed == true) {
            String joyLine = formatJoystick(true, leftJoystick.x, leftJoystick.y, leftJoystick.radius / DebugConfig.screenHeight, "joystick");
            configLines.add(joyLine);
        }

        // The mouse view writes a fixed two-field line, which loadConfig skips because it has
        // neither 5, 6, 8, 9 nor 10 fields.
        if (mouseButton.placed == true)
            configLines.add("231,1");


        String packageName = DebugConfig.getForegroundPackage(context);
        // Nothing is saved while the com.game.motionelf package is in the foreground; the gathered
        // lines are dropped instead.
        if(packageName.equals("com.game.motionelf")){
            configLines.clear();
        }else{
            // The file name is the foreground package plus ".x9.cfg", for example
            // com.example.game.x9.cfg, which is the same name deleteConfig removes.
            saveConfig(configFile, packageName+".x9.cfg");
        }
    }

    /**
     * Removes the saved file for whichever app is in the foreground at call time, using the same
     * path saveConfig writes to; a missing file is ignored.
     */
    public void deleteConfig() {
        File configFile = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/com.android.selterel/cfg/", DebugConfig.getForegroundPackage(context)+".x9.cfg");

        if (configFile.exists()) {
            configFile.delete();
        }
    }
}
