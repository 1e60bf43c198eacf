/*
 * Application object for the whole process. It starts the app's SDKs, binds the core IM service,
 * registers the IM message handlers, tracks open activities, and handles logout and server
 * switching. onCreate runs the setup in a fixed order and sets the static instance and appContext
 * that the static getters return. CoreServiceConnection later writes coreServiceBinder on this
 * object. addActivity and removeActivity keep activityStack and topActivity in step, while logout
 * tears down IM, removes the user's stored trips and clears login preferences.
 */
package com.fenravo.oa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.g;
import com.easemob.chatuidemo.b_2;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenravo.im.connection.HandlerRegistry;
import com.fenravo.im.connection.HeartBeatManager;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.im.connection.ReconnectManager;
import com.fenravo.im.handle.DoMsgHandle;
import com.fenravo.im.handler.LoginHandler;
import com.fenravo.im.handler.OfflineMessageHandler;
import com.fenravo.im.handler.PushNotifyHandler;
import com.fenravo.im.server.CoreServer;
import com.fenravo.im.server.NotifyService;
import com.fenravo.im.server.ServerBinder;
import com.fenravo.im.util.ImDataCleaner;
import com.fenravo.im.util.ServiceHelper;
import com.fenravo.oa.bean.dao.SDTripEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.dao.TripDao;
import com.fenravo.oa.image.ImageConfig;
import com.fenravo.oa.init.startup.StartupInitializer;
import com.fenravo.oa.util.ActivityNavigator;
import com.fenravo.oa.util.CrashHandler;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Application全局应用，管理环信IM Service初始化
 */
