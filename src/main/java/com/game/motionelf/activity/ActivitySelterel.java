/*
 * Runs the app's main screen. It holds eight fragments declared in the layout, shows one at a time
 * and keeps a history list that the back key walks. onCreate has two paths. A recreated instance
 * is sent to ActivityStart and finished. A fresh instance runs initActivity, which loads cached or
 * default game data into AppStore, starts the message hub and timers, binds the download service
 * and schedules a delayed game display. Server replies arrive in handleResponse, which updates the
 * ActivityState fields and forwards payloads through the hub; download events arrive in
 * handleMessage and become toasts, status records or relayed messages. getInstance exposes the
 * live activity through a static field, and finish tears down and kills the process.
 */
package com.game.motionelf.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.selterel.DebugConfig;
import com.android.selterel.FlydigiAppActivity;
import com.selterel.config.GlobalConfig;
import com.flydigi.app.util.AppLauncher;
import com.flydigi.common.DisplayUtil;
import com.flydigi.drivermanage.MainActivity;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityBuyHandle;
import com.game.motionelf.activity.manager.ActivityDevice;
import com.game.motionelf.activity.manager.ActivityFunction;
import com.game.motionelf.activity.manager.ActivityKongkong;
import com.game.motionelf.activity.manager.ActivityService;
import com.game.motionelf.activity.manager.ActivityTools;
import com.game.motionelf.net.ApiClient;
import com.game.motionelf.broadcast.ReceiverCore;
import com.game.motionelf.callback.EventListener;
import com.game.motionelf.callback.MessageCallback;
import com.game.motionelf.data.AppStore;
import com.game.motionelf.data.DefaultData;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.downloader.ServiceDownloader;
import com.game.motionelf.fragment.BaseFragment;
import com.game.motionelf.fragment.FragmentGameClassification;
import com.game.motionelf.fragment.FragmentGameCollection;
import com.game.motionelf.fragment.FragmentGameDetail;
import com.game.motionelf.fragment.FragmentGameManager;
import com.game.motionelf.fragment.FragmentGameSingleCollection;
import com.game.motionelf.fragment.FragmentMainPage;
import com.game.motionelf.fragment.PromotionFragment;
import com.android.selterel.common.EventLogger;
import com.game.motionelf.manager.EventReporter;
import com.game.motionelf.manager.LogUploader;
import com.game.motionelf.model.GameListParams;
import com.game.motionelf.model.ResponseMessage;
import com.game.motionelf.model.StartImageConfig;
import com.game.motionelf.state.AppFlags;
import com.game.motionelf.storage.SettingsStore;
import com.game.motionelf.ui.UiManager;
import com.game.motionelf.user.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.common.util.FocusUtil;
import com.uikit.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageCallback so that handleMessage and handleResponse receive download events and
 * server replies. Most methods read settingsStore, messageDispatcher, fragments or the image
 * views, so they expect initActivity to have run on the fresh-create path.
 */
public class ActivitySelterel extends ActivityFragmentBase implements MessageCallback
{

    // 当前fragment
    private int currentFragmentId = -1;
    //  上一个fragment
    private int formerFragmentId = -2;
    // fragment数组
    public static BaseFragment[] fragments;
    /**
     * Set to this only on a fresh create, and cleared on the restore path and in finish.
     * getInstance therefore returns null before onCreate, after a recreate and after finish.
     */
    static ActivitySelterel instance = null;
    // 消息分发
    MessageHub messageDispatcher = null;
    // 定时器管理
    private TimerManager timerManager = null;
    // 数据存储
    SettingsStore settingsStore = null;
    // 广播接收
    private ReceiverCore coreReceiver = new ReceiverCore();
    // 界面根视图
    private View rootView = null;
    // 背景图片
    private ImageView backgroundImage = null;

    /**
     * The view that loadBackground draws the start image URL into. backgroundImage behind it takes
     * the focus, clicks and keys.
     */
    private ImageView startImage = null;

    /**
     * showStartImage loads the entry of imageUrls at this index. It starts at 0, so the first URL
     * of the chosen config is loaded.
     */
    int imageIndex = 0;
    // 启动图显示次数
    private int showCount = 0;
    /**
     * Raw list filled by showStartImage from whichever StartImageConfig wins, so entries are cast
     * back to String when read.
     */
    ArrayList imageUrls = new ArrayList();
    /**
     * Server-side start image config taken from AppStore in showStartImage and compared by version
     * with the config saved locally in setting slot 6.
     */
    private StartImageConfig startImageConfig = null;
    // 图片载入配置
    private DisplayImageOptions imageOptions = null;
    // 图片载入对象
    private ImageLoader imageLoader = null;
    // 页面启动状态标志
    boolean resumed = false;

    /**
     * Stays true unless onCreate takes the fresh path. finish uses it to skip releasing the
     * receiver, hub, timers and download binding, which a recreated instance never set up.
     */
    public boolean isRestarted = true;

    boolean isActive = true;

    /******************
     * 启动页 handle
     ***************/
    Button startButton;

