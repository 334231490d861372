/*
 * Drives three window-manager overlays: a full-screen help panel with per-key text labels and
 * connection icons, and two translucent indicator layers whose key icons are placed at screen
 * points. updateConnection is the entry point. It marks the overlay ready and records which device
 * types are connected. It then rebuilds icons and labels from MappingManager.current through
 * updateFromMappings and shows either the help panel or an indicator layer. The flags ready,
 * helpShown and indicatorsEnabled are shared by every show, hide, suspend, resume and toggle
 * method, and each of them does nothing while ready is false. Whenever a method reveals one
 * indicator layer it hides the other in the same step, with X9 preferred when both are connected.
 */
package com.android.selterel;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;

import java.io.File;

/**
 * 帮助叠加层 - 管理帮助界面、按键指示器和连接状态
 */
public class HelpOverlay {
    /**
     * Holds only the first instance constructed; later constructions still build their own windows
     * but leave this reference unchanged.
     */
    public static HelpOverlay instance = null;

    // 按键图标 - M3 设备
    public ImageView m3Volp;
    public ImageView m3Volm;
    public ImageView m3Search;
    public ImageView m3Enter;
    public ImageView m3Menu;
    public ImageView m3Down;
    public ImageView m3Up;
    public ImageView m3Left;
    public ImageView m3Right;
    public ImageView m3Ml;

    // 按键图标 - X9 设备
    public ImageView x9Down;
    public ImageView x9L1;
    public ImageView x9Up;
    public ImageView x9Left;
    public ImageView x9Right;
    public ImageView x9A;
    public ImageView x9B;
    public ImageView x9X;
    public ImageView x9Y;
    public ImageView x9R1;
    public ImageView x9R2;
    public ImageView x9Start;

    // 帮助界面控件
    public ImageView closeButton;
    public ImageView gohomeButton;
    public ImageView keyindIcon;
    public ImageView x9ConnectIcon;
    public ImageView m3ConnectIcon;
    public ImageView editButton;

    // 上下文和布局
    public Context context;
    private WindowManager windowManager;
    View helpView;
    View x9View;
    View m3View;

    // 帮助文字和文件
    public TextView helpText;
    public File outputFile;

    // 显示状态标志
    boolean ready = false;
    boolean helpShown = false;
    boolean indicatorsEnabled = true;
    boolean pendingFlag = false;
    boolean m3Connected = false;
    boolean x9Connected = false;

    /**
     * Number of tickHideCountdown calls left before the help panel hides itself; 0 means no
     * auto-hide is pending.
     */
    private int hideCountdown = 0;

    /**
     * 构造函数
     */
    public HelpOverlay(Context context) {
        // Context must be set before initViews, because inflation and the WINDOW_SERVICE lookup
        // both use it.
        this.context = context;
        if (instance == null) {
            instance = this;
        }
        initViews();
    }

