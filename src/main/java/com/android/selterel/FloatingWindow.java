/*
 * Runs as the background service that owns the floating main button, the toolbar, the key panel
 * and a full-screen overlay, and it switches input mapping configs to match the foreground app.
 * startServices builds everything in a fixed order. It then starts a refresh thread that ticks
 * configHandler once a second and a monitor thread that logs foreground changes. Clicks and
 * broadcasts reach the service as handler messages, which dispatchAction and dispatchToolbarAction
 * route on the main thread. State is shared with the other classes through static fields and the
 * instance reference.
 */
package com.android.selterel;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.input.InputHelper;
import com.android.selterel.common.AppUtils;
import com.android.selterel.common.EventLogger;
import com.android.selterel.common.WindowHelper;
import com.game.motionelf.activity.ActivityStart;

public class FloatingWindow extends Service {

    /**
     * Set by each service when it is created, so that a service created again replaces a destroyed
     * one. Other classes reach the running service through it.
     */
    public static FloatingWindow instance = null;
    /**
     * Created in startServices after the windows are built; the overlay release in
     * ConfigUpdateHandler checks it for null before forwarding a touch.
     */
    public static TouchController touchController = null;
    public static KeyController keyController = null;
    public static InputHelper inputHelper = null;
    static int lastMouseX = 0;
    static int lastMouseY = 0;
    /**
     * helperRunning is true while a supported config is loaded and the touch controller is
     * resumed. helperActive also needs no keys pressed when the config loads, and it gates
     * forwarding of action 12 to keyHandler.
     */
    public static boolean helperRunning = false;
    public static boolean helperActive = false;
    public static byte lastButtons = 0;
    public LinearLayout overlayLayout;
    X9KeyPanel helper;
    String currentPackage;
    String lastLoggedPackage = null;
    String lastAppPackage = null;
    private long lastSwitchTime = 0;
    HelpOverlay toolbar = null;
    MainButton mainButton = null;
    private UsbGamepadHost boxManager = null;
    public boolean positionSent = false;
    /**
     * Ticks left before ConfigUpdateHandler releases the overlay, counting down by one per tick; 0
     * means no countdown. Any touch or generic motion on the overlay sets it back to 0. Example: a
     * value of 3 hides the overlay on the third tick.
     */
    int overlayTimeout = 0;

    /**
     * Each handler is made by the no-argument constructor while the service object is built, so it
     * runs on the main thread's looper; the refresh thread and other callers post messages instead
     * of changing views directly.
     */
    public Handler sendHandler = new ServiceMessageHandler(this);
    public Handler actionHandler = new ServiceEventHandler(this);
    public Handler toolbarHandler = new ToolbarHandler(this);
    public Handler launchHandler = new LaunchHandler(this);
    private Handler toastTextHandler = new ToastTextHandler(this);
    private Handler toastHandler = new ToastHandler(this);
    public Handler configHandler = new ConfigUpdateHandler(this);
    public Handler eventHandler = new ConfigRefreshHandler(this);
    public Handler keyHandler = new OverlayShowHandler(this);
    private BroadcastReceiver textReceiver = new ServiceTextReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new Notification();
        // Running in the foreground makes the system less likely to stop the service while its
        // windows are shown; the notification id is the current time cut down to int.
        startForeground((int)System.currentTimeMillis(), notification);