    /**
     * Only the first running task is inspected. Any top class name containing "ActivitySelterel"
     * counts as a match.
     */
    final boolean isActivityOnTop() {
        // Asks ActivityManager for at most one running task; get(0) throws if the returned list is
        // empty.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        String className = info.topActivity.getClassName(); //完整类名
        if (className.contains("ActivitySelterel")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fragment indexes whose back navigation returns straight to the main page. When the current
     * id is one of these, popFragment rewrites the history to [0, current]; for example [0, 1, 5]
     * becomes [0, 5], so back lands on 0.
     */
    Integer fragmentIds[] = { 5, 4, 3 };
    // fragment历史记录
    ArrayList fragmentHistory = new ArrayList();

    // android回调
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passes null instead of savedInstanceState so the support fragment manager restores no
        // saved fragment state; the recreated case is handled just below.
        super.onCreate(null);
        // A non-null bundle means the system recreated the activity. Instead of rebuilding, it
        // launches ActivityStart, marks isRestarted so finish skips releasing services that were
        // never started, and finishes, which also kills the process.
        if (savedInstanceState != null) {
            instance = null;
            Intent intent = new Intent(this, ActivityStart.class);
            startActivity(intent);
            isRestarted = true;
            this.finish();
        } else {
            // Fresh start. instance is published before initActivity because initDeviceMonitor,
            // checkDriverState and hideAllFragments reach the activity through the static field.
            isRestarted = false;
            // 产生一个本类实例
            instance = this;
            // 初始化显示公共参数
            initDisplayMetrics();
            // 页面初始化
            initActivity();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GlobalConfig.debugLogEnabled){
            Log.e("SelteRel","onDestroy");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu both return true, so the framework's default back handling never runs
        // here; back goes through handleBack and menu does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /* 按返回键的情况 */
            // 调用页面返回
            handleBack();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            /* 按菜单键的情况 */
            // 暂无任何操作
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is relaunched with a new intent, it reads gameid (default -1 when
        // absent) and hands it to ShowGameRunnable after 1000 ms, against 3000 ms on first start.
        final int gameid = intent.getIntExtra("gameid", -1);
        // Writes the value back into the intent, so an absent extra becomes an explicit -1.
        intent.putExtra("gameid", gameid );
        showFragmentDelayed(gameid,1000);
        if (GlobalConfig.debugLogEnabled){
            Log.i("ActivitySelterel","onNewIntent");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // resumed is cleared here and set again in onResume, so it is true only between those two
        // callbacks.
        resumed = false;
        if (GlobalConfig.debugLogEnabled){
            Log.e("SelteRel","onPause");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume raises the shared refresh flag, so the next refreshDownloadState call saves,
        // restores and syncs download tasks once.
        AppFlags.refreshPending = true;
        resumed = true;
        startButton.setVisibility( View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (GlobalConfig.debugLogEnabled){
            Log.e("SelteRel","onStop");
        }
    }

    @Override
    public void finish() {
        // After super.finish it sets the global paused flag. Only on the fresh path (isRestarted
        // false) does it then unregister the gamepad receiver, stop the hub worker and all timers,
        // unbind the download service and release AppStore and EventReporter.
        super.finish();
        if (GlobalConfig.debugLogEnabled){
            Log.e("SelteRel","finish");
        }
        // 标记后台模式
        GlobalConfig.paused = true;
        // 释放资源
        if (!isRestarted) {
            // 反注册broadcast事件
            unregisterGamepadReceiver();
            // 停止消息分发
            messageDispatcher.stopWorker();
            // 停止所有定时器
            timerManager.stopAllTimers();
            // 停止下载服务
            unbindDownloadService();
            // 释放服务
            releaseServices();
        }
        // Clears the static handle and kills this process, so every finish, including the restore
        // path in onCreate, ends the whole app process and not only this activity.
        instance = null;
        Process.killProcess(Process.myPid());
    }

    /**
     * Reads the default display's metrics and passes them to DisplayUtil.init. Because onCreate
     * calls it before initActivity, any view setup that uses DisplayUtil sees initialised metrics.
     */
    private void initDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayUtil.init(metrics);
    }

    /**
     * Creates the settings store, the message hub (starting its worker) and the timer manager. It
     * also calls getInstance on AppStore and EventReporter so both exist before loadGameData and
     * the download code use them, and registers this activity with EventLogger.
     */
    private void initServices() {
        settingsStore = new SettingsStore(this);
        messageDispatcher = new MessageHub(this);
        // finish later calls stopWorker on this same hub, but only when isRestarted is false.
        messageDispatcher.startWorker();
        timerManager = new TimerManager(this);
        AppStore.getInstance();
        EventReporter.getInstance();
        EventLogger.getInstance().register(this);
    }

    /**
     * Reached only from finish on the fresh path. It releases AppStore, stops EventReporter and
     * then uploads logs if DebugConfig.debugLog is set.
     */
    private void releaseServices() {
        // 释放数据
        AppStore.getInstance().release();
        // 停止下载服务
        EventReporter.getInstance().stop();
        if (DebugConfig.debugLog) {
            LogUploader.upload(this);
        }
    }

    private void initViews() {

        startButton = (Button) findViewById(R.id.btn_start_btn);

        initStartImage();

        initFragments();
        // initFragments has already switched to 0, so switchFragment inside showFragment(0) is
        // skipped as a repeat and only the main page's refresh runs. delayedInit then posts
        // DelayedInitRunnable 1000 ms later.
        showFragment(0);
        delayedInit();
    }

    /**
     * Built in bindDownloadService. Unbinding goes through downloadConnection, not through this
     * intent.
     */
    private Intent downloadIntent;

    /**
     * Order matters. The layout must be set before findViewById. UiManager needs rootView.
     * initServices must run before loadGameData, which reads settingsStore, and before
     * initDeviceMonitor, whose checkDriverState uses timerManager.
     */
    public void initActivity() {
        // Raised so that the first refreshDownloadState call after startup reloads the download
        // tasks.
        AppFlags.refreshPending = true;
        setContentView(R.layout.activity_selterel);
        rootView = findViewById(R.id.rootView);
        // 开启Toast显示
        UiManager.getInstance().init(this, rootView);
        // 启动服务
        initServices();
        // 加载游戏列表
        loadGameData();
        // 初始化手柄型号
        initDeviceMonitor();
        // 启动页
        initViews();
        // 绑定下载服务
        bindDownloadService();


        // 更新分类
        refreshClassification();
        // 检测设备情况
        checkDeviceType();
        // 版本更新检测
        checkUpdate();

        // gameid defaults to -1 when the launching intent carries none. ShowGameRunnable receives
        // it, with the delay, after 3000 ms.
        int gameid = getIntent().getIntExtra("gameid", -1);

        showFragmentDelayed(gameid,3000);
    }

    private void showFragmentDelayed(int gameid,long delay){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread here.
        new Handler().postDelayed(new ShowGameRunnable(this, gameid, delay), delay);
    }

    // 供ShowGameRunnable调用
    static void showFragmentDelayed(ActivitySelterel activity, int gameid, long delay) {
        // Static bridge so that the runnable, which holds only an activity reference, can reach
        // the private method; each call schedules one more delayed post with the same arguments.
        activity.showFragmentDelayed(gameid, delay);
    }

    // 删除目录下的文件
    private static void deleteFiles(File dir) {
        // Deletes only the direct children. A subdirectory goes only if it is already empty,
        // because File.delete fails on non-empty directories, and every failure is ignored.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    // 切换fragment并刷新
    private void showFragment(int id) {
        // refresh runs even when id is already current, because switchFragment skips only the
        // transaction, not the caller's follow-up.
        switchFragment(id);
        fragments[id].refresh();
        if (id == 4) {
            ((FragmentGameCollection) fragments[id]).refresh();
        }
    }

    /**
     * 延迟加载
     */
    public void delayedInit(){
        // The runnable receives the activity itself and runs 1000 ms after the first page is
        // shown.
        new Handler().postDelayed(new DelayedInitRunnable(this), 1000);
    }

    /**
     * Loads device info through the static instance, so onCreate must set instance first.
     * checkDriverState then records the driver state and starts all timers.
     */
    private void initDeviceMonitor() {
        // 手柄连接通信
        UserInfo.getInstance().loadDeviceInfo(instance);
        // 检测驱动状态
        checkDriverState();
    }

    // 加载游戏列表
    private void loadGameList() {
        // Reads the cached full game list from the GameList preferences and falls back to
        // DEFAULT_ALL_GAMES when the value is missing or empty. If the JSON does not parse, the
        // error is only printed and AppStore gets no list from this call.
        SharedPreferences pref = getSharedPreferences("GameList", Context.MODE_PRIVATE);
        String jsonstr = pref.getString("AllGame", "");
        if (StringUtil.isEmpty(jsonstr)) {
            // 加载默认数据
            jsonstr = DefaultData.DEFAULT_ALL_GAMES;
        }
        JSONObject data;
        try {
            data = new JSONObject(jsonstr);
            AppStore.getInstance().loadGameListJson(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Slots 1, 2, 3 and 8 are handled alike: the stored JSON from settingsStore, or the matching
     * DefaultData constant when the stored value is null or empty, is passed to AppStore.loadData
     * with true.
     */
    private void loadGameData() {
        // 初始化游戏列表
        loadGameList();
        // 加载本地存储页面数据
        String json1 = settingsStore.getSetting(1);
        if (json1 == null || json1.equals("")) {
            // 未找到数据，载入默认数据
            json1 = DefaultData.DEFAULT_1;
        }
        AppStore.getInstance().loadData(json1, true);

        String json2 = settingsStore.getSetting(2);
        if (json2 == null || json2.equals("")) {
            // 未找到数据，载入默认数据
            json2 = DefaultData.DEFAULT_2;
        }
        AppStore.getInstance().loadData(json2, true);

        String json3 = settingsStore.getSetting(3);
        if (json3 == null || json3.equals("")) {
            // 未找到数据，载入默认数据
            json3 = DefaultData.DEFAULT_3;
        }
        AppStore.getInstance().loadData(json3, true);

        String json8 = settingsStore.getSetting(8);
        if (json8 == null || json8.equals("")) {
            // 未找到数据，载入默认数据
            json8 = DefaultData.DEFAULT_8;
        }
        AppStore.getInstance().loadData(json8, true);
    }

    /**
     * Callers such as handleMenuAction, hideAllFragments and the dialog builders get null here
     * before a fresh onCreate or after finish.
     */
    public static ActivitySelterel getInstance() {
        return instance;
    }

    private void initFragments() {
        // Indexes are fixed by the layout ids below: 0 main page, 1 game manager, 2 detail, 3 top,
        // 4 collection, 5 classification, 6 search, 7 single collection. switchFragment,
        // popFragment, handleBack and handleResponse all rely on these numbers. The array is
        // static, so each new creation replaces what other code sees.
        fragments = new BaseFragment[8];
        fragments[0] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_main_page);
        fragments[1] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_manager);
        fragments[2] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_detail);
        fragments[3] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_top);
        fragments[4] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_collection);
        fragments[5] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_classification);
        fragments[6] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_search);
        fragments[7] = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_game_single_collection);

        // Each entry gets the same fragmentHandler. A null from findFragmentById would throw here,
        // so all eight fragments must be in the layout.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setHandler(fragmentHandler);
        }
        // hideAllFragments resets currentFragmentId to -1, so the following switchFragment(0) is
        // not skipped as a repeat and records 0 as the first history entry.
        hideAllFragments();
        switchFragment(0);
    }

