/*
 * Shows a welcome dialog with the stored user id and counts down before it completes the login on
 * its own. When the countdown ends, it closes all windows and tells ViewManagerImpl that login
 * succeeded. While it runs, the switch button shows the remaining time. Pressing the switch button
 * closes the windows, logs out everywhere and refreshes the session, and if that refresh fails it
 * reopens the entry dialog.
 */
package com.q1.sdk.window.widgets.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.common.util.ResUtils;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.MyCountDownTimer;
import com.q1.sdk.window.widgets.ViewManagerImpl;
import com.q1.sdk.window.widgets.WindowFunHandler;

public class AutoLoginDialog extends TitleBaseDialog {

    private MyCountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_auto_login;
    }

    @Override
    protected void init() {
        TextView tv_account = findViewById(R.id.tv_account);
        // The id comes from shared preferences and is put into the welcome format string.
        String userId = UserSpUtils.getUserId();
        tv_account.setText(ResUtils.getString(getContext(), com.q1.sdk.common.R.string.placeholder_welcome, userId));

        Button switchBtn = findViewById(R.id.btn_switch);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Windows are closed before the logout, so the refresh runs with no dialog
                // showing. Only a refresh error brings the UI back, via showEntry.
                ViewManagerImpl.getInstance().close();
                LoginApi loginApi = WindowFunHandler.getInstance().getLoginSdk();
                loginApi.logoutAll();
                loginApi.refreshSession(new LoginFunSDK.LoginCallback() {
                    @Override
                    public void onSuccess(LoginResult result) {

                    }

                    @Override
                    public void onError(LoginError error) {
                        ViewManagerImpl.getInstance().showEntry();
                    }

                    @Override
                    public void onLogout() {

                    }
                });
            }
        });


        // The timer runs for 3050 ms total with a 1000 ms interval. Each tick relabels the switch
        // button, and finish completes the login.
        mTimer = new MyCountDownTimer(3050, 1000, this) {
            @Override
            protected void finish() {
                // Windows are closed before the success notice, so listeners of onLoginSucceed see
                // no open dialog.
                ViewManagerImpl.getInstance().close();
                ViewManagerImpl.getInstance().onLoginSucceed();
            }

            @Override
            protected void tick(String time) {
                // The time string from the timer is put unchanged into the change-account format
                // and shown on the switch button.
                String countDownMsg = ResUtils.getString(AutoLoginDialog.this.getContext(), com.q1.sdk.common.R.string.str_change_account_format, time);
                switchBtn.setText(countDownMsg);
            }
        };

        // The timer starts as soon as init runs, so the countdown begins when the layout is built.
        mTimer.start();
    }

    @Override
    public void saveData() {

    }
}
