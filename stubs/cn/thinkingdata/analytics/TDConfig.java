// Stand-in for ThinkingData's TDConfig: keeps the app id, server url and mode it is given.
package cn.thinkingdata.analytics;

import android.content.Context;

public class TDConfig {
    public final Context context;
    public final String appId;
    public final String serverUrl;
    public ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    /**
     * Only stored; DEBUG changes nothing here, unlike ThinkingData's debug mode.
     */
    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public enum ModeEnum {
        NORMAL, DEBUG
    }
}