        instance = this;
        // With no saved configuration the device id is set to -1, which the foreground monitor
        // reports as mode -1.
        if (!AppUtils.isConfigured(this)) {
            DeviceState.deviceId = -1;
            DebugConfig.reset();
		}
        startServices();
    }
    
    /**
     * Removes the windows and the receiver that startServices added, and the published toolbar, so
     * that a service created later in the process does not leave them behind.
     */
    @Override
    public void onDestroy() {
        if(helper != null) {
            helper.hideIcon();
        }
        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        windowManager.removeView(overlayLayout);
        windowManager.removeView(mainButton.layout);
        windowManager.removeView(toolbar.helpView);
        windowManager.removeView(toolbar.x9View);
        windowManager.removeView(toolbar.m3View);
        unregisterReceiver(textReceiver);
        if(HelpOverlay.instance == toolbar) {
            HelpOverlay.instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initWindowManager() {
        WindowHelper.init((WindowManager) getSystemService(WINDOW_SERVICE));
    }

    private void startAppActivity() {
        try {
            Intent i = new Intent(this, ActivityStart.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTouchController() {
        touchController = new TouchController(getApplicationContext());
    }

    private void initInputHelper() {
        inputHelper = new InputHelper(getApplicationContext(), new DeviceDataCallback(this));
    }

    private void initKeyController() {
        keyController = new KeyController(getApplicationContext());
    }

    /**
     * Order matters: screen size and rotation are read before any window is built. Both background
     * threads start only after the main button, toolbar and overlay exist, so their first ticks
     * find those fields set.
     */
    public void startServices() {
        initWindowManager();
        updateScreenSize();
        updateRotation();
        AppUtils.installConfig(this, "gpad", "gpad", ".cfg");
        GameConfigs.init(getApplicationContext());
        GameConfigs.loadGameList(getApplicationContext());
        initBoxManager();
        createMainButton();
        createToolbar();
        initTouchController();
        initInputHelper();
        initKeyController();
        createOverlay();
        startRefreshThread();
        startMonitorThread();
        registerTextReceiver();
        Log.e("SelterelService: ", "Start");
    }

	/**
	 * Routes ids sent to sendHandler: 4 comes from the home button, 6 from the close and edit
	 * buttons, and 14 from the icon button. Ids with no case are ignored.
	 */
	public void dispatchAction(int actionId) {
		switch (actionId) {
        case 4:
            // The request only takes effect while the toolbar is ready and its help is shown; then
            // the toolbar is reset and the app activity is launched.
            if(this.toolbar.ready && this.toolbar.helpShown) 
            {
                toolbar.resetState();
                launchApp();
            }
            break;
        case 6:
			toolbar.refreshVisibility();
			break;
        case 12:
            // Key action 12 is passed on only while a mapping is active or keyboard mode is on.
            if((helperActive)||(DeviceState.keyboardMode)) 
            keyHandler.sendEmptyMessage(12);
            break;
        case 14:
            toolbar.toggleIndicators();
            break;
        default:
            break;
        }
	}
	
    /**
     * Posts the text to toastTextHandler, so callers on any thread get it shown on the main button
     * from the main thread.
     */
    public void showToast(String text) {
        Message msg = new Message();
        msg.obj = text;
        toastTextHandler.sendMessage(msg);
    }
    
    /**
     * Loads the mapping for the current foreground app when the package changed or forceWrite is
     * set; forceWrite is true for what 1 on configHandler. Motion mode wins over touch mode. With
     * neither mode, the loader is cleared and the app counts as unsupported.
     */
    public void refreshForeground(boolean forceWrite) {
        String pkg = DebugConfig.getForegroundPackage(this);
        // Two listed service packages are skipped, so when they come to the front currentPackage
        // keeps the previous app.
        if((!pkg.equals(currentPackage) || forceWrite) && !pkg.contains("com.google.android.gms") && !pkg.contains("com.xiaomi.gamecenter.sdk.service")) {
            ConfigResult result = null;
            boolean supported;
            boolean saved;
            if(DeviceState.motionMode) {
                result = GameConfigs.findMotionConfig(pkg, getApplicationContext());
                supported = ConfigLoader.loadMotionConfig(result.configName);
                saved = result.saved;
            } else if(DeviceState.touchMode) {
                ConfigResult info = GameConfigs.findTouchConfig(pkg, getApplicationContext());
                supported = ConfigLoader.loadTouchConfig(info.configName);
                saved = info.saved;
            } else {
                ConfigLoader.clear();
                saved = false;
                supported = false;
            }
            
            if(supported) {
                mainButton.setActive(true);
                // result is set only in motion mode, so the help text comes from the motion config
                // name.
                if(result != null && result.configName != null) {
                    toolbar.setHelpText(result.configName);
                }
                // The third argument is false only for a saved config on an unforced refresh;
                // forced refreshes and unsaved configs pass true.
                if(forceWrite) {
                    toolbar.updateConnection(DeviceState.touchMode, DeviceState.motionMode, true);
                } else {
                    if(saved) {
                        toolbar.updateConnection(DeviceState.touchMode, DeviceState.motionMode, false);
                    } else {
                        toolbar.updateConnection(DeviceState.touchMode, DeviceState.motionMode, true);
                    }
                }
                // A mapping switched on while keys are still held leaves helperActive as it was.
                if(HelperState.pressedCount == 0) {
                    helperActive = true;
                }
                helperRunning = true;
                if(touchController != null) {
                    touchController.resume();
                }
            }
            else {
                toolbar.resetState();
                mainButton.setActive(false);
                // The touch controller is paused only when a mapping was running, so a run of
                // unsupported apps does not pause it again.
                if(helperRunning) {
                    if(touchController != null) {
                        touchController.pause();
                    }
                    helperRunning = false;
                }
                helperActive = false;
            }
            // Stored last, so later calls with the same package do nothing unless forced.
            currentPackage = pkg;
		}
	}

	public void startMonitorThread() {
		EventLogger.getInstance().init(this);
		new ForegroundAppMonitor(this).start();
	}
	
	/**
	 * Only id 1, sent through actionHandler, has an effect: in keyboard mode it posts 20 to
	 * keyHandler.
	 */
	public void dispatchToolbarAction(int actionId) {
		switch (actionId) {
        case 1:
            if((DeviceState.keyboardMode)){
                this.keyHandler.sendEmptyMessage(20);
                }
            break;
        default:
            break;
        }
	}

    public void showMessage(String message) {
        Message msg = new Message();
        msg.obj = message;
        toastHandler.sendMessage(msg);
    }

    public void createMainButton() {
        mainButton = new MainButton(this);
        mainButton.button.setOnClickListener(new MainButtonClickListener(this));
    }
    
    /**
     * Prefers the real display size, which includes system bars, on API 17 and later, and falls
     * back to the metrics size.
     */
    public void updateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        if(android.os.Build.VERSION.SDK_INT >= 17) {
            Point point = new Point();
            try {
                ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
                DebugConfig.screenWidth = point.x;
                DebugConfig.screenHeight = point.y;
            } catch(NoSuchMethodError ex) {
                Log.i("error", "it can't work");
                DebugConfig.screenWidth = metrics.widthPixels;
                DebugConfig.screenHeight = metrics.heightPixels;	
            }
        }
        else {
            DebugConfig.screenWidth = metrics.widthPixels;
            DebugConfig.screenHeight = metrics.heightPixels;
        }
        // Width and height are swapped when needed so that width is always the longer side.
        if(DebugConfig.screenWidth < DebugConfig.screenHeight) {
            int temp = DebugConfig.screenWidth;
            DebugConfig.screenWidth = DebugConfig.screenHeight;
            DebugConfig.screenHeight = temp;
        }
        DebugConfig.densityDpi = metrics.densityDpi;
        DebugConfig.density = DebugConfig.densityDpi / 160.0F;
        // scale is relative to a 1280-pixel-wide layout, and dpScale converts it to dp. Example:
        // 1920 x 1080 at 480 dpi gives density 3.0, scale 1.5 and dpScale 1.5 * 160 / 480 = 0.5.
        DebugConfig.scale = (DebugConfig.screenWidth * 1.0F / 1280);
        DebugConfig.dpScale = (DebugConfig.scale * 160.0F) / DebugConfig.densityDpi;
    }
    
    public void createToolbar() {
        toolbar = new HelpOverlay(getApplicationContext());
        toolbar.editButton.setOnClickListener(new HelperResetClickListener(this));
        toolbar.closeButton.setOnClickListener(new HelperMessageClickListener(this));
        toolbar.keyindIcon.setOnClickListener(new HelperPauseClickListener(this));
        toolbar.gohomeButton.setOnClickListener(new HelperStopClickListener(this));
    }
    
    public void launchApp() {
        if(touchController != null) {		
            touchController.pause();
            }
        Log.i("flydigi", "start app");
        startAppActivity();
        
    }
    
    /**
     * Maps the display rotation to 0 to 3 relative to landscape. In landscape or an undefined
     * orientation, ROTATION_0 to ROTATION_270 give 0 to 3. In portrait each value is one higher,
     * wrapping so that ROTATION_270 gives 0. An unmatched rotation leaves the old value.
     */
    public void updateRotation() {
        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(display.getRotation() == Surface.ROTATION_0) {
                DebugConfig.rotation = 0;
            }
            else if(display.getRotation() == Surface.ROTATION_90) {
                DebugConfig.rotation = 1;
            }
            else if(display.getRotation() == Surface.ROTATION_180) {
                DebugConfig.rotation = 2;
            }
            else if(display.getRotation() == Surface.ROTATION_270) {
                DebugConfig.rotation = 3;
            }
        }
        else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(display.getRotation() == Surface.ROTATION_0) {
                DebugConfig.rotation = 1;
            }
            else if(display.getRotation() == Surface.ROTATION_90) {
                DebugConfig.rotation = 2;
            }
            else if(display.getRotation() == Surface.ROTATION_180) {
                DebugConfig.rotation = 3;
            }
            else if(display.getRotation() == Surface.ROTATION_270) {
                DebugConfig.rotation = 0;
            }
        }
        else {
            if(display.getRotation() == Surface.ROTATION_0) {
                DebugConfig.rotation = 0;
            }
            else if(display.getRotation() == Surface.ROTATION_90) {
                DebugConfig.rotation = 1;
            }
            else if(display.getRotation() == Surface.ROTATION_180) {
                DebugConfig.rotation = 2;
            }
            else if(display.getRotation() == Surface.ROTATION_270) {
                DebugConfig.rotation = 3;
            }
        }
    }

    public void startRefreshThread() {
        new HelperRefreshThread(this).start();
    }
    
    /**
     * Hides the old key panel's icon before replacing the panel, so the old icon is not left on
     * screen.
     */
    public void resetHelper() {
        if(helper != null) {
            helper.hideIcon();
            helper = null;
        }
        helper = new X9KeyPanel(this);
    }
    
    /**
     * Same as resetHelper, but the new panel is built from the toolbar's output file.
     */
    public void resetHelperWithConfig() {
        if(helper != null) {
            helper.hideIcon();
            helper = null;
        }
        helper = new X9KeyPanel(this, toolbar.outputFile);
    }
    
    public void initBoxManager() {
        boxManager = new UsbGamepadHost(getApplicationContext());
    }
    
    /**
     * Builds a full-screen overlay that starts disabled and invisible. A touch, generic motion or
     * the end of overlayTimeout hides it again and forwards a touch to the touch controller.
     */
    public void createOverlay() {
        overlayLayout = new LinearLayout(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(layoutParams);
        overlayLayout.setEnabled(false);
        overlayLayout.setVisibility(View.INVISIBLE);
        overlayLayout.setOnGenericMotionListener(new TouchGenericMotionListener(this));
        overlayLayout.setOnTouchListener(new OverlayTouchListener(this));
        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        // The flags keep the overlay from taking focus and let touches outside it reach the
        // windows below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH,
                PixelFormat.TRANSLUCENT);
        params.format = PixelFormat.TRANSPARENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.addView(overlayLayout, params);
    }
    
    public void registerTextReceiver() {
		registerReceiver(textReceiver, new IntentFilter("flydigi_floating_service_event"));
    }
}
