package com.android.selterel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Loads a mapping file into MappingManager.current and HelpInfo.
 */
public class ConfigLoader {

    /**
     * On success the file also becomes the one the help's edit button opens.
     */
    public static boolean loadMotionConfig(String name) {
        File file = load(name, DeviceType.X9, ".x9.cfg");
        if (file != null && HelpOverlay.instance != null) {
            HelpOverlay.instance.setOutputFile(file);
        }
        return file != null;
    }

    public static boolean loadTouchConfig(String name) {
        return load(name, DeviceType.M3, ".m3.cfg") != null;
    }

    public static void clear() {
        MappingManager.current = new MappingManager();
        HelpInfo.message = "";
    }

    /**
     * Reads the GB2312 records X9KeyPanel writes, "code,x,y,type,...,label" with x and y as
     * fractions of the screen; a ten-column record has the gamepad index first. Shorter records
     * (the mouse record "231,1") carry no position and are skipped. The help text is the game's
     * name in the hall's list.
     */
    static File load(String name, int deviceType, String suffix) {
        if (name == null) {
            return null;
        }
        File file = new File(name);
        MappingManager mapping = new MappingManager();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "GB2312"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.split(",");
                int i = cols.length == 10 ? 1 : 0;
                if (cols.length - i < 5) {
                    continue;
                }
                KeyMapping key = new KeyMapping();
                key.keyCode = Integer.parseInt(cols[i]);
                key.x = Float.parseFloat(cols[i + 1]) * 1280;
                key.y = Float.parseFloat(cols[i + 2]) * 720;
                key.eventType = (int) Float.parseFloat(cols[i + 3]);
                key.label = cols[cols.length - 1];
                key.deviceType = deviceType;
                mapping.mappings.add(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        MappingManager.current = mapping;
        ScreenInfo.scaleX = DebugConfig.screenWidth / 1280.0f;
        ScreenInfo.scaleY = DebugConfig.screenHeight / 720.0f;
        HelpInfo.message = GameConfigs.getGameName(file.getName().replace(suffix, ""));
        return file;
    }
}
