/*
 * startConnect gives the billing library a state listener. Each callback first updates the
 * connected flag, then calls this object's own IServiceConnectedListener methods as the subclass
 * implements them, and only then calls the registered listener with the current retry count. This
 * way the subclass sees a new state before any outside listener does. A disconnect counts one more
 * retry and announces it through retryConnect. The count goes back to zero only through
 * resetReconnectTime.
 */
package com.q1.sdk.pay.platform.google.connect;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.q1.sdk.common.utils.log.LogUtils;

/**
 * Connects a BillingClient to the Play billing service and reports its state, to the subclass and
 * to one registered listener. A lost connection is retried up to MAX_RECONNECT_TIMES times.
 */
public abstract class GoogleServiceConnect implements IServiceConnectedListener {

    /**
     * With 3, a fourth disconnect in a row with no resetReconnectTime between them produces no
     * retryConnect call: the count goes 0→1, 1→2, 2→3, and then stops.
     */
    private static final int MAX_RECONNECT_TIMES = 3;

    /**
     * Counts the retries since the last resetReconnectTime. A successful setup does not clear it,
     * so the listener's connectSuc and connectFailed receive how many retries came before.
     */
    private int reconnectTimes = 0;
    private boolean connected = false;
    private IServiceConnectedListener connectedListener;

    public void startConnect(BillingClient billingClient) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int code = billingResult.getResponseCode();
                LogUtils.d("支付流程", "Google Service 连接结果, responseCode = " + code + ", debugMessage = " + billingResult.getDebugMessage());
                if (code == BillingClient.BillingResponseCode.OK) {
                    // Set before any callback runs, so isConnected already returns true inside
                    // connectSuc.
                    connected = true;
                    connectSuc(code);
                    if (connectedListener != null) {
                        connectedListener.connectSuc(reconnectTimes);
                    }
                } else {
                    connected = false;
                    connectFailed(code, billingResult.getDebugMessage());
                    if (connectedListener != null) {
                        connectedListener.connectFailed(reconnectTimes, billingResult.getDebugMessage());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Cleared before the disconnect callbacks, so they see isConnected return false.
                connected = false;
                disconnected();
                if (connectedListener != null) {
                    connectedListener.disconnected();
                }
                // This method never calls startConnection again. A new connection happens only if
                // the retryConnect implementations start one.
                if (reconnectTimes < MAX_RECONNECT_TIMES) {
                    reconnectTimes++;
                    retryConnect();
                    if (connectedListener != null) {
                        connectedListener.retryConnect();
                    }
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void resetReconnectTime() {
        reconnectTimes = 0;
    }

    /**
     * Only one listener is kept, and registering another replaces it.
     */
    public void registerBillingServiceConnectListener(IServiceConnectedListener listener) {
        this.connectedListener = listener;
    }

    public void unregisterBillingServiceConnectListener() {
        this.connectedListener = null;
    }
}