    // 初始化视图
    public void initViews() {
        // All three roots are inflated without a parent; they get their window only through the
        // addView calls at the end of this method.
        helpView = View.inflate(context, R.layout.service_help, null);
        x9View = View.inflate(context, R.layout.service_key_ind_x9, null);
        m3View = View.inflate(context, R.layout.service_key_ind_m3, null);

        closeButton = (ImageView) helpView.findViewById(R.id.imageView_close);
        gohomeButton = (ImageView) helpView.findViewById(R.id.imageView_gohome);
        keyindIcon = (ImageView) helpView.findViewById(R.id.TextViewKeyind);
        x9ConnectIcon = (ImageView) helpView.findViewById(R.id.imageViewConnectX9);
        m3ConnectIcon = (ImageView) helpView.findViewById(R.id.imageViewConnectM3);
        editButton = (ImageView) helpView.findViewById(R.id.imageView_edit);

        x9A = (ImageView) x9View.findViewById(R.id.x9_a);
        x9B = (ImageView) x9View.findViewById(R.id.x9_b);
        x9X = (ImageView) x9View.findViewById(R.id.x9_x);
        x9Y = (ImageView) x9View.findViewById(R.id.x9_y);
        x9L1 = (ImageView) x9View.findViewById(R.id.x9_l1);
        x9R1 = (ImageView) x9View.findViewById(R.id.x9_r1);
        x9R2 = (ImageView) x9View.findViewById(R.id.x9_r2);
        x9Start = (ImageView) x9View.findViewById(R.id.x9_start);
        x9Up = (ImageView) x9View.findViewById(R.id.x9_up);
        x9Left = (ImageView) x9View.findViewById(R.id.x9_left);
        x9Down = (ImageView) x9View.findViewById(R.id.x9_down);
        x9Right = (ImageView) x9View.findViewById(R.id.x9_right);

        m3Volm = (ImageView) m3View.findViewById(R.id.m3_volm);
        m3Volp = (ImageView) m3View.findViewById(R.id.m3_volp);
        m3Search = (ImageView) m3View.findViewById(R.id.m3_search);
        m3Enter = (ImageView) m3View.findViewById(R.id.m3_enter);
        m3Menu = (ImageView) m3View.findViewById(R.id.m3_menu);
        m3Up = (ImageView) m3View.findViewById(R.id.m3_up);
        m3Left = (ImageView) m3View.findViewById(R.id.m3_left);
        m3Down = (ImageView) m3View.findViewById(R.id.m3_down);
        m3Right = (ImageView) m3View.findViewById(R.id.m3_right);
        m3Ml = (ImageView) m3View.findViewById(R.id.m3_ml);

        helpText = (TextView) helpView.findViewById(R.id.textViewHelp);
        // resetState uses helpView, x9View and m3View, so it must run after they are inflated. It
        // makes all three invisible before they are added, so nothing appears until
        // updateConnection runs.
        resetState();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // 初始化帮助视图的布局参数
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        // The help panel covers the whole screen with a transparent pixel format, so only the
        // drawn parts of the layout are seen.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // FLAG_NOT_FOCUSABLE keeps key input away from this window, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside it reach the windows behind.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        windowManager.addView(helpView, params);

        // 初始化键指示器布局
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        params.alpha = 0.7f;
        windowManager.addView(x9View, params);
        windowManager.addView(m3View, params);
    }

