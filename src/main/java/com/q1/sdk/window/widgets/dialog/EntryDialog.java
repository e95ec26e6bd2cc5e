/*
 * Shows the choice of login ways, with a close button and no back button. Each option starts a
 * login through the login module from WindowFunHandler and records which platform was chosen in a
 * field.
 */
package com.q1.sdk.window.widgets.dialog;

import android.view.View;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.server.LoginApi;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.WindowFunHandler;

public class EntryDialog extends TitleBaseDialog {

    //登录渠道
    private PlatformConstants constants = PlatformConstants.Default;

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_entry;
    }

    @Override
    protected void close() {
        super.close();
        LoginFunSDKModule loginSdk = WindowFunHandler.getInstance().getLoginSdk();

    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);
        title(com.q1.sdk.common.R.string.hint_choose_login_way);

        LoginFunSDKModule loginSdk = WindowFunHandler.getInstance().getLoginSdk();

        setOnClickListener(R.id.tv_tos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setOnClickListener(R.id.ll_guest_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login has its own call; the other options pass their platform to login.
                loginSdk.guestLogin();
                constants = PlatformConstants.Guest;
            }
        });
        setOnClickListener(R.id.ll_fb_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginApi api = loginSdk;
                // The platform is recorded after login is called, so the field changes even if the
                // login later fails.
                api.login(PlatformConstants.Facebook);
                constants = PlatformConstants.Facebook;
            }
        });
        setOnClickListener(R.id.ll_google_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginApi api = loginSdk;
                api.login(PlatformConstants.GOOGLE);
                constants = PlatformConstants.GOOGLE;
            }
        });
    }

    @Override
    public void saveData() {

    }
}
