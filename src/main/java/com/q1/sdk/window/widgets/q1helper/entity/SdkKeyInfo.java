/*
 * Every field is a String, counts, sizes and levels included, so callers format numbers
 * themselves; a new object has every field null. With Gson's default naming each JSON key is the
 * field name exactly as written, so mixed casing such as packagename, startNum and
 * twitterV2CONTROL reaches the page as is, and renaming a field changes its key.
 */
package com.q1.sdk.window.widgets.q1helper.entity;

/**
 * One entry of the key information the helper page shows (app, user, device, config or
 * developer config); Gson writes the fields that were set.
 */
public class SdkKeyInfo {
    /**
     * Only setters exist, so values can be written but not read back through this class.
     */
    private String packagename;
    private String bundlename;
    private String appversion;
    private String appbuild;
    private String sdkversion;
    /**
     * Stored as a String like the rest; no format is checked.
     */
    private String uuid;
    /**
     * rolelevel and isnewuser stay Strings too, so a level of 30 is passed as "30".
     */
    private String username;
    private String userid;
    private String serverid;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String isnewuser;
    private String platform;
    /**
     * startNum and the time fields are Strings; callers choose the units and the format.
     */
    private String startNum;
    private String apponlinetime;
    private String gameonlinetime;
    private String installtime;
    /**
     * Values such as cpuCore 8 or batteryLevel 75 are stored as the Strings "8" and "75".
     */
    private String cpuCore;
    private String cpuUsage;
    private String gyroscopeMotion;
    private String netconnName;
    private String deviceModel;
    private String ram;
    private String freeRam;
    private String screenResolution;
    private String screenOrientation;
    private String batteryLevel;
    private String appUpdateDate;
    private String statusBarHeight;
    private String navigationBarHeight;
    private String ua;
    private String name;
    private String id;
    /**
     * Paths and control values are stored as given, unchecked.
     */
    private String q1helperSdkConfigPath;
    private String q1helperAccessPath;
    private String retryCode;
    /**
     * The keys keep their mixed case, such as twitterV2URL and twitterV2CONTROL.
     */
    private String twitterV2URL;
    private String twitterV2CONTROL;

    /**
     * Each setter stores its argument as given; passing null sets the field back to null, and Gson
     * by default leaves null fields out.
     */
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setBundlename(String bundlename) {
        this.bundlename = bundlename;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setAppbuild(String appbuild) {
        this.appbuild = appbuild;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setIsnewuser(String isnewuser) {
        this.isnewuser = isnewuser;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public void setApponlinetime(String apponlinetime) {
        this.apponlinetime = apponlinetime;
    }

    public void setGameonlinetime(String gameonlinetime) {
        this.gameonlinetime = gameonlinetime;
    }

    public void setInstalltime(String installtime) {
        this.installtime = installtime;
    }

    public void setCpuCore(String cpuCore) {
        this.cpuCore = cpuCore;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public void setGyroscopeMotion(String gyroscopeMotion) {
        this.gyroscopeMotion = gyroscopeMotion;
    }

    public void setNetconnName(String netconnName) {
        this.netconnName = netconnName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setFreeRam(String freeRam) {
        this.freeRam = freeRam;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setAppUpdateDate(String appUpdateDate) {
        this.appUpdateDate = appUpdateDate;
    }

    /**
     * Heights are Strings; a 24-pixel bar would be passed as "24", with the unit left to the
     * caller.
     */
    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setNavigationBarHeight(String navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * Setting only name to "a" and id to "1" gives {"name":"a","id":"1"} under Gson's defaults.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQ1helperSdkConfigPath(String q1helperSdkConfigPath) {
        this.q1helperSdkConfigPath = q1helperSdkConfigPath;
    }

    public void setQ1helperAccessPath(String q1helperAccessPath) {
        this.q1helperAccessPath = q1helperAccessPath;
    }

    /**
     * retryCode is a String even when it holds a number.
     */
    public void setRetryCode(String retryCode) {
        this.retryCode = retryCode;
    }

    public void setTwitterV2URL(String twitterV2URL) {
        this.twitterV2URL = twitterV2URL;
    }

    public void setTwitterV2CONTROL(String twitterV2CONTROL) {
        this.twitterV2CONTROL = twitterV2CONTROL;
    }
}
