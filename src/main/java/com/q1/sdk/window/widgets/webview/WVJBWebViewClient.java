/*
 * Native calls go out through callHandler, which stores an optional answer handler under a new
 * java_cb_ id and posts the message as a script call. Page calls come in through
 * BridgeInterface.send and are posted to the main thread, where processMessage routes them. A
 * round trip: callHandler("a", d, h) sends callbackId java_cb_1, the page answers with responseId
 * java_cb_1, and processMessage removes h and gives it the data. The script is injected in
 * onPageFinished, so messages reach a page only after it has loaded.
 */
package com.q1.sdk.window.widgets.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.sdk.common.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JavaScript bridge between the page and native handlers. When a page has loaded, a small
 * script defines window.WebViewJavascriptBridge (registerHandler, callHandler) and fires
 * "WebViewJavascriptBridgeReady". Messages are JSON objects: {handlerName, data, callbackId} for a
 * call and {responseId, responseData} for its answer; the page sends them through the
 * "WVJBInterface" object, the native side through evaluateJavascript.
 */
public class WVJBWebViewClient extends WebViewClient {

    /**
     * Must match the object the injected script calls send on; BRIDGE_JS builds that call from
     * this constant.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * The early return keeps the existing handlers when the same page finishes loading again,
     * while a new page has a new window and gets a fresh bridge. Page callbacks are one-shot: each
     * is deleted when its answer arrives.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(msg){" + INTERFACE_NAME + ".send(JSON.stringify(msg));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var msg={handlerName:name};if(data!=null){msg.data=data;}"
            + "if(cb){var id='js_cb_'+(++uid);callbacks[id]=cb;msg.callbackId=id;}send(msg);},"
            + "_handleMessageFromJava:function(json){var msg=JSON.parse(json);"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];delete callbacks[msg.responseId];"
            + "if(cb){cb(msg.responseData);}return;}"
            + "var h=handlers[msg.handlerName];"
            + "var respond=function(d){if(msg.callbackId){send({responseId:msg.callbackId,responseData:d});}};"
            + "if(h){h(msg.data,respond);}}"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    protected final WebView webView;
    /**
     * Registering the same name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Pending answers keyed by callback id; an entry stays until the page answers it.
     */
    private final Map<String, WVJBHandler> responseHandlers = new HashMap<>();
    /**
     * Only grows, so the first id is java_cb_1 and ids are never reused.
     */
    private long uniqueId = 0;
    private boolean logging = false;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the @JavascriptInterface methods of BridgeInterface, here just send, can be called
        // from the page.
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void enableLogging() {
        logging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler; the page's answer goes to responseHandler.
     */
    public void callHandler(String handlerName, WVJBHandler responseHandler) {
        callHandler(handlerName, null, responseHandler);
    }

    public void callHandler(String handlerName, Object data, WVJBHandler responseHandler) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // Null data is left out, so the page handler receives undefined.
            if (data != null) {
                message.put("data", data);
            }
            // Without a response handler no callbackId is sent, and the page's respond does
            // nothing.
            if (responseHandler != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseHandlers.put(callbackId, responseHandler);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            LogUtils.e("WVJB callHandler " + handlerName + " failed: " + e.getMessage());
            return;
        }
        dispatchMessage(message);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load, which is why the script guards against defining the bridge
        // twice.
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    private void dispatchMessage(JSONObject message) {
        if (logging) {
            LogUtils.d("WVJB send: " + message);
        }
        // quote turns the JSON into a JavaScript string literal: {"handlerName":"a"} becomes
        // "{\"handlerName\":\"a\"}", which the script parses back.
        final String script = "WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");";
        // Posting moves the script call onto the WebView's thread, where evaluateJavascript has to
        // run.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Runs on the main thread: an answer goes to the handler that waits for it, a call to the
     * registered handler of its name.
     */
    void processMessage(String messageJson) {
        if (logging) {
            LogUtils.d("WVJB receive: " + messageJson);
        }
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            LogUtils.e("WVJB bad message: " + messageJson);
            return;
        }
        // With null as the fallback, a message without responseId yields null and is treated as a
        // call.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            // remove makes each answer one-shot; a second answer with the same id finds nothing
            // and is dropped.
            WVJBHandler responseHandler = responseHandlers.remove(responseId);
            if (responseHandler != null) {
                // An answer takes no answer back.
                responseHandler.request(message.opt("responseData"), new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                });
            }
            return;
        }
        // Null when the page passed no callback; the response callback then sends nothing.
        final String callbackId = message.optString("callbackId", null);
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    // org.json's put with a null value removes the key, so a null answer reaches
                    // the page's callback as undefined.
                    response.put("responseData", data);
                } catch (JSONException e) {
                    LogUtils.e("WVJB response failed: " + e.getMessage());
                    return;
                }
                dispatchMessage(response);
            }
        };
        // A missing name gives an empty string, which matches no handler unless one was registered
        // under "".
        String handlerName = message.optString("handlerName");
        WVJBHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            LogUtils.w("WVJB no handler for " + handlerName);
            return;
        }
        // data arrives as an org.json value (JSONObject, JSONArray, String, Number or Boolean), as
        // JSONObject.NULL for a JSON null, or as null when absent.
        handler.request(message.opt("data"), responseCallback);
    }

    private class BridgeInterface {
        @JavascriptInterface
        public void send(final String messageJson) {
            // JavascriptInterface methods run on a background thread; posting keeps processMessage
            // on the WebView's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    processMessage(messageJson);
                }
            });
        }
    }
}
