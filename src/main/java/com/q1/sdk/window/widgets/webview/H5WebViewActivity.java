/*
 * Hosts a WebView that loads a URL from the launch intent and links page scripts to native code
 * through a WVJB bridge. onCreate reads the intent extras, sets up the WebView and the title-bar
 * buttons, and registers named bridge handlers. The page calls these handlers to reload, go back,
 * toggle the bar, close, fetch SDK diagnostics, report events or start a Facebook share. mUrl
 * starts as the intent URL, is replaced by each http or https link the page follows, and is what
 * the refresh button and the reload handler load again. A file-chooser request keeps the WebView
 * callback in mUploadData until onActivityResult answers it, and every activity result is also
 * handed to the share module.
 */
package com.q1.sdk.window.widgets.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.StatusBarUtil;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;
import com.q1.sdk.window.widgets.q1helper.Q1HelperUtils;
import com.q1.sdk.window.widgets.webview.js.JSBizHelper;
import com.q1.sdk.window.widgets.webview.js.JsEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5WebViewActivity extends Activity {

    /**
     * Page to load or reload. It starts as the intent URL and is overwritten by each http or https
     * navigation in MyWebViewClient, so refresh reloads the latest page rather than the first one.
     */
    private String mUrl;
    private ImageView ivBack;
    private ImageView ivReflash;
    private ImageView ivClose;
    private RelativeLayout rlBar;
    /**
     * False only when launched through the showTitle overload with false. It hides the title bar
     * once in onCreate.
     */
    private boolean mShowTitle;
    private WebView webView;
    /**
     * Null unless passed to the three-argument launch. The values "feedback" and "webPage" choose
     * which cancel event onCancel reports.
     */
    private String webType;

    private WVJBWebViewClient webViewClient;
    /**
     * Pending file-chooser callback from onShowFileChooser. onActivityResult answers and clears
     * it, and it is also cleared when no chooser app can start.
     */
    private ValueCallback<Uri[]> mUploadData;
    /**
     * Request code used both by startActivityForResult in onShowFileChooser and by the check in
     * onActivityResult. Results with this code are still forwarded to the share module afterwards.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 50004;

    /**
     * Opens the page with no webType, so closing reports no cancel event, and with the title bar
     * shown.
     */
    public static void launch(Activity activity, String url) {
        launch(activity, url, null);
    }

    /**
     * A null webType leaves the extra absent, and onCreate then reads it back as null.
     */
    public static void launch(Activity activity, String url, String webType) {
        Intent intent = new Intent(activity, H5WebViewActivity.class);
        intent.putExtra("url", url);
        if (webType != null) {
            intent.putExtra("webType", webType);
        }
        activity.startActivity(intent);
    }

    /**
     * Sets no webType, so onCancel reports nothing for pages opened this way.
     */
    public static void launch(Activity activity, String url, boolean showTitle) {
        Intent intent = new Intent(activity, H5WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        activity.startActivity(intent);
    }

    /**
     * Reports a cancel event only for the two known webType values. TextUtils.equals tolerates a
     * null webType, so any other or absent type records nothing. Only the close button and the
     * back key call this; the bridge close handlers do not.
     */
    private void onCancel() {
        if (TextUtils.equals(webType, "feedback")) {
            Map<String, Object> data = new HashMap<>();
            SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, "feedbackCancel", data);
        }

        if (TextUtils.equals(webType, "webPage")) {
            Map<String, Object> data = new HashMap<>();
            SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, "webPageCancel", data);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parseResult yields null when the chooser was cancelled. Clearing the field afterwards
        // keeps a later result from answering the same WebView callback again.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadData) return;
            mUploadData.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadData = null;
        }
        // Every result, whatever its request code, is also handed to the share module when that
        // module is registered.
        ShareFunSDKModule mode = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
        if(mode!=null){
            mode.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait switches it back to
        // non-fullscreen. Each branch clears the opposite flag first so the two never apply
        // together. Other orientation values leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘会被自动顶起输入和动画与键盘之间的距离一般和主题栏高度相同
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setStatusBarColor(H5WebViewActivity.this, R.color.black);
        setContentView(com.q1.sdk.window.R.layout.q1_sdk_h5_webview);

        webView = (WebView) findViewById(com.q1.sdk.window.R.id.iv_web);

        ivBack = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_back);
        ivReflash = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_reflash);
        ivClose = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_close);
        rlBar = (RelativeLayout) findViewById(com.q1.sdk.window.R.id.rl_bar);

        ivBack.setVisibility(View.GONE);

        // showTitle defaults to true when the extra is absent, as it is with the first two launch
        // overloads.
        mUrl = getIntent().getStringExtra("url");
        mShowTitle = getIntent().getBooleanExtra("showTitle", true);
        webType = getIntent().getStringExtra("webType");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true); //支持缩放
        webView.getSettings().setJavaScriptEnabled(true); //支持JS交互
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //取消滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webView.getSettings().setSupportZoom(true); //支持缩放，默认为true，是下面那个的前提。
        webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件，若为false，则该webView不可缩放
        webView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件

        webView.getSettings().getUserAgentString();

        //页面布局自适应(必须)
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //禁用数据库
        webView.getSettings().setDatabaseEnabled(false);

        //设置缓存策略
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置dom storage 可用，否则html5 LocalStorage不可用
        webView.getSettings().setDomStorageEnabled(true);

        // Downloads are not handled inside the WebView. The URL is sent as a VIEW intent with the
        // browsable category to whatever app accepts it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());

        // The bridge client is kept in webViewClient because the handlers below and JSBizHelper
        // send messages through this same instance.
        webViewClient = new MyWebViewClient(webView);
        webViewClient.enableLogging();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(mUrl);

        LogUtils.d("H5WebViewActivity url::" + mUrl);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is told it is closing before the cancel report and finish.
                JSBizHelper.getInstance().triggerJSEvent(webViewClient, "close", "关闭webview");
                onCancel();
                finish();
            }
        });

        ivReflash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads mUrl, which may be a later link than the intent URL.
                webView.loadUrl(mUrl);
            }
        });

        // Checked once, right after loadUrl. Afterwards only the goBack bridge handler changes the
        // back arrow's visibility.
        if (webView.canGoBack()) {
            ivBack.setVisibility(View.VISIBLE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });

        // Hides the bar at start, but the shouldShowNavigationBar handler can still show it later.
        if (mShowTitle == false) {
            findViewById(com.q1.sdk.window.R.id.rl_bar).setVisibility(View.GONE);
        }


        // Each registered name is a bridge call the page can make. The handler answers through
        // callback, and a handler that returns without calling it leaves the page with no reply.
        webViewClient.registerHandler("paramValueForKey", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // data is cast to String, so the page must send the key as a plain string.
                callback.callback(Q1H5InfoHelper.sharedInstance().getParamValueForKey((String) data));
            }
        });

        webViewClient.registerHandler("reload", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Reloads the current mUrl and echoes the received data back unchanged.
                webView.loadUrl(mUrl);
                callback.callback(data);
            }
        });

        webViewClient.registerHandler("shouldShowNavigationBar", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                LogUtils.d("shouldShowNavigationBar:" + data);
                try {
                    // Expects data whose text is JSON such as {"show":false}, which hides the bar
                    // and replies false. Text that is not JSON, or a missing or non-boolean
                    // "show", is only logged, and the page gets no reply.
                    boolean show = new JSONObject(data.toString()).getBoolean("show");
                    LogUtils.d("shouldShowNavigationBar show:" + show);
                    if (show) {
                        rlBar.setVisibility(View.VISIBLE);
                    } else {
                        rlBar.setVisibility(View.GONE);
                    }
                    callback.callback(show);
                } catch (Exception ex) {
                    LogUtils.d("shouldShowNavigationBar Exception:" + ex.getMessage());
                }
            }
        });

        webViewClient.registerHandler("close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Replies first and then finishes. No cancel event is reported on this path.
                callback.callback(data);
                finish();
            }
        });

        webViewClient.registerHandler("goBack", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // With history, the arrow is shown and one page is popped. With no history, the
                // arrow is hidden and nothing navigates. In both cases the received data is echoed
                // back.
                if (webView.canGoBack()) {
                    ivBack.setVisibility(View.VISIBLE);
                    webView.goBack();
                } else {
                    ivBack.setVisibility(View.GONE);
                }
                callback.callback(data);
            }
        });

        webViewClient.registerHandler("triggerNativeEvent", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // An unreadable payload yields "", which falls to the default branch and gets no
                // reply.
                String eventName = getEventName(data);
                Object result = null;
                switch (eventName) {
                    case "checkSdkLocalInfo":
                        result = Q1HelperUtils.getSdkLocalInfo();
                        LogUtils.i("triggerNativeEvent," + "获取集成检测本地参数" + result);
                        // With a null callback the case returns early instead of reaching the
                        // reply at the end.
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "checkSdkThirdInfo":
                        result = Q1HelperUtils.getSdkThirdInfo();
                        LogUtils.i("triggerNativeEvent," + "获取集成检测第三方参数" + result);
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "checkSdkEnvironmInfo":
                        result = Q1HelperUtils.getSdkEnvironmInfo();
                        LogUtils.i("triggerNativeEvent," + "获取环境信息检测参数" + result);
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "checkSdkPermissionInfo":
                        result = Q1HelperUtils.getSdkPermissionInfo();
                        LogUtils.i("triggerNativeEvent," + "获取权限检测参数" + result);
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "showSdkKeyInfo":
                        result = Q1HelperUtils.getSdkKeyInfo();
                        LogUtils.i("triggerNativeEvent," + "获取展示信息参数" + result);
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "close":
                        finish();
                    case "report":
                        LogUtils.i("triggerNativeEvent, report");
                        // The whole payload text, not one field of it, is converted into a
                        // JsEvent. The activity then finishes without replying.
                        JsEvent jsEvent = GsonUtils.toBean(data.toString(), JsEvent.class);
                        JSBizHelper.getInstance().H5Report(jsEvent);
                        finish();
                        return;
                    case "submit":
                        // Records a feedback success and finishes. The reply still goes out
                        // afterwards, with a null result.
                        Map<String, Object> dataFeedback = new HashMap<>();
                        SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, "feedbackSuc", dataFeedback);
                        finish();
                        if (checkCallback(callback)) {
                            return;
                        }
                        break;
                    case "FBShareUrl":
                        try {
                            // Payload shape: data is a JSONObject whose "msg" field is itself a
                            // JSON string holding "url" and "quote". For example,
                            // {"eventName":"FBShareUrl","msg":"{\"url\":\"u\",\"quote\":\"q\"}"}
                            // starts a Facebook share of u with quote q.
                            JSONObject jsonData = (JSONObject)data;
                            String actualData = jsonData.getString("msg");
                            JSONObject jsonActualData = new JSONObject(actualData);
                            String url = jsonActualData.getString("url");
                            String quote = jsonActualData.getString("quote");
                            // Reply codes in this case are 0 for success, 1 for cancel and 2 for
                            // any failure, each sent with a message.
                            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(quote)) {
                                callback.callback(getJSONObject(2, "url or quote is empty"));
                                return;
                            }
                            ShareFunSDKModule functionModule = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
                            if (functionModule == null) {
                                callback.callback(getJSONObject(2, "ShareFunSDKModule is null"));
                                return;
                            }
                            ShareParams shareParams = new ShareParams();
                            shareParams.platform = PlatformConstants.Facebook;
                            shareParams.contentUrl = url;
                            shareParams.quote = quote;
                            // The share reports back later, so this case returns without the final
                            // reply. The callback is answered from whichever of these three
                            // methods runs.
                            shareParams.shareCallback = new ShareCallback() {
                                @Override
                                public void onSuccess() {
                                    callback.callback(getJSONObject(0, "Share Success"));
                                }
                                @Override
                                public void onCancel() {
                                    callback.callback(getJSONObject(1, "Share Cancel"));
                                }
                                @Override
                                public void onFailed(String msg) {
                                    callback.callback(getJSONObject(2, msg));
                                }
                            };
                            functionModule.share(shareParams);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.d("triggerNativeEvent Exception:" + e.getMessage());
                            result = getJSONObject(2, e.getMessage());
                        }
                        break;
                    // Unknown names, including the "" from getEventName, return with no reply.
                    default:
                        LogUtils.d("eventName not achieve");
                        return;
                }
                callback.callback(result);
            }

            // Builds the object with "code" and "message" keys that is sent back for FBShareUrl.
            public JSONObject getJSONObject(int code, String message) {
                JSONObject mJSONObject = new JSONObject();
                try {
                    mJSONObject.put("code", code);
                    mJSONObject.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return mJSONObject;
            }
        });
        // Exposes the WebAppInterface singleton to page scripts under the global name Android,
        // alongside the WVJB bridge.
        webView.addJavascriptInterface(WebAppInterface.getInstance(), "Android");
    }

    /**
     * Returns true when there is no callback, which tells the caller to stop without replying.
     */
    private boolean checkCallback(WVJBWebViewClient.WVJBResponseCallback callback) {
        if (callback == null) {
            LogUtils.d("callback is null");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the "eventName" string from a JSONObject payload. It returns "" when data is null,
     * is not a JSONObject (the second catch takes the cast failure) or lacks the key. The result
     * is never null, so the string switch in triggerNativeEvent cannot throw on it.
     */
    private String getEventName(Object data) {
        if (data != null) {
            LogUtils.i("WebView模块", "triggerNativeEvent data = "+data);
            try {
                JSONObject json = (JSONObject) data;
                return json.getString("eventName");
            } catch (JSONException e) {
                LogUtils.e("WebView模块", "triggerNativeEvent 解析JSON失败, msg = "+e.getMessage());
            } catch (Exception e) {
                LogUtils.e("WebView模块", "triggerNativeEvent JSON格式强转异常, msg = "+e.getMessage());
            }
        }
        LogUtils.w("WebView模块", "triggerNativeEvent data is null. ");
        return "";
    }

    /**
     * Bridge client that also keeps mUrl in step with navigation.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("加载完成 url::" + url);
            // After each finished page load, calls the page-side handler named bridgeMounted. The
            // handler passed along echoes back whatever data it gets.
            webViewClient.callHandler("bridgeMounted", new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    callback.callback(data);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load in this same WebView and become the new mUrl, so after
            // following a link to page B, refresh reloads B. Any other scheme goes to
            // ViewClientUtil.handleIntent, whose return value tells the WebView whether to skip
            // the URL.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                mUrl = url;
                view.loadUrl(url);
                return true;
            }
            return ViewClientUtil.handleIntent(H5WebViewActivity.this, view, url);
        }
    }


    /**
     * Handles fullscreen video and file-chooser requests. Video is shown by laying the custom view
     * over the decor view, and window state is restored when it is hidden.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster()
        {
            // No poster is returned while no custom view is showing.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while a custom view is up closes the current view instead of
            // showing the new one.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saved so that onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(0xf06);
            setRequestedOrientation(4);
        }

        /**
         * Set only while a custom view is showing; null otherwise.
         */
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private View mCustomView;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            // Stored before the chooser starts so that onActivityResult can answer it.
            mUploadData = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // Returning true tells the WebView the callback will be answered later. Returning
                // false, after clearing the field, tells it the chooser could not start.
                startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_CHOOSER_RESULT_CODE);
            } catch (ActivityNotFoundException e) {
                mUploadData = null;
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports a cancel like the close button does, then leaves the key to the
        // default Activity handling rather than to WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
        }
        return super.onKeyDown(keyCode, event);
    }
}