    public void switchFragment(int id){
        switchFragment(id, null);
    }

    /**
     * Acts only when id differs from the current id: it appends id to fragmentHistory, then shows
     * the target and hides every other fragment in one fading transaction. data reaches the target
     * only if it is a detail, single collection, classification or manager fragment; other targets
     * ignore it. Example: from 0, switchFragment(2, game) turns history [0] into [0, 2].
     */
    public void switchFragment(int id, Object data) {
        if (GlobalConfig.debugLogEnabled) {
            Log.e("swithchFragment1", "mFormerFragmentId :  "
                    + formerFragmentId + "   mCurrentFragmentId : "
                    + currentFragmentId);
        }
        // A repeated switch to the same id adds nothing to history, so back does not stop twice on
        // one page.
        if (id != currentFragmentId) {
            currentFragmentId = id;
            fragmentHistory.add(currentFragmentId);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction().setCustomAnimations( android.R.anim.fade_in,  android.R.anim.fade_out);
            for (int i = 0; i < fragments.length; i++) {
                if (i == currentFragmentId) {
                    if (fragments[i] instanceof FragmentGameDetail) {
                        ((FragmentGameDetail) fragments[i]).setData(data);
                    } else if (fragments[i] instanceof FragmentGameSingleCollection) {
                        ((FragmentGameSingleCollection) fragments[i])
                                .setData(data);
                    } else if (fragments[i] instanceof FragmentGameClassification) {
                        ((FragmentGameClassification) fragments[i])
                                .setData(data);
                    } else if ( fragments[i] instanceof FragmentGameManager){
                        ((FragmentGameManager) fragments[i]).setData( data);
                    }
                    // A fragment shown by a forward switch gets displayState 2, while popFragment
                    // sets 1 on the fragment it reveals.
                    fragments[i].displayState = 2;
                    ft.show(fragments[i]);
                } else {
                    ft.hide(fragments[i]);
                }
            }
            // commit is asynchronous: the show and hide take effect when the fragment manager next
            // runs its pending transactions.
            ft.commit();
        }
        if (GlobalConfig.debugLogEnabled) {
            Log.e("swithchFragment2", "mFormerFragmentId :  "
                    + formerFragmentId + "   mCurrentFragmentId : "
                    + currentFragmentId);
        }
    }

