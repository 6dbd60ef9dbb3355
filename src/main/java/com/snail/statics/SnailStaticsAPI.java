/*
 * Keeps one process-wide statistics entry point that caches named Event and Timer objects and
 * per-Activity ActivityTimers in lists, mostly guarded by the class lock. Callers must run init
 * first: create stores the application context, init fills in a DefaultConfig when none was given,
 * starts StaticsCore and, if the config allows, registers an ActivityMonitor for lifecycle
 * callbacks. Event and timer names are built by joining parts with underscores, looked up by name
 * and created on first use with network type and install-day properties. Background and foreground
 * calls pause and resume the cached timers, and destroy unregisters the monitor, releases
 * StaticsCore and clears the singleton.
 */
package com.snail.statics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.snail.utilsdk.InstallUtils;

import unnamed.BaseEvent;
import unnamed.Config;
import unnamed.DefaultConfig;
import unnamed.Event;
import unnamed.SuperProperties;
import unnamed.StaticsCore;
import unnamed.Timer;
import unnamed.ActivityTimer;

public class SnailStaticsAPI {

    /**
     * Log tag also used by SystemUtils for its permission warnings.
     */
    public static String sTAG = "Snail_Statics";

    /**
     * Set by create and cleared by destroy, so it is null before init and after destroy.
     */
    private static SnailStaticsAPI sInstance;

    private final Context mContext;

    private Config config;


    /**
     * Name-keyed caches searched linearly; entries stay here after commit or timer end until
     * removed explicitly.
     */
    private List<Event> events = new ArrayList<>();
    private List<Timer> timers = new ArrayList<>();

    private ActivityMonitor activityMonitor;
    /**
     * Starts true but is overwritten from the config during init.
     */
    private boolean openActivityMonitor = true;
    /**
     * Matched by the Activity's hashCode rather than by a name.
     */
    private List<ActivityTimer> activityTimers = new ArrayList<>();

    private SnailStaticsAPI(Context context){
        mContext = context;
    }

    /**
     * Double-checked creation under the class lock; returns null when no instance exists and the
     * context is null. Only the application context is kept, so an Activity passed in is not
     * retained.
     */
    private static SnailStaticsAPI create(Context context){
        if (sInstance != null) {
            return sInstance;
        } else if (context == null) {
            return null;
        } else {
            synchronized (SnailStaticsAPI.class) {
                if (sInstance != null) {
                    return sInstance;
                }
                Context appContext = context.getApplicationContext();
                sInstance = new SnailStaticsAPI(appContext);
                return sInstance;
            }
        }
    }

    /**
     * Returns null until init has run, and again after destroy.
     */
    public static SnailStaticsAPI sharedInstance(){
        return sInstance;
    }

    public static SnailStaticsAPI init(Context context) {
        return init(null, context);
    }

    /**
     * Repeated calls reuse the same instance but replace its config and rerun init, so a later
     * init(context) swaps any earlier custom config for a fresh DefaultConfig.
     */
    public static SnailStaticsAPI init(Config config, Context context) {
        SnailStaticsAPI instance = create(context);
        instance.config = config;
        instance.init();
        return instance;
    }


    /**
     * Example: ("pay", "click") gives "pay_click"; null parts become "null" through string
     * concatenation.
     */
    public static final String buildEventName(String eventName, String smallEventName) {
        return eventName + "_" + smallEventName;
    }

    /**
     * Underscores go only between parts: ("a", "b", "c") gives "a_b_c", a single part gives it
     * unchanged, and no parts give an empty string.
     */
    public static  final String buildEventName(String... names) {
        String event = "";
        for(int i=0;i<names.length; i++) {
            event += names[i] + (i < names.length - 1 ? "_" : "");
        }
        return event;
    }


    /**
     * Order matters: checkConfig must fill config before isActivityMonitorEnabled is read, and the
     * flag must be set before the register check.
     */
    private void init(){
        checkConfig();
        StaticsCore.init(mContext);
        openActivityMonitor = config.isActivityMonitorEnabled();
        checkRegisterActivityMonitor(); //先根据变量直接注册Activity监测，当然这种只仅支持v14+
    }