    // 显示m3指示指定键x坐标：y坐标
    public void showM3Indicator(int key, int x, int y) {
        // Key codes select the icon to move; any code without a case is ignored. setX and setY
        // place the icon in pixels inside m3View, which fills the screen.
        switch (key) {
            case 1:
                m3Enter.setX(x);
                m3Enter.setY(y);
                m3Enter.setVisibility(View.VISIBLE);
                break;

            case 13:
                m3Down.setX(x);
                m3Down.setY(y);
                m3Down.setVisibility(View.VISIBLE);
                break;

            case 2:
                m3Up.setX(x);
                m3Up.setY(y);
                m3Up.setVisibility(View.VISIBLE);
                break;

            case 3:
                m3Right.setX(x);
                m3Right.setY(y);
                m3Right.setVisibility(View.VISIBLE);
                break;

            case 5:
                m3Left.setX(x);
                m3Left.setY(y);
                m3Left.setVisibility(View.VISIBLE);
                break;

            case 8:
                m3Menu.setX(x);
                m3Menu.setY(y);
                m3Menu.setVisibility(View.VISIBLE);
                break;

            case 9:
                m3Search.setX(x);
                m3Search.setY(y);
                m3Search.setVisibility(View.VISIBLE);
                break;

            case 10:
                m3Volp.setX(x);
                m3Volp.setY(y);
                m3Volp.setVisibility(View.VISIBLE);
                break;

            case 11:
                m3Volm.setX(x);
                m3Volm.setY(y);
                m3Volm.setVisibility(View.VISIBLE);
                break;

            // Key 0 moves m3Ml. updateFromMappings uses it for event type 15 whatever the
            // mapping's own key is.
            case 0:
                m3Ml.setX(x);
                m3Ml.setY(y);
                m3Ml.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 设置帮助界面中手柄按键（A/B/X/Y/摇杆等）的标签
    public void setX9Label(int key, String str) {
        // A null label is treated as empty, so the text is cleared and the connecting line image
        // is hidden instead of being left as it was.
        if (str == null)
            str = "";

        View view = helpView;
        // Each case writes one TextView in helpView and shows its line image only when the text is
        // non-empty. Keys with no case, such as 1, 2, 6, 12, 14, 15 and 18, change nothing.
        switch (key) {
            case 4:
                ((TextView) view.findViewById(R.id.textViewA)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewA)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 5:
                ((TextView) view.findViewById(R.id.textViewB)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewB)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 7:
                ((TextView) view.findViewById(R.id.textViewX)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewX)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 8:
                ((TextView) view.findViewById(R.id.textViewY)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewY)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 9:
                ((TextView) view.findViewById(R.id.textViewStart)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewStart)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 10:
                ((TextView) view.findViewById(R.id.textViewLB)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewLB)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 13:
                ((TextView) view.findViewById(R.id.textViewRT)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewRT)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 11:
                ((TextView) view.findViewById(R.id.textViewRB)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewRB)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 3:
                ((TextView) view.findViewById(R.id.textViewHat)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewHat)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 16:
                ((TextView) view.findViewById(R.id.textViewJoyLeft)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewJoyLeft)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;

            case 17:
                ((TextView) view.findViewById(R.id.textViewJoyRight)).setText(str);
                ((ImageView) view.findViewById(R.id.lineViewJoyRight)).setVisibility(
                        str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    public void setOutputFile(File file) {
        outputFile = file;
    }
    public void setHelpText(String str) {
        // Unlike the label setters there is no null substitution, so the caller must pass a
        // non-null string. An empty string clears the text and hides the view.
        if (str.equals("")) {
            helpText.setText(str);
            helpText.setVisibility(View.INVISIBLE);
        } else {
            helpText.setText(str);
            helpText.setVisibility(View.VISIBLE);
        }
    }

    // 更新连接状态：m3连接、x9连接、是否显示帮助
    public void updateConnection(boolean m3Con, boolean x9con, boolean show) {
        // Setting ready first lets the showHelp and showIndicatorsIfReady calls below take effect;
        // without it they would return without doing anything.
        ready = true;
        m3Connected = m3Con;
        x9Connected = x9con;

        if (m3Connected) {
            m3ConnectIcon.setBackgroundResource(R.drawable.service_help_connect);
        } else {
            m3ConnectIcon.setBackgroundResource(R.drawable.service_help_disconnect);
        }
        if (x9Connected) {
            x9ConnectIcon.setBackgroundResource(R.drawable.service_help_connect);
        } else {
            x9ConnectIcon.setBackgroundResource(R.drawable.service_help_disconnect);
        }

        // Icons and labels are rebuilt before anything is made visible, so a layer never appears
        // with stale positions.
        updateFromMappings();

        // With show false the indicators appear only if help is not already shown and indicators
        // are enabled.
        if (show) {
            showHelp();
        } else {
            showIndicatorsIfReady();
        }
    }

    /**
     * 隐藏所有 M3 指示器
     */
    public void hideM3Indicators() {
        // Hides only the icons. The M3 labels in helpView are cleared separately by
        // resetIndicators.
        m3Volm.setVisibility(View.INVISIBLE);
        m3Volp.setVisibility(View.INVISIBLE);
        m3Search.setVisibility(View.INVISIBLE);
        m3Enter.setVisibility(View.INVISIBLE);
        m3Menu.setVisibility(View.INVISIBLE);
        m3Up.setVisibility(View.INVISIBLE);
        m3Left.setVisibility(View.INVISIBLE);
        m3Down.setVisibility(View.INVISIBLE);
        m3Right.setVisibility(View.INVISIBLE);
        m3Ml.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示 X9 指示器
     */
    public void showX9Indicator(int key, int x, int y) {
        // Same scheme as showM3Indicator but on x9View, with direction keys 0 to 3 and no key-0
        // special case; unknown keys are ignored.
        switch (key) {
            case 4:
                x9A.setX(x);
                x9A.setY(y);
                x9A.setVisibility(View.VISIBLE);
                break;

            case 5:
                x9B.setX(x);
                x9B.setY(y);
                x9B.setVisibility(View.VISIBLE);
                break;

            case 7:
                x9X.setX(x);
                x9X.setY(y);
                x9X.setVisibility(View.VISIBLE);
                break;

            case 8:
                x9Y.setX(x);
                x9Y.setY(y);
                x9Y.setVisibility(View.VISIBLE);
                break;

            case 0:
                x9Up.setX(x);
                x9Up.setY(y);
                x9Up.setVisibility(View.VISIBLE);
                break;

            case 3:
                x9Left.setX(x);
                x9Left.setY(y);
                x9Left.setVisibility(View.VISIBLE);
                break;

            case 1:
                x9Right.setX(x);
                x9Right.setY(y);
                x9Right.setVisibility(View.VISIBLE);
                break;

            case 2:
                x9Down.setX(x);
                x9Down.setY(y);
                x9Down.setVisibility(View.VISIBLE);
                break;

            case 10:
                x9L1.setX(x);
                x9L1.setY(y);
                x9L1.setVisibility(View.VISIBLE);
                break;

            case 13:
                x9R2.setX(x);
                x9R2.setY(y);
                x9R2.setVisibility(View.VISIBLE);
                break;

            case 11:
                x9R1.setX(x);
                x9R1.setY(y);
                x9R1.setVisibility(View.VISIBLE);
                break;

            case 9:
                x9Start.setX(x);
                x9Start.setY(y);
                x9Start.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置帮助界面中遥控器按键（OK/方向/菜单/音量等）的标签
     */
    public void setM3Label(int key, String str) {
        if (str == null) {
            str = "";
        }
        View rootView = helpView;
        // Keys 1, 2, 3, 5 and 8 to 11 share their numbers with showM3Indicator, and key 13 writes
        // textViewDown. Any other key, including 0, leaves every label unchanged.
        switch (key) {
            case 1:
                ((TextView) rootView.findViewById(R.id.textViewOk)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewOk)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 2:
                ((TextView) rootView.findViewById(R.id.textViewUp)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewUp)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 5:
                ((TextView) rootView.findViewById(R.id.textViewLeft)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewLeft)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 3:
                ((TextView) rootView.findViewById(R.id.textViewRight)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewRight)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 8:
                ((TextView) rootView.findViewById(R.id.textViewMenu)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewMenu)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 9:
                ((TextView) rootView.findViewById(R.id.textViewSearch)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewSearch)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 10:
                ((TextView) rootView.findViewById(R.id.textViewVolp)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewVolp)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 11:
                ((TextView) rootView.findViewById(R.id.textViewVolm)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewVolm)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
            case 13:
                ((TextView) rootView.findViewById(R.id.textViewDown)).setText(str);
                ((ImageView) rootView.findViewById(R.id.lineViewDown)).setVisibility(str.equals("") ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }


    /**
     * 隐藏所有 X9 指示器并清空所有标签
     */
    public void resetIndicators() {
        // Hides every X9 icon and clears both label sets and the help text, but leaves the M3
        // icons alone; updateFromMappings also calls hideM3Indicators for those.
        x9A.setVisibility(View.INVISIBLE);
        x9B.setVisibility(View.INVISIBLE);
        x9X.setVisibility(View.INVISIBLE);
        x9Y.setVisibility(View.INVISIBLE);
        x9Up.setVisibility(View.INVISIBLE);
        x9Left.setVisibility(View.INVISIBLE);
        x9Right.setVisibility(View.INVISIBLE);
        x9Down.setVisibility(View.INVISIBLE);
        x9L1.setVisibility(View.INVISIBLE);
        x9R1.setVisibility(View.INVISIBLE);
        x9R2.setVisibility(View.INVISIBLE);
        x9Start.setVisibility(View.INVISIBLE);

        // Sweeps every number up to 19 instead of listing the handled keys. Numbers without a case
        // in setX9Label are no-ops, so this clears all X9 labels, including the stick labels at 16
        // and 17.
        for (int i = 1; i <= 19; i++)
            setX9Label(i, "");

        // Sweeps 1 to 14 for the same reason, covering every M3 label key handled by setM3Label.
        for (int i = 1; i <= 14; i++)
            setM3Label(i, "");

        setHelpText("");
    }

    /**
     * 暂停指示器显示
     */
    public void suspendIndicators() {
        // Does nothing before updateConnection; once ready, it hides both layers even if help is
        // showing.
        if (ready) {
            indicatorsEnabled = false;
            m3View.setVisibility(View.INVISIBLE);
            x9View.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 恢复指示器显示
     */
    public void resumeIndicators() {
        // If neither device is connected the flag is set but both layers keep their current
        // visibility, which is invisible after suspendIndicators.
        if (ready) {
            indicatorsEnabled = true;
            if (x9Connected) {
                x9View.setVisibility(View.VISIBLE);
                m3View.setVisibility(View.INVISIBLE);
            } else if (m3Connected) {
                m3View.setVisibility(View.VISIBLE);
                x9View.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 切换指示器显示状态
     */
    public void toggleIndicators() {
        // Unlike showIndicatorsIfReady, helpShown is not checked here, so turning indicators on
        // while the help panel is up also makes the preferred indicator layer visible.
        if (ready) {
            if (indicatorsEnabled) {
                indicatorsEnabled = false;
                m3View.setVisibility(View.INVISIBLE);
                x9View.setVisibility(View.INVISIBLE);
            } else {
                indicatorsEnabled = true;
                if (x9Connected) {
                    x9View.setVisibility(View.VISIBLE);
                    m3View.setVisibility(View.INVISIBLE);
                } else if (m3Connected) {
                    m3View.setVisibility(View.VISIBLE);
                    x9View.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 处理隐藏倒计时
     *
     * @return true 如果倒计时结束并已隐藏帮助界面
     */
    public boolean tickHideCountdown() {
        // A zero count returns false without change. After showHelp sets 5, the fifth call takes
        // it from 1 to 0, hides the panel and returns true; the first four return false.
        if (hideCountdown > 0) {
            hideCountdown--;
            if (hideCountdown == 0) {
                hideHelp();
                return true;
            }
        }
        return false;
    }

    /**
     * 切换帮助界面的显示状态
     */
    public void refreshVisibility() {
        // Toggles the panel and always clears the countdown afterward.
        if (ready) {
            if (helpShown) {
                hideHelp();
            } else {
                showHelp();
            }
            // Because this runs after showHelp, which set the count to 5, a panel opened here does
            // not auto-hide and stays up until toggled or hidden again.
            hideCountdown = 0;
        }
    }

    /**
     * 显示帮助界面
     */
    public void showHelp() {
        // Showing help hides both indicator layers, and hideHelp later restores the preferred one
        // if indicators are enabled.
        if (ready) {
            helpShown = true;
            // Starts the auto-hide that tickHideCountdown counts down. Callers that must not
            // auto-hide, such as refreshVisibility, reset it to 0 afterward.
            hideCountdown = 5;
            helpView.setVisibility(View.VISIBLE);
            m3View.setVisibility(View.INVISIBLE);
            x9View.setVisibility(View.INVISIBLE);
            // Dereferences FloatingWindow.instance and its mainButton, so both must exist by the
            // time the overlay is ready.
            FloatingWindow.instance.mainButton.setExpanded(false);
        }
    }

    /**
     * 隐藏帮助界面
     */
    public void hideHelp() {
        // Clearing the countdown stops a later tick from hiding the panel a second time.
        if (ready) {
            helpShown = false;
            hideCountdown = 0;
            helpView.setVisibility(View.INVISIBLE);
            // X9 is chosen first when both are connected. With neither connected, both layers stay
            // as showHelp left them, which is invisible.
            if (indicatorsEnabled) {
                if (x9Connected) {
                    x9View.setVisibility(View.VISIBLE);
                    m3View.setVisibility(View.INVISIBLE);
                } else if (m3Connected) {
                    m3View.setVisibility(View.VISIBLE);
                    x9View.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 如果准备好且不显示帮助，则显示指示器
     */
    public void showIndicatorsIfReady() {
        // Used after connection changes without the help request, so it never covers a shown panel
        // and respects a suspend or toggle-off.
        if (ready && !helpShown && indicatorsEnabled) {
            if (x9Connected) {
                x9View.setVisibility(View.VISIBLE);
                m3View.setVisibility(View.INVISIBLE);
            } else if (m3Connected) {
                m3View.setVisibility(View.VISIBLE);
                x9View.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 重置状态标志
     */
    public void resetState() {
        // indicatorsEnabled and hideCountdown are not touched here, so a suspend or toggle-off
        // survives a reset, and a count left over from before stays in place.
        ready = false;
        helpShown = false;
        m3Connected = false;
        x9Connected = false;
        // Hiding helpView here also makes any text or icons set earlier invisible until showHelp
        // runs again.
        helpView.setVisibility(View.INVISIBLE);
        x9View.setVisibility(View.INVISIBLE);
        m3View.setVisibility(View.INVISIBLE);
    }

    /**
     * 从映射更新显示
     */
    public void updateFromMappings() {
        // Clearing first means a key that has no mapping any more loses its icon and label instead
        // of keeping the last ones drawn.
        resetIndicators();
        hideM3Indicators();

        // Mappings are applied in list order, so when two entries resolve to the same key, the
        // later one's position and label win.
        for (int i = 0; i < MappingManager.current.mappings.size(); i++) {
            KeyMapping mapping = MappingManager.current.mappings.get(i);
            // 低 6 位为按键编号
            int key = mapping.keyCode & 63;
            // Masking keeps values 0 to 63. For example, a keyCode of 68 gives 68 & 63 = 4, which
            // setX9Label shows on textViewA when the device is X9.
            if (mapping.deviceType == DeviceType.X9) {
                // Keys 19 and above are dropped for X9; below that, unhandled numbers fall through
                // the switches as no-ops.
                if (key < 19) {
                    if (mapping.visible) {
                        // Only these event types get an icon on screen. The coordinates are scaled
                        // and then truncated by the int cast, so x = 101 with scaleX 1.5 gives
                        // 151.5, placed at 151.
                        if (mapping.eventType == 1 || mapping.eventType == 21
                                || mapping.eventType == 27 || mapping.eventType == 22 || mapping.eventType == 23) {
                            showX9Indicator(key, (int) (mapping.x * ScreenInfo.scaleX),
                                    (int) (mapping.y * ScreenInfo.scaleY));
                        }
                    }
                    // X9 labels go through setX9Label, whose cases are the gamepad texts (A/B/X/Y,
                    // LB/RB/RT, hat, sticks). The label is set even when the mapping is not
                    // visible.
                    setX9Label(key, mapping.label);
                }
            } else if (mapping.deviceType == DeviceType.M3) {
                // M3 accepts keys 0 to 13; key 0 gets no label because setM3Label has no case for
                // it.
                if (key < 14) {
                    if (mapping.visible) {
                        if (mapping.eventType == 1 || mapping.eventType == 21 || mapping.eventType == 27) {
                            showM3Indicator(key, (int) (mapping.x * ScreenInfo.scaleX), (int) (mapping.y * ScreenInfo.scaleY));
                        }
                        // Type 15 always moves the m3Ml icon (key 0) to this mapping's point,
                        // while the label below still goes to the masked key.
                        if (mapping.eventType == 15) {
                            showM3Indicator(0, (int) (mapping.x * ScreenInfo.scaleX),
                                    (int) (mapping.y * ScreenInfo.scaleY));
                        }
                    }
                    // M3 labels go through setM3Label, whose cases are the remote texts (OK,
                    // arrows, menu, search, volume).
                    setM3Label(key, mapping.label);
                }
            }
        }
        // Runs after resetIndicators cleared the text, so the panel ends up showing
        // HelpInfo.message, which must not be null for setHelpText.
        setHelpText(HelpInfo.message);
    }

}