public class SDApplication extends Application {
    private final int connectTimeout = 3000;
    private final int readTimeout = 3000;
    private static SDApplication instance;
    public final String usernameKey = "username";
    /**
     * CoreServiceConnection sets this when the bind completes and sets it back to null on
     * disconnect, so it is null until initServer's bind has connected.
     */
    public ServerBinder coreServiceBinder;
    public ServiceConnection serviceConnection;
    /**
     * Held only in memory: setExperienceMode does not write the is_experience preference that the
     * server-switch methods store.
     */
    private boolean experienceMode;
    //环信助手
    public static b_2 easemobHelper = new b_2();
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        SDApplication.currentActivity = currentActivity;
    }

    public static SDApplication getInstance() {
        return instance;
    }

    /**
     * Returns the live list rather than a copy, and it is null until onCreate creates it.
     */
    public static LinkedList<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取当前登陆用户名
     */
    public static String getCurrentUsername() {
        return easemobHelper.c();
    }

    public static Context appContext;
    /**
     * Ordered oldest first: addActivity appends, so the last element is always the newest tracked
     * activity.
     */
    private static LinkedList<Activity> activityStack;
    public LoginHandler loginHandler;
    public PushNotifyHandler pushHandler;
    public OfflineMessageHandler offlinePushHandler;


    private TripDao tripDao;

    /**
     * Application的oncreate中进行初始化注册
     */
    private void initImHandlers() {
        loginHandler = new LoginHandler(this);
        pushHandler = new PushNotifyHandler(this);
        offlinePushHandler = new OfflineMessageHandler(this);
        HandlerRegistry.getInstance().register(DoMsgHandle.Type.LOGIN,
                loginHandler);
        HandlerRegistry.getInstance().register(DoMsgHandle.Type.PUSH,
                pushHandler);
        HandlerRegistry.getInstance().register(DoMsgHandle.Type.OFFLINE_PUSH,
                offlinePushHandler);
    }

    private void initDialogs() {
        ToastUtil.init(getApplicationContext());
    }

    /**
     * Removes five stored keys as part of logout and leaves every other preference untouched.
     */
    private void clearPreferences() {
        PrefsUtil.remove(this, "e_host");
        PrefsUtil.remove(this, "e_m");
        PrefsUtil.remove(this, "e_port");
        PrefsUtil.remove(this, "e_p");
        PrefsUtil.remove(this, "e_protocol");
    }

    public void setUserName(String username) {
        easemobHelper.a(username);
    }

    public void setExperienceMode(boolean mode) {
        experienceMode = mode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be loaded during startup.
        super.attachBaseContext(base);

        // 添加MultiDex 支持
        MultiDex.install(this);
    }

    public void initServer() {
        SDLogUtil.debug("initServer");
        // Each call creates a new connection object. The binder arrives later through that
        // connection's onServiceConnected, so coreServiceBinder is not set when this method
        // returns.
        serviceConnection = new CoreServiceConnection(this);
        ServiceHelper.bindService(this, serviceConnection, CoreServer.class);
        ServiceHelper.startService(this, NotifyService.class);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
        // topActivity is reassigned only while entries remain. For example, removing the newest of
        // three makes the second one the top, but removing the only entry leaves topActivity
        // pointing at the removed activity.
        if (activityStack.size() > 0) topActivity = activityStack.get(activityStack.size() - 1);
    }

    public void setPassword(String pwd) {
        easemobHelper.b(pwd);
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
        topActivity = activity;
    }

    public void finishAllActivities() {
        // Finishes every tracked activity and then empties the stack. topActivity is not reset.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    private Activity topActivity;

    public Activity getTopActivity() {
        return topActivity;
    }

    public void finishActivities() {
        // Same as finishAllActivities, except that null entries are skipped instead of having
        // finish called on them.
        for (Activity activity : activityStack) {
            if (activity != null)
                activity.finish();
        }
        activityStack.clear();
    }

    public Map<String, User> getUserMap() {
        return easemobHelper.p();
    }

    public void stopImServices() {
        IMServiceProxy.getInstance().disconnect();
        HeartBeatManager.getInstance(this).stop();
        ReconnectManager.getInstance().cancel();
        ImDataCleaner.clean(this);
    }

    public boolean isExperienceMode() {
        return experienceMode;
    }

    public void enableExperienceServer() {
        // When the oa.server system property is set, applyLocalServer returns true and has already
        // derived the urls from it. The fixed experience urls below are assigned only when no
        // local server is configured.
        if (!ServerConfig.applyLocalServer()) {
            ServerConfig.apiUrl = "http://api.cloud-host.example:/api";
            ServerConfig.baseUrl = "http://api.cloud-host.example" + ServerConfig.basePath;
            ServerConfig.omUrl = "http://api.cloud-host.example/om";
            ServerConfig.baseUrl = "http://203.0.113.10/em_public";
        }
        // The preference is written on both paths, so it records the chosen mode even when a local
        // server overrides the urls.
        PrefsUtil.put(this, "is_experience", true);
    }

    public void logout() {
        stopImServices();
        // The stored value is turned into a string, and the call on g runs only when a non-empty
        // value was stored.
        String old_kf = PrefsUtil.get(this, "pre_kefu", "").toString();
        if(!old_kf.equals(""))
        {
            g.b().c(old_kf);
        }
        PrefsUtil.remove(this, "approvalApprovals");
        PrefsUtil.remove(this, "reportApprovals");
        PrefsUtil.remove(this, "orderApprovals");
        PrefsUtil.remove(this, "orderApprovals");
        // Falls back to "-1" when no user id is stored, and the trip query below still runs with
        // that id.
        String userId = (String) PrefsUtil.get
                (this, "user_id", "-1");

        // 移除该用户的出差记录
        try {
            // A DbException from the query or the delete is caught and printed, so the remaining
            // logout steps still run.
            List<SDTripEntity> trips = tripDao.getTripsByUser(userId);
            if (trips != null && trips.size() > 0) {
                for (SDTripEntity trip : trips) {
                    // Trips whose period is 4 are cancelled through cancelRepeating and all other
                    // trips through cancel, both keyed by the trip's cid and the trip screen's
                    // class name. All matched trips are then deleted in one call.
                    if(trip.getPeriod()==4){
                        ActivityNavigator.cancelRepeating(this, trip.getCid(), "com.fenravo.oa.ui.person.trip.NewTripActivity");
                    }else{
                        ActivityNavigator.cancel(this, trip.getCid(), "com.fenravo.oa.ui.person.trip.NewTripActivity");
                    }
                }
                tripDao.deleteTrips(trips);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Marks the session as logged out and normally quit, then drops the access token and the
        // keys in clearPreferences before disconnecting the IM proxy a second time.
        PrefsUtil.put(this, "login", false);
        PrefsUtil.put(this, "normal_quit", true);
        PrefsUtil.remove(this, "access_token");
        clearPreferences();
        IMServiceProxy.getInstance().disconnect();
    }

    /**
     * This overload hands logout to easemobHelper with the given callback and runs none of the
     * local cleanup done by logout().
     */
    public void logout(com.easemob.a_2 callback) {
        easemobHelper.logout(callback);
    }

    public void useProductionServer() {
        // Same rule as enableExperienceServer: the fixed production urls apply only when the
        // oa.server property is absent.
        if (!ServerConfig.applyLocalServer()) {
            ServerConfig.apiUrl = "https://api.cloud-host.example/api";
            ServerConfig.baseUrl = "http://" + ServerConfig.host + ServerConfig.basePath;
            ServerConfig.omUrl = "http://203.0.113.10/om";
        }

        PrefsUtil.put(this, "is_experience", false);
    }

    /**
     * 调用初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // These are assigned first so that getInstance and appContext are available to everything
        // initialised below.
        instance = this;
        appContext = this;

        Resources res = super.getResources();
        // Applies a freshly defaulted Configuration to the resources, so values such as font scale
        // fall back to their defaults instead of the device settings.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics() );

        easemobHelper.a(appContext);
        // Installed before the remaining SDK setup, so uncaught crashes in the steps below reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // The stack is created only here, so addActivity, removeActivity or finishAllActivities
        // called before onCreate would find it null.
        activityStack = new LinkedList<Activity>();
        SDKInitializer.initialize(appContext);    //初始化地图sdk
        Fresco.initialize(this,
                ImageConfig.getImagePipelineConfig(this));  //图片加载工具
        initDialogs();
        StartupInitializer.init(this);
        //初始表情系统
        SmileUtils.initSDExpression(appContext);
        locationClient = new LocationClient(getApplicationContext());      //定位sdk
        // tripDao must exist before logout can run, because logout uses it to find and delete the
        // user's trips.
        tripDao=new TripDao(this);
        // The service bind is only started here, and initImHandlers registers the handlers right
        // after without waiting for the binder.
        initServer();
        initImHandlers();
    }


    public LocationClient locationClient;

}