    /**
     * Goes through getInstance rather than this, so instance must already point at this activity,
     * which onCreate ensures before initActivity.
     */
    private void hideAllFragments() {
        currentFragmentId = -1;
        FragmentTransaction ft = getInstance().getSupportFragmentManager()
                .beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.hide(fragments[i]);
        }
        ft.commit();
    }

    // 注册消息处理器，主要用于返回退出和时间更新事件
    public void registerHandler(Handler handler) {
        messageDispatcher.setHandler(handler);
    }

    // 转发接收的消息，进行线程同步
    public void forwardMessage(Message message) {
        // Sends the message to the hub's worker side; showStartImage uses this for what=6 carrying
        // the re-stamped config JSON.
        messageDispatcher.sendToWorker(message);
    }

    // 接收并处理数据消息
    public void handleResponse(ResponseMessage response) {
        // Dispatches on the action string. The four data requests from requestAllData set their
        // ActivityState field to 2 on success or 4 otherwise, then forward the whole response as
        // what=10 through the hub. A nonzero code changes nothing, so the state stays 1 and
        // requestAllData will not ask again.
        if (response.getAction().equals("post_userinfo")) {
            // A successful user-info post sets userInfoState to 2 and asks for the rest at once;
            // requestAllData issues them only when driverState is 1 and the user id is positive.
            if (response.getCode() == 0) {
                ActivityState.userInfoState = 2;
                // 更改请求
                requestAllData();
            }
        } else if (response.getAction().equals("get_all_games")) {
            if (response.getCode() == 0) {
                if (response.isSuccess()) {
                    ActivityState.allGamesState = 2;
                } else {
                    ActivityState.allGamesState = 4;
                }
                // 通知获得数据
                Message message = new Message();
                message.what = 10;
                message.obj = response;
                messageDispatcher.sendToHandler(message);
            }
        } else if (response.getAction().equals("get_re_games")) {
            if (response.getCode() == 0) {
                if (response.isSuccess()) {
                    ActivityState.recommendState = 2;
                } else {
                    ActivityState.recommendState = 4;
                }
                // 通知获得数据
                Message message = new Message();
                message.what = 10;
                message.obj = response;
                messageDispatcher.sendToHandler(message);
            }
        } else if (response.getAction().equals("get_category_info")) {
            if (response.getCode() == 0) {
                if (response.isSuccess()) {
                    ActivityState.categoryState = 2;
                } else {
                    ActivityState.categoryState = 4;
                }
                // 通知获得数据
                Message message = new Message();
                message.what = 10;
                message.obj = response;
                messageDispatcher.sendToHandler(message);
            }
        } else if (response.getAction().equals("get_category_tvgames")) {
            if (response.getCode() == 0) {
                if (response.isSuccess()) {
                    ActivityState.tvCategoryState = 2;
                } else {
                    ActivityState.tvCategoryState = 4;
                }
                // 通知获得数据
                Message message = new Message();
                message.what = 10;
                message.obj = response;
                messageDispatcher.sendToHandler(message);
            }
        } else if (response.getAction().equals("get_start_images")) {
            // The start images are shown from this reply, and showStartImage ignores every call
            // after its first.
            showStartImage();
        } else if (response.getAction().equals("get_game_list")
                || response.getAction().equals("get_tvgames_list")) {
            ((FragmentGameClassification) fragments[5]).setData(response);
            Log.e("dispatchMessge", "main");
        } else {
            // 通知获得数据
            Message message = new Message();
            // Any other action is forwarded as what=10, like the data replies but without a code
            // check or state change.
            message.what = 10;
            message.obj = response;
            messageDispatcher.sendToHandler(message);
        }
    }

    // 请求数据
    public void requestData(String action, Object object) {
        // Does nothing unless UserInfo has a positive user id. The type of object depends on
        // action: GameListParams for the two list actions and collection info, Integer for the
        // detail id, String for the search keyword, and nothing for the rest. A mismatched object
        // throws ClassCastException, and an unknown action is ignored.
        ApiClient api = ApiClient.getInstance();
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.getUserId() > 0) {
            if (action.equals("get_game_list")) {
                GameListParams params = (GameListParams) object;
                api.getGameList(userInfo.getUserId(), params.category,
                        params.filter, params.sort, params.page,
                        params.pageSize);
            } else if (action.equals("get_tvgames_list")) {
                GameListParams params = (GameListParams) object;
                api.getTvGamesList(userInfo.getUserId(), params.category,
                        params.filter, params.sort, params.page,
                        params.pageSize);
            } else if (action.equals("get_game_detail")) {
                int id = (Integer) object;
                api.getGameDetail(userInfo.getUserId(), id);
            } else if (action.equals("get_collection_list")) {
                api.getCollectionList(userInfo.getUserId());
            } else if (action.equals("get_top_list")) {
                api.getTopList(userInfo.getUserId());
            } else if (action.equals("get_search_game")) {
                String keyword = (String) object;
                api.searchGame(userInfo.getUserId(), keyword);
            } else if (action.equals("get_hot_search")) {
                api.getHotSearch(userInfo.getUserId());
            } else if (action.equals("get_collection_info")){
                GameListParams params = (GameListParams) object;
                api.getCollectionInfo(userInfo.getUserId(),params.category, params.page,params.pageSize);
            }
        }
    }

    //加载背景图
    public void loadBackground(String url) {
        // Makes both image views visible and focuses the background view so that its key listener
        // receives keys, then loads url into startImage; StartImageLoadListener gets the load
        // result.
        if (GlobalConfig.debugLogEnabled){
            Log.e("loadBackground", url);
        }
        setBackgroundVisible(true);
        FocusUtil.requestFocus(backgroundImage);
        imageLoader.displayImage(url, startImage, imageOptions,
                new StartImageLoadListener(this));
    }

    public void recordEvent(String category, String action, String name) {
        // EventLogger gets name under a fixed label, and EventReporter gets category with action.
        EventLogger.getInstance().recordEvent("安装", name);
        EventReporter.getInstance().logEvent(category, action);
    }

    /**
     * 设置启动页背景可见性
     * 
     * @param visible
     */
    public void setBackgroundVisible(boolean visible) {
        // Both views change together; GONE rather than INVISIBLE, so hidden views take no layout
        // space.
        startImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        backgroundImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hooks click and key listeners on the background view and hides both views until an image is
     * loaded. It then builds loader options with memory and disk caching, exact stretched scaling,
     * ARGB_8888 and a 0 ms fade, so the bitmap appears without a visible fade-in.
     */
    public void initStartImage() {
        backgroundImage = (ImageView) findViewById(R.id.iv_start_img_bg);
        startImage = (ImageView) findViewById(R.id.iv_start_img);
        backgroundImage.setOnClickListener(new StartImageClickListener(this));
        backgroundImage.setOnKeyListener( new BackKeyListener(this));
        setBackgroundVisible(false);
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(0)).build();
    }

    /**
     * Builds a dialog request for UiManager's dialog handler: title, content and yes/no labels
     * from resources, actionid 12, and the collection id as a string in bundledata.
     * showUninstallDialog, showDeleteApkDialog and showCancelDownloadDialog use the same keys with
     * actionid 5, 4 and 6. Resources come from the static instance, so the activity must be live.
     */
    public void showCancelCollectionDialog(int id) {
        Resources r = instance.getResources();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("title", r.getString(R.string.str_msg_title));
        bundle.putString("content", r.getString(R.string.str_cancel_collection));
        bundle.putString("postivebutton", r.getString(R.string.str_button_yes));
        bundle.putString("negativebutton", r.getString(R.string.str_button_no));
        bundle.putInt("actionid", 12);
        bundle.putString("bundledata", String.valueOf(id));
        msg.setData(bundle);
        UiManager.getInstance().dialogHandler.sendMessage(msg);
    }

    /**
     * 处理消息
     * 
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Code 1 starts a download for the task id string in obj, and 100 shows a download hint
        // toast. Codes 200 to 700 treat obj as a task id, look up the task's file path (empty if
        // the task is gone) and record the status as taskId/code. 400, 500 and 700 also remove the
        // task, and all except 400 show a toast. 40000 and 50000 are relayed to messageHandler as
        // what 5 and 6 with the same obj.
        if (msg.what == 1) {
            EventReporter.getInstance().startDownload( (String) msg.obj);
        } else if (msg.what == 100) {
            /* 提示用户 */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_download_hint4);
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
        } else if (msg.what == 200) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/200", pathString);
            /* toast to user */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_io_exception);
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
            if (GlobalConfig.debugLogEnabled) {
                Log.e("mHandlerMsg", "200");
            }
        } else if (msg.what == 300) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/300", pathString);
            /* 提示用户 */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_download_hint5);
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
        } else if (msg.what == 400) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/400", pathString);
            // Removal comes after recordStatus, so the recorded path was read while the task still
            // existed.
            EventReporter.getInstance().removeTask( (String) msg.obj);
        } else if (msg.what == 500) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/500", pathString);
            EventReporter.getInstance().removeTask( (String) msg.obj);
            /* 提示用户 */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_io_exception);
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
            if (GlobalConfig.debugLogEnabled) {
                Log.e("mHandlerMsg", "500");
            }
        } else if (msg.what == 600) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/600", pathString);
            /* 提示用户 */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_write_permission_denied);
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
            if (GlobalConfig.debugLogEnabled) {
                Log.e("mHandlerMsg", "600");
            }
        } else if (msg.what == 700) {
            String taskId = (String) msg.obj;
            DownloadTask task = EventReporter.getInstance().getTask(taskId);
            String pathString = "";
            if (task != null) {
                pathString = task.filePath;
            }
            EventLogger.getInstance().recordStatus(taskId + "/700", pathString);
            EventReporter.getInstance().removeTask( (String) msg.obj);
            /* 提示用户 */
            Message msg_toast = new Message();
            msg_toast.obj = getResources().getString(R.string.str_download_url_disable );
            UiManager.getInstance().toastHandler.sendMessage(msg_toast);
            if (GlobalConfig.debugLogEnabled) {
                Log.e("mHandlerMsg", "700");
            }
        } else if (msg.what == 40000) {
            Message msg_to = new Message();
            msg_to.what =5;
            msg_to.obj = msg.obj;
            messageHandler.sendMessage(msg_to);
        } else if (msg.what == 50000) {
            Message msg_to = new Message();
            msg_to.what =6;
            msg_to.obj = msg.obj;
            messageHandler.sendMessage(msg_to);
        }
    }

    public void saveFunctionSetting(String json) {
        SharedPreferences pref = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("FunctionSetting", json);
        // commit writes synchronously, so the value is stored before the broadcast goes out.
        editor.commit();
        sendFunctionSettingBroadcast();
    }

    /**
     * Case 0 sends a what=1 message asking mainHandler for fragment 2 with showmenu true. Cases 1,
     * 4, 5, 7, 8 and 10 start activities, and 2, 3, 6 and 9 only show the waiting toast. Any other
     * id, negative ones included, does nothing.
     */
    public void handleMenuAction(int id) {
        String content = getResources().getString(R.string.dialog_function_waiting);
        Intent i = null;
        switch (id) {
            case 0:
                Bundle data = new Bundle();
                data.putInt("fragment", 2);
                data.putBoolean("showmenu",true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                ActivitySelterel.getInstance().mainHandler.sendMessage(msg);
                break;
            case 1:// 设备管理
                i = new Intent(this, ActivityDevice.class);
                startActivity(i);
                break;
            case 2:
                UiManager.getInstance().showToast(content);
                break;
            case 3:
                UiManager.getInstance().showToast(content);
                break;
            case 4:
                i = new Intent(this, ActivityBuyHandle.class);
                startActivity(i);
                break;
            case 5:
                i = new Intent(this, ActivityTools.class);
                startActivity(i);
                break;
            case 6:
                UiManager.getInstance().showToast(content);
                break;
            case 7:
                i = new Intent(this, ActivityKongkong.class);
                startActivity(i);
                break;
            case 8:
                i = new Intent(this, ActivityService.class);
                startActivity(i);
                break;
            case 10:
                i = new Intent(this, ActivityFunction.class);
                startActivity(i);
                break;
            case 9:
                UiManager.getInstance().showToast(content);
            // Case 9 runs on into default, which only breaks.
            default: break;
        }
    }

    public void showUninstallDialog(String pkgname) {
        Resources r = instance.getResources();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("title", r.getString(R.string.str_msg_title));
        bundle.putString("content", r.getString(R.string.str_uninstall));
        bundle.putString("postivebutton", r.getString(R.string.str_button_yes));
        bundle.putString("negativebutton", r.getString(R.string.str_button_no));
        bundle.putInt("actionid", 5);
        bundle.putString("bundledata", pkgname);
        msg.setData(bundle);
        UiManager.getInstance().dialogHandler.sendMessage(msg);
    }

    /**
     * Reads DEVICE_TYPE_DETECT from APP_MANAGE_SHARE. Type 1 sets installDriver true and type 2
     * sets it false; both then register the gamepad receiver and start the gamepad app activity.
     * Any other value, including the default 0, opens ActivityDeviceSelection. Returns false on
     * every path.
     */
    public boolean checkDeviceType() {
        /*返回是否是第一次启动*/
        boolean isFirstStart = true;
        try {
            // Where the platform rejects MODE_WORLD_READABLE with a SecurityException, the catch
            // keeps the defaults, true here and 0 below.
            SharedPreferences prefs = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_WORLD_READABLE);
            isFirstStart = prefs.getBoolean("IS_FIRST_START", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*返回设备类型*/
        int deviceType = 0;
        try {
            SharedPreferences prefs = getSharedPreferences("APP_MANAGE_SHARE", Context.MODE_WORLD_READABLE);
            deviceType = prefs.getInt("DEVICE_TYPE_DETECT",0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (deviceType == 1){
            GlobalConfig.installDriver = true;
            openFlydigiApp();
        }
        else if (deviceType == 2){
            GlobalConfig.installDriver = false;
            openFlydigiApp();
        }
        else{
            Intent intent = new Intent(this, ActivityDeviceSelection.class);
            startActivity(intent);
        }

        return false;
    }

    public void onReady() {

    }

    public void showDeleteApkDialog(String pkgname) {
        Resources r = instance.getResources();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("title", r.getString(R.string.str_msg_title));
        bundle.putString("content", r.getString(R.string.str_delete_apk));
        bundle.putString("postivebutton", r.getString(R.string.str_button_yes));
        bundle.putString("negativebutton", r.getString(R.string.str_button_no));
        bundle.putInt("actionid", 4);
        bundle.putString("bundledata", pkgname);
        msg.setData(bundle);
        UiManager.getInstance().dialogHandler.sendMessage(msg);
    }

    public void launchApp(String pkg) {
        AppLauncher.launch(this, pkg);
    }

    /**刷新分类**/
    public void refreshClassification() {
        ApiClient.getInstance().refreshCategories();
    }

    public void showCancelDownloadDialog(String taskId) {
        Resources r = instance.getResources();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("title", r.getString(R.string.str_msg_title));
        bundle.putString("content", r.getString(R.string.str_cancel_download));
        bundle.putString("postivebutton", r.getString(R.string.str_button_yes));
        bundle.putString("negativebutton", r.getString(R.string.str_button_no));
        bundle.putInt("actionid", 6);
        bundle.putString("bundledata", taskId);
        msg.setData(bundle);
        UiManager.getInstance().dialogHandler.sendMessage(msg);
    }

    /**
     * Runs at most once per activity, guarded by showCount. It compares the server config from
     * AppStore with the config saved in setting slot 6, picks one and applies the chosen config's
     * display mode to its first URL.
     */
    public boolean showStartImage() {
        if (showCount > 0) {
            return false;
        }
        // Incremented before any work, so a parse failure or a config without URLs still uses up
        // the single attempt.
        showCount++;
        StartImageConfig config = null;
        String settingJson = settingsStore
                .getSetting(6);
        // A malformed saved JSON is only printed; config stays null, so a server config, if
        // present, wins.
        if (settingJson != null && !settingJson.equals("")) {
            try {
                config = new StartImageConfig(settingJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        startImageConfig = AppStore.getInstance().getStartImageConfig();
        if (startImageConfig != null) {
            // The server config wins when nothing is saved locally or its version compares greater
            // than the saved one. Its images then show at once, with no mode check.
            if (config == null
                    || startImageConfig.getVersion().compareTo(
                            config.getVersion()) > 0) {
                // A winning server config with no URLs returns false without falling back to the
                // saved config.
                if (startImageConfig.getImageUrls().size() > 0) {
                    imageUrls.addAll(startImageConfig.getImageUrls());
                    loadBackground((String) imageUrls.get(imageIndex));
                    // The shown server config is stamped with the current time and sent as what=6
                    // with its JSON through forwardMessage.
                    long now = System.currentTimeMillis();
                    startImageConfig.setLastShown( now);
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = startImageConfig.toJson();
                    forwardMessage(msg);
                    return true;
                }
            } else {
                if (config.getImageUrls().size() > 0) {
                    imageUrls.addAll(config.getImageUrls());
                    // 已设置显示规则，未到展示时间
                    long now = System.currentTimeMillis();
                    // Mode 0 shows at most once per 86400000 ms, one day. Example: lastShown
                    // 1000000 and now 50000000 give a gap of 49000000, under the limit, so nothing
                    // loads; at now 90000000 the gap is 89000000, so the image loads and the
                    // config is re-stamped and forwarded.
                    switch (config.getMode()) {
                        case 0:
                            if (now - config.getLastShown() < 86400000) {
                                break;
                            }
                            config.setLastShown( now);
                            loadBackground((String) imageUrls.get(
                                    imageIndex));
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = config.toJson();
                            forwardMessage(msg);
                            break;
                        // Mode 1 shows on every start and leaves lastShown unchanged, so nothing
                        // is forwarded.
                        case 1:
                            loadBackground((String) imageUrls.get(
                                    imageIndex));
                            break;
                        case 2:
                            // Mode 2 shows only while lastShown is still 0; once the first display
                            // stamps it, this config is never shown again.
                            if (config.getLastShown() != 0) {
                                break;
                            }
                            config.setLastShown( now);
                            loadBackground((String) imageUrls.get(
                                    imageIndex));
                            Message msg1 = new Message();
                            msg1.what = 6;
                            msg1.obj = config.toJson();
                            forwardMessage(msg1);
                            break;

                    }
                    // true means a config with URLs was chosen, even when the mode skipped
                    // loading; an unknown mode also ends here without showing anything.
                    return true;
                }
            }
        } else {
            // With no server config, the same three mode rules apply to the saved config. With
            // neither config, or a saved config without URLs, the result is false.
            if (config != null) {
                if (config.getImageUrls().size() > 0) {
                    imageUrls.addAll(config.getImageUrls());
                    // 已设置显示规则，未到展示时间
                    long now = System.currentTimeMillis();
                    switch (config.getMode()) {
                        case 0:
                            if (now - config.getLastShown() < 86400000) {
                                break;
                            }
                            config.setLastShown( now);
                            loadBackground(config.getImageUrls().get(
                                    imageIndex));
                            Message msg = new Message();
                            msg.what = 6;
                            msg.obj = config.toJson();
                            forwardMessage(msg);
                            break;
                        case 1:
                            loadBackground(config.getImageUrls().get(
                                    imageIndex));
                            break;
                        case 2:
                            if (config.getLastShown() != 0) {
                                break;
                            }
                            config.setLastShown( now);
                            loadBackground(config.getImageUrls().get(
                                    imageIndex));
                            Message msg1 = new Message();
                            msg1.what = 6;
                            msg1.obj = config.toJson();
                            forwardMessage(msg1);
                            break;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public String getFunctionSetting() {
        // Returns an empty string, not null, when nothing has been saved.
        return getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("FunctionSetting", "");
    }

    public void sendFunctionSettingBroadcast() {
        // Carries only the action name and an extra naming the event; the setting JSON itself is
        // not attached.
        Intent intent = new Intent("flydigi_floating_service_event");
        intent.putExtra("action", "function_setting_event");
        sendBroadcast(intent);
    }

    public String getSavedSettingFour() {
        // Returns slot 4 as stored, without the default fallback that loadGameData applies to its
        // slots.
        return settingsStore.getSetting(4);
    }

    public String getSavedSettingFive() {
        return settingsStore.getSetting(5);
    }

    // 检测驱动是否安装，未安装时延时处理
    public void checkDriverState() {
        // driverState becomes 1 when the driver is installed and -1 otherwise. For -1,
        // DriverCheckRunnable is posted 2000 ms later. Timers start either way, so this is where
        // timerManager begins running.
        GlobalConfig.driverState = AppLauncher.isDriverInstalled(instance) ? 1 : -1;
        if (GlobalConfig.driverState == -1) {
            new Handler().postDelayed(new DriverCheckRunnable(this), 2000);
        }
        timerManager.startAllTimers();
    }

    // 返回键处理
    public void handleBack() {
        // On the main page (0), back works in steps: it first resets focus if the focus level is
        // not 1. At level 1 it returns to the first tab, and only on tab 0 does it show the exit
        // dialog. On any other page it sends an empty message 0 to backHandler.
        if (currentFragmentId == 0) {
            if (((FragmentMainPage) fragments[currentFragmentId]).getFocusLevel() != 1) {
                ((FragmentMainPage) fragments[currentFragmentId]).resetFocusLevel();
            } else if (((FragmentMainPage) fragments[currentFragmentId]).getCurrentTab() == 0) {
                UiManager.getInstance().showExitDialog();
            } else {
                ((FragmentMainPage) fragments[currentFragmentId]).showFirstTab();
            }
        } else {
            backHandler.sendEmptyMessage(0);
        }
    }

    public void backToFirstTab() {
        ((FragmentMainPage) fragments[currentFragmentId]).showFirstTab();
    }

    // brings the promotion pager back to its first page (the video promotion page leaves)
    public void refreshMainPage() {
        PromotionFragment.getInstance().resetPagePosition();
    }

    // fragment堆栈更新，主要用于返回键事件处理
    public void popFragment() {
        // Shows the second-to-last history entry with displayState 1, hides the last entry, drops
        // it and makes the new last entry current. Example: [0, 2, 7] shows 2, hides 7, resets 7's
        // pager and leaves [0, 2] with current 2. History needs at least two entries.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().setCustomAnimations( android.R.anim.fade_in,  android.R.anim.fade_out);
        // 处理fragment切换返回的情况
        for (int i = 0; i < fragmentIds.length; i++) {
            if (currentFragmentId == fragmentIds[i]) {
                fragmentHistory.clear();
                fragmentHistory.add(0);
                fragmentHistory.add(currentFragmentId);
            }
        }
        fragments[(Integer) fragmentHistory.get(fragmentHistory.size() - 2)].displayState = 1;
        ft.show(fragments[(Integer) fragmentHistory.get(fragmentHistory.size() - 2)]);
        // 隐藏上一个页面
        ft.hide(fragments[(Integer) fragmentHistory.get(fragmentHistory.size() - 1)]);
        ft.commit();
        // Leaving the single collection page resets its pager to the first item without animation,
        // so the next visit starts there.
        if(fragments[(Integer) fragmentHistory.get(fragmentHistory.size() - 1)] == fragments[7]){
            ((FragmentGameSingleCollection) fragments[7]).getViewPager().setCurrentItem(0, false);
        }
        fragmentHistory.remove(fragmentHistory.size() - 1);
        currentFragmentId = (Integer) fragmentHistory
                .get(fragmentHistory.size() - 1);
        if (GlobalConfig.debugLogEnabled) {
            Log.e("swithchFragment", "FragmentUILevelList :  "
                    + fragmentHistory.toString());
        }
    }

    /**
     * Runs only when driverState is 1. With a positive user id it issues each data request whose
     * state is 0, 2 or 3, setting it to 1 first so that a request still in flight is not sent
     * twice; all games also needs getEnabled. Without a user id it posts user info when
     * userInfoState is 0 or 3, and the reply calls back here. A state of 4 is not retried here.
     */
    public void requestAllData(){
        if (GlobalConfig.driverState == 1) {
            // 请求所有数据
            ApiClient api = ApiClient.getInstance();
            UserInfo userInfo = UserInfo.getInstance();

            if (userInfo.getUserId() > 0) {
                if (userInfo.getEnabled()
                        && (ActivityState.allGamesState == 0
                        || ActivityState.allGamesState == 2 || ActivityState.allGamesState == 3)) {
                    ActivityState.allGamesState = 1;
                    api.getAllGames(userInfo.getUserId());
                }
                if (ActivityState.recommendState == 0
                        || ActivityState.recommendState == 2 || ActivityState.recommendState == 3) {
                    ActivityState.recommendState = 1;
                    api.getRecommendGame(userInfo.getUserId());
                }
                if (ActivityState.categoryState == 0
                        || ActivityState.categoryState == 2 || ActivityState.categoryState == 3) {
                    ActivityState.categoryState = 1;
                    api.getCategoryInfo(userInfo.getUserId());
                }
                if (ActivityState.tvCategoryState == 0
                        || ActivityState.tvCategoryState == 2 || ActivityState.tvCategoryState == 3) {
                    ActivityState.tvCategoryState = 1;
                    api.getCategoryTvGames(userInfo.getUserId());
                }
            } else {
                if (ActivityState.userInfoState == 0
                        || ActivityState.userInfoState == 3) {
                    ActivityState.userInfoState = 1;
                    api.postUserInfo(userInfo.toJson());
                }
            }
        }
        // The driver state is re-read after the requests, so a driver installed in the meantime
        // lets the next call through.
        GlobalConfig.driverState = AppLauncher.isDriverInstalled(instance) ? 1 : -1;
    }

    public void startWaitingDownloads() {
        EventReporter.getInstance().startWaitingTasks();
    }

    public void refreshDownloadState() {
        // Each of the two one-shot flags is cleared and then triggers a save, restore and sync of
        // download tasks; if both are set, that cycle runs twice in one call.
        if (AppFlags.refreshPending) {
            AppFlags.refreshPending = false;
            EventReporter.getInstance().saveTasks();
            EventReporter.getInstance().restoreTasks();
            EventReporter.getInstance().syncTasks();
        }
        if (AppFlags.reloadPending) {
            AppFlags.reloadPending = false;
            EventReporter.getInstance().saveTasks();
            EventReporter.getInstance().restoreTasks();
            EventReporter.getInstance().syncTasks();
        }
        // While the game manager page (1) is current, tasks are saved and the download UI
        // refreshed on every call.
        if (currentFragmentId == 1) {
            EventReporter.getInstance().saveTasks();
            EventReporter.getInstance().refreshUi();
        }
    }

    private void bindDownloadService() {
        downloadIntent = new Intent(this, ServiceDownloader.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks go
        // to downloadConnection.
        bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);

        if (GlobalConfig.debugLogEnabled) {
            Log.e("startServiceDownloader","yes");
        }
    }

    private void unbindDownloadService() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, and
            // the catch only prints it.
            unbindService(downloadConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ServiceDownloader downloadService = null;

    /**
     * Built during field initialisation with this activity, before onCreate, so the binding call
     * can use it at once.
     */
    private ServiceConnection downloadConnection = new DownloadServiceConnection(this);

    private void checkUpdate() {
        // The update check may run on any network, not only Wi-Fi; download progress for an update
        // goes to UpdateDownloadListener.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
        UmengUpdateAgent.update(this);
    }

    private EventListener listener = null;

    // fragment消息处理
    Handler fragmentHandler = new FragmentHandler(this);

    // 主界面切换消息处理
    public Handler mainHandler = new MainHandler(this);

    // 返回键消息处理
    public Handler backHandler = new BackHandler(this);

    /**
     * Receives what 5 and 6, relayed from codes 40000 and 50000 in handleMessage.
     */
    public Handler messageHandler = new MessageHandler(this);

    // 手柄服务事件广播接收
    private BroadcastReceiver gamepadReceiver = new GamepadReceiver(this);

    public void openFlydigiApp() {
        // The receiver is registered here, not in onCreate; within this class only checkDeviceType
        // reaches this, for device type 1 or 2, and finish unregisters it.
        registerGamepadReceiver();
        Intent intent =
                new Intent(this, FlydigiAppActivity.class
                );
        startActivity(intent);
    }

    public void registerGamepadReceiver(){
        registerReceiver(gamepadReceiver, new IntentFilter(
                "flydigi_gamepad_service_event"));

    }

    /**
     * unregisterReceiver throws when openFlydigiApp never registered it; that is caught here.
     */
    public void unregisterGamepadReceiver() {
        try {
            unregisterReceiver(gamepadReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void openDriverManager(){
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // type is activedriver when installDriver is false and install when it is true;
        // checkDeviceType sets that flag from the stored device type.
        if (!GlobalConfig.installDriver) {
            bundle.putString("type", "activedriver");
        }
        else{
            bundle.putString("type", "install");
        }

        intent.putExtras(bundle);

        startActivity(intent);
    }

    public void promptDriverUpdate(){
        // Opens the driver manager with type update only when the driver is neither the latest nor
        // busy; otherwise it does nothing.
        if ((!AppLauncher.isDriverLatest()) && (!AppLauncher.isDriverBusy())) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "update");
            intent.putExtras(bundle);
            startActivity(intent);

            if (GlobalConfig.debugLogEnabled) {
                Log.e("onUpdateDriver", "=========startActivity update======");
            }
        }
    }
    public  void goHome(){
        // Sends the user to the launcher without finishing, so this activity and its process stay
        // alive in the background.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        Log.i("FlydigiApp", "run in background!");

    }



}
