/*
 * Shows a four-digit code and asks the user to type it back. When the typed code matches, it reads
 * app id, token, user id and user type from the dialog parameters and requests a binding through
 * the window login SDK. The code is generated once in init and kept in mCode, so the completion
 * callback compares against the value shown on screen. A mismatch only shows an invalid-code
 * toast.
 */
package com.q1.sdk.window.widgets.dialog;

import android.widget.TextView;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.window.R;
import com.q1.sdk.window.widgets.WindowFunHandler;
import com.q1.sdk.window.widgets.view.VerificationCodeView;

import java.util.Random;

public class ForceBindingConfirmDialog extends TitleBaseDialog {
    private VerificationCodeView mCodeView;
    private TextView mCodeTv;
    private String mCode;

    /**
     * Keys under which the caller stores the binding inputs in the dialog parameters; each value
     * is read back as a String.
     */
    public interface ParamTag {
        String APP_ID = "APP_ID"; // String

        String TOKEN = "TOKEN"; // String
        String USER_TYPE = "USER_TYPE"; // String
        String USER_ID = "USER_ID"; // String
    }

    /**
     * 生成4位随机验证码
     */
    private String generateCode() {
        Random random = new Random();
        // nextInt(8999) yields 0..8998, so adding 1000 gives 1000..9998, always four digits. The
        // addition runs before the empty-string concatenation, so 512 + 1000 becomes "1512".
        return random.nextInt(8999) + 1000 + "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_force_binding_confirm;
    }

    @Override
    protected void init() {
        title(com.q1.sdk.common.R.string.str_reminder);
        mCodeView = findViewById(R.id.view_verification_code);
        mCodeTv = findViewById(R.id.tv_verification_code);
        mCode = generateCode();
        mCodeTv.setText(mCode);
        mCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                if (mCode.equals(content)) {
                    String openAppId = dialogParam.getData(ParamTag.APP_ID);
                    String token = dialogParam.getData(ParamTag.TOKEN);
                    String userId = dialogParam.getData(ParamTag.USER_ID);
                    // The stored user type string is mapped to a platform constant, which the
                    // builder passes as the binding's platform.
                    PlatformConstants platform = PlatformConstants.userType2Platform(dialogParam.getData(ParamTag.USER_TYPE));
                    WindowFunHandler.getInstance().getLoginSdk().bcBinding(new LoginParams.LoginParamsBuilder().openAppId(openAppId).token(token).userId(userId).constants(platform).build());
                } else {
                    // 弹toast：验证码无效
                    ToastUtils.showTips(com.q1.sdk.common.R.string.hint_invalid_verify_code);
                }
            }
        });
    }

    @Override
    public void saveData() {
    }
}
