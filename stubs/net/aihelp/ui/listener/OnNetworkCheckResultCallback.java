// Stand-in for AIHelp's OnNetworkCheckResultCallback.
package net.aihelp.ui.listener;

public interface OnNetworkCheckResultCallback {
    void onNetworkCheckResult(String netLog);
}
