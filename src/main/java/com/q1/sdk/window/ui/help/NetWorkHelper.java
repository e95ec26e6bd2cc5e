/*
 * Polls for network reachability in the background and reports the outcome on the main thread.
 * checkNetworkState(listener) runs one probe on the IO pool, picking a URL by the shared
 * retryCount, and reschedules itself every second until a probe gets HTTP 200, then resets the
 * counter and reports connected. The first failure reports an exception and the fifth a timeout;
 * the no-argument overload supplies a listener that drives the loading and network-tip dialogs and
 * fires analytics events.
 */
package com.q1.sdk.window.ui.help;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.CommLogUtils;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

public class NetWorkHelper {
    private static NetWorkHelper sInstance = null;
    /**
     * The first entry is the server-time endpoint from Router wrapped with the public request
     * parameters; the rest are public sites probed by pingPublicList.
     */
    public final String[] PING_URLS = {HttpParamsHelper.wrapperUrl(Router.Cmd.SERVER_TIME, HttpParamsHelper.getPublicParams()), "https://play.google.com/", "https://www.facebook.com", "https://x.com/", "https://www.youtube.com", "https://www.microsoft.com"};
    private final int CONNECTED = 0;
    private final int EXCEPTION = 1;
    private final int TIMEOUT = 2;
    private OkHttpClient sClient;
    /**
     * Number of probes since the last success; it selects the next URL and decides when the
     * exception and timeout callbacks fire.
     */
    private int retryCount = 0;

    public interface NetworkStateListener {
        void onConnected();

        void onException();

        void onTimeout();
    }

    public static NetWorkHelper getInstance() {
        if (sInstance == null) {
            synchronized (NetWorkHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetWorkHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Built once on first use with 2 s connect and 3 s read timeouts, so a stalled probe fails by
     * timeout instead of holding up the retry loop.
     */
    private OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(2000, TimeUnit.MILLISECONDS).readTimeout(3000, TimeUnit.MILLISECONDS).addInterceptor(new LoggerInterceptor()).build();
        }
        return sClient;
    }

    private boolean isNetworkAvailable() {
        // Example with six URLs: probes 1 to 6 use indices 0 to 5, and probe 7 wraps back to the
        // server-time endpoint at index 6 % 6 = 0.
        String url = this.PING_URLS[this.retryCount % this.PING_URLS.length];
        this.retryCount++;
        CommLogUtils.d("[checkNetworkState] isNetworkAvailable, retryCount = " + this.retryCount + " , url = " + url);
        return isNetworkAvailable(url);
    }

    /**
     * Only status 200 counts as available; any other status is false, and any exception, timeouts
     * included, is printed and yields false. The inner catch closes the response and keeps a close
     * failure as a suppressed exception before rethrowing.
     */
    private boolean isNetworkAvailable(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = getOkHttpClient().newCall(request).execute();
            try {
                boolean z = response.code() == 200;
                response.close();
                return z;
            } catch (Throwable th) {
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the callback to the main pool: state 0 calls onConnected, 1 onException, 2 onTimeout,
     * and any other value calls nothing.
     */
    private void onChangeListener(final int state, final NetworkStateListener listener) {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            public void run() {
                int i = state;
                if (i != 0) {
                    if (i == 1) {
                        listener.onException();
                    } else if (i == 2) {
                        listener.onTimeout();
                    }
                } else {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Runs on the IO pool, skips index 0, and stops at the first public site that answers 200,
     * reporting pingQ1Fail once; if none answers, nothing is reported.
     */
    private void pingPublicList() {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {
            public void run() {
                for (int i = 1; i < NetWorkHelper.this.PING_URLS.length; i++) {
                    String url = NetWorkHelper.this.PING_URLS[i];
                    boolean isNetworkAvailable = NetWorkHelper.this.isNetworkAvailable(url);
                    CommLogUtils.d("[pingPublicList] isNetworkAvailable, networkAvailable = " + isNetworkAvailable + " , url = " + url);
                    if (isNetworkAvailable) {
                        ReportApi.action("pingQ1Fail").target(ReportTarget.THINKING_SDK).track();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Wires the probe loop to the UI: the first failure starts pingPublicList and shows the
     * loading dialog, the fifth shows the network-tip dialog, and success releases both dialogs.
     */
    public void checkNetworkState() {
        getInstance().checkNetworkState(new NetworkStateListener() {
            // Set once the tip dialog has been shown, so pingSuccess is reported only for a
            // recovery after the fifth failure.
            boolean isShowDialog = false;

            @Override // com.q1.sdk.window.ui.help.NetWorkHelper.NetworkStateListener
            public void onConnected() {
                CommLogUtils.d("[checkNetworkState] onConnected()");
                if (this.isShowDialog) {
                    ReportApi.action("pingSuccess").target(ReportTarget.THINKING_SDK).track();
                }
                UIManager.getInstance().release(CommonUIWindow.NetworkTipDialog);
                UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
            }

            @Override // com.q1.sdk.window.ui.help.NetWorkHelper.NetworkStateListener
            public void onException() {
                CommLogUtils.d("[checkNetworkState] onException()");
                NetWorkHelper.this.pingPublicList();
                UIManager.getInstance().show(CommonUIWindow.LoadingDialog);
            }

            @Override // com.q1.sdk.window.ui.help.NetWorkHelper.NetworkStateListener
            public void onTimeout() {
                CommLogUtils.d("[checkNetworkState] onTimeout()");
                this.isShowDialog = true;
                UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
            }
        });
    }

    public void checkNetworkState(final NetworkStateListener listener) {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {
            public void run() {
                boolean isNetworkAvailable = NetWorkHelper.this.isNetworkAvailable();
                // The probe runs before the null check, so a null listener still advances
                // retryCount but ends the loop without rescheduling.
                if (listener == null) {
                    CommLogUtils.w("[checkNetworkState] error, listener is null.");
                } else if (isNetworkAvailable) {
                    NetWorkHelper.this.retryCount = 0;
                    NetWorkHelper netWorkHelper = NetWorkHelper.this;
                    netWorkHelper.onChangeListener(0, listener);
                } else {
                    // retryCount was already incremented by the probe, so 1 means the first
                    // failure and 5 the fifth; later failures keep retrying without further
                    // callbacks.
                    if (NetWorkHelper.this.retryCount == 1) {
                        NetWorkHelper exceptionHelper = NetWorkHelper.this;
                        exceptionHelper.onChangeListener(1, listener);
                    }
                    if (NetWorkHelper.this.retryCount == 5) {
                        NetWorkHelper timeoutHelper = NetWorkHelper.this;
                        timeoutHelper.onChangeListener(2, listener);
                    }
                    // Sleeps this IO thread for 1 s, then schedules a fresh probe task rather than
                    // looping in place.
                    ThreadUtils.sleep(1000);
                    NetWorkHelper.this.checkNetworkState(listener);
                }
            }
        });
    }
}