    private boolean checkConfig(){
        if ( config == null) {
            config = new DefaultConfig(mContext);
        }
        return config.isConfigValid();
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getConfig(){
        return config;
    }

    /**
     * Every super-property method delegates to the config's manager, so they all require init to
     * have set a config first.
     */
    public void registerSuperProperty(String key, Number number){
        getConfig().getSuperPropertyManager().registerSuperProperty(key,number);
    }

    public void registerSuperProperty(String key, String value){
        getConfig().getSuperPropertyManager().registerSuperProperty(key, value);
    }

    public void registerSuperProperty(String key, Boolean value){
        getConfig().getSuperPropertyManager().registerSuperProperty(key, value);
    }

    public void registerSuperProperty(String key, Date value){
        getConfig().getSuperPropertyManager().registerSuperProperty(key, value);
    }

    /**
     * 注册超级属性
     * @param superProperty json内每一个属性类型必须是Number（int、long、float、double），String、Boolean、Date其中的一种
     */
    public void registerSuperProperty(JSONObject superProperty){
        getConfig().getSuperPropertyManager().registerSuperProperty(superProperty);
    }

    /**
     * 删除指定的key，如果存在
     */
    public ArrayList<Object> unRegisterSuperProperty(String key) {
        return getConfig().getSuperPropertyManager().unRegisterSuperProperty(key);
    }

    /**
     * 查询超级属性
     */
    public Object getSuperProperties(String key) {
        return getConfig().getSuperPropertyManager().getSuperProperty(key);
    }

    /**
     * 注册超级属性集合
     */
    public void registerSuperProperties(SuperProperties superProps) {
        getConfig().getSuperPropertyManager().registerSuperProperties(superProps);
    }

    /**
     * 清空所有超级属性
     */
    public void clearSuperProperties() {
        getConfig().getSuperPropertyManager().clearSuperProperties();
    }


    /**
     * 设置事件通用的属性
     */
    private BaseEvent putCommon(BaseEvent event){
        // "net" holds a label from getNetworkType2 such as "WIFI", "4G" or "NULL"; install_days is
        // computed against the current time, so both reflect the moment the event was created.
        event.getProperties().put("net", SystemUtils.getNetworkType2(mContext));
        long now = System.currentTimeMillis();
        int days = InstallUtils.getInstallDays(mContext, now);
        event.getProperties().put("install_days", days);

        return event;
    }


    /**
     * 销毁所有的单例（使用前需要进行init）
     */
    public void destroy(){
        // After this, sharedInstance returns null and the cached events and timers go with the old
        // instance; init must be called again before use.
        closeActivityMonitor();
        StaticsCore.getInstance().release();
        sInstance = null;
    }

    /**
     * 统计事件
     */
    public Event trackEvent(String eventName){
        return getEvent(eventName);
    }


    /**
     * 如果不存在的就new一个，如果存在的话就直接返回第一个
     */
    public Event trackEvent(String eventName, String smallEventName) {
        // Example: ("login", "success") looks up or creates the event named "login_success".
        String event = buildEventName(eventName, smallEventName);
        return getEvent(event);
    }



    /**
     * Returns the first cached event whose hasName matches; the lock is reentrant, so calling this
     * from getEvent while already holding it is fine.
     */
    private Event findEvent(String eventName) {
        synchronized (SnailStaticsAPI.class) {
            if (!events.isEmpty()) {
                for (Event event : events) {
                    if (event.hasName(eventName)) {
                        return event;
                    }
                }
            }
            return null;
        }
    }


    /**
     * Holding the lock across lookup and insert means two threads asking for the same name get one
     * shared Event; common properties are added only at creation.
     */
    private Event getEvent(String eventName) {
        synchronized (SnailStaticsAPI.class) {
            Event event = findEvent(eventName);
            if (event == null) {
                event = new Event(eventName);
                putCommon(event);
                events.add(event);
            }

            return event;
        }
    }

    /**
     * 提交事件
     */
    public void commit(Event event) {
        // Null is ignored; the event stays cached, so a later trackEvent with the same name
        // returns this same object.
        if (event != null) {
            event.send();
        }
    }

    /**
     * 立即提交事件
     */
    public void commitNow(Event event) {
        if (event != null) {
            event.sendNow();
        }

    }

    /**
     * 根据分类名查询事件并提交
     */
    public void commitEvent(String eventName) {

        // Only an already-cached event is committed; an unknown name does nothing and creates no
        // event.
        Event event = findEvent(eventName);
        if (event != null) {
            commit(event);
        }
    }


    /**
     * 提交事件
     */
    public void commitEvent(String eventName, String smallEventName) {
        String name = buildEventName( eventName, smallEventName);
        commitEvent(name);
    }

    /**
     * 根据eventName立即提交事件
     */
    public void commitNow(String eventName) {
        Event event = findEvent(eventName);
        if (event != null) {
            commitNow(event);
        }
    }
    /**
     * 立即提交事件
     */
    public void commitNow(String eventName, String smallEventName) {
        String name = buildEventName( eventName, smallEventName);
        commitNow(name);
    }

    /**
     * 从容器中删除event
     */
    public void remove(Event event){

        if (event != null) {
            // Cheap check outside the lock, repeated inside it because another thread may remove
            // the event in between.
            if (!events.isEmpty() && events.contains(event)) {
                synchronized (SnailStaticsAPI.class) {
                    if (events.contains(event)) {
                        events.remove(event);
                    }
                }
            }
        }
    }

    /**
     * 根据分类名构建
     * @param eventName      必须，提供事件类型名
     * @return 该实例不能为空
     */
    public Timer trackTimerBegin(String eventName) {

        // Creates the timer on first use, then returns whatever begin returns.
        Timer timer = getTimer(eventName);
        return timer.begin();
    }

    /**
     * 根据分类名和小分类名构建事件
     * @param eventName      必须，提供事件类型名
     * @return 该实例不能为空
     */
    public Timer trackTimerBegin(String eventName, String smallEventName) {
        String event = buildEventName(eventName, smallEventName);
        Timer timer = getTimer(event);
        return timer.begin();
    }

    /**
     * 结束计时
     */
    public void trackTimerEnd(Timer event){
        if (event != null) {
            event.end();
        }
    }


    /**
     * 根据分类名结束计时
     */
    public void trackTimerEnd(String eventName){

        // Unknown names are a no-op; an ended timer stays cached and is reused by the next begin
        // with that name.
        Timer event = findTimer(eventName);
        if (event != null) {
            trackTimerEnd(event);
        }
    }

    /**
     * 根据分类名和小分类名结束计时
     */
    public void trackTimerEnd(String eventName, String smallEventName){

        String event = buildEventName(eventName, smallEventName);
        trackTimerEnd(event);
    }

    private Timer findTimer(String event){
        synchronized (SnailStaticsAPI.class) {
            if (!timers.isEmpty()) {
                for (Timer timer:timers){
                    if (timer.hasName(event)) {
                        return timer;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Same find-or-create pattern as getEvent, so one Timer exists per name.
     */
    protected Timer getTimer(String event){
        synchronized (SnailStaticsAPI.class) {
            Timer timer = findTimer(event);
            if (timer == null) {
                timer = new Timer(event);
                putCommon(timer);
                timers.add(timer);
            }
            return timer;
        }
    }

    /**
     * 从容器中删除Timer
     */
    public void removeTimer(Timer timer){
        if (timer != null) {
            if (!timers.isEmpty() && timers.contains(timer)) {
                synchronized (SnailStaticsAPI.class) {
                    if (timers.contains(timer)) {
                        timers.remove(timer);
                    }
                }
            }
        }

    }

    /**
     * Pauses only the named timers; ActivityTimers are handled separately through the per-Activity
     * pause calls.
     */
    protected void appEnterBackground(){
        synchronized (SnailStaticsAPI.class) {

            if (!timers.isEmpty()) {
                for (Timer timer:timers){
                    if (timer != null) {
                        timer.pause();
                    }
                }
            }
        }
    }

    public void appBecomeActive(){
        synchronized (SnailStaticsAPI.class) {

            if (!timers.isEmpty()) {
                for (Timer timer : timers) {
                    if (timer != null) {
                        timer.resume();
                    }
                }
            }
        }
    }

    @Deprecated
    public void openActivityMonitor(){
        // Sets the flag before checking it, so registration happens whenever the platform supports
        // it and no monitor exists yet.
        openActivityMonitor = true;
        checkRegisterActivityMonitor();
    }

    @Deprecated
    public void closeActivityMonitor(){
        // Clearing the flag first makes the unregister check always pass; destroy relies on this.
        openActivityMonitor = false;
        checkUnRegisterActivityMonitor();
    }

    private void checkRegisterActivityMonitor(){
        if (openActivityMonitor) {
            registerActivityMonitor();
        }
    }

    private void checkUnRegisterActivityMonitor(){
        if (!openActivityMonitor) {
            unRegisterActivityMonitor();
        }
    }

    private void registerActivityMonitor(){
        // The null check keeps a single monitor registered; repeated calls do nothing while one
        // exists.
        if (isSupportActivityMonitor() && activityMonitor == null) {
            Application application = (Application) mContext.getApplicationContext();
            activityMonitor = new ActivityMonitor(this);

            application.registerActivityLifecycleCallbacks(activityMonitor);
        }
    }


    public void unRegisterActivityMonitor(){

        if (isSupportActivityMonitor() && activityMonitor != null) {
            Application application = (Application) mContext.getApplicationContext();
            application.unregisterActivityLifecycleCallbacks(activityMonitor);
            activityMonitor = null;
        }
    }
    public boolean isOpenActivityMonitor() {
        // True only while a monitor is actually registered, not merely when the flag is set.
        return isSupportActivityMonitor() && activityMonitor != null;
    }
    public boolean isSupportActivityMonitor(){
        // Activity lifecycle callbacks on Application need API level 14, so registration is
        // skipped below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    private ActivityTimer findEventActivityTimer(Activity activity){
        if (!activityTimers.isEmpty()) {
            for (ActivityTimer event : activityTimers) {
                // Two Activity objects are treated as the same entry when their hash codes are
                // equal.
                if (event.matches(activity.hashCode())) {
                    return event;
                }
            }
        }
        return null;
    }


    private ActivityTimer getEventActivityTimer(Activity activity){
        synchronized (SnailStaticsAPI.class) {
            ActivityTimer event = findEventActivityTimer(activity);
            if (event == null) {
                event = new ActivityTimer(activity);
                // Only the network label is attached here; install_days is not added to Activity
                // timers.
                event.getProperties().put("net", SystemUtils.getNetworkType2(mContext));
                activityTimers.add(event);
            }
            return event;
        }
    }

    /**
     * 从容器中删除ActivityTimer
     */
    private void remove(ActivityTimer activityTimer){
        if (activityTimer != null) {
            if (!activityTimers.isEmpty() && activityTimers.contains(activityTimer)) {
                synchronized (SnailStaticsAPI.class) {
                    if (activityTimers.contains(activityTimer)) {
                        activityTimers.remove(activityTimer);
                    }
                }
            }
        }
    }


    /**
     * 在onCreate中调用可以使用默认
     */
    public void trackActivityEventCreate(Activity activity){
        // Reuses an existing timer for this Activity or creates one, records the current process
        // name (null if the lookup fails), then starts timing.
        ActivityTimer timer = getEventActivityTimer(activity);
        String processName = SystemUtils.getProcessName(mContext);
        timer.setProcessName(processName);
        timer.begin();
    }

    /**
     * 在onDestroy中调用可以使用默认
     */
    public void trackActivityEventDestroy(Activity activity){
        // Ending and then removing means a later create for the same Activity starts a fresh
        // timer; resume and pause without a prior create find nothing and do nothing.
        ActivityTimer timer = findEventActivityTimer(activity);
        if (timer != null) {
            timer.end();
            remove(timer);
        }

    }

    /**
     * 在onResume中调用可以使用默认
     */
    public void trackActivityEventResume(Activity activity){

        ActivityTimer timer = findEventActivityTimer(activity);
        if (timer != null) {
            timer.resume();
        }

    }

    /**
     * 在onPause中调用可以使用默认
     */
    public void trackActivityEventPause(Activity activity){
        ActivityTimer timer = findEventActivityTimer(activity);
        if (timer != null) {
            timer.pause();
        }
    }

}
