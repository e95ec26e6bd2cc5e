/*
 * A non-cancelable dialog shown while reconnecting to the Google billing service. init builds the
 * views and an optional feedback link, then starts a 5-second countdown. It then registers a
 * connection listener and starts the connection. A connect success or the end of the countdown,
 * whichever comes first, makes the button clickable through refreshClickable. After a success,
 * isConnected makes the button call onRetry. Otherwise the button opens the Play Store page for
 * Google Play services and calls onRefuse. The title close button also calls onRefuse.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.q1.common.util.SpUtils;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.R;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.SpannableUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.LocalLinkMovementMethod;
import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.pay.platform.google.ReportHelper;
import com.q1.sdk.pay.platform.google.connect.GoogleServiceConnect;
import com.q1.sdk.pay.platform.google.connect.IServiceConnectedListener;
import com.q1.sdk.pay.platform.google.retry.PayRetryListener;
import com.q1.sdk.pay.platform.google.util.H5WebView;
import com.q1.sdk.pay.platform.google.util.OpenPlayStore;
import com.q1.sdk.pay.platform.google.util.WebType;
import com.q1.sdk.report.data.GameDataManager;

import java.util.HashMap;

public class BillingServiceDialog extends BaseDialog {

    private Context context;

    private BillingClient billingClient;

    private GoogleServiceConnect googleServiceConnect;

    /**
     * Set only by the connect success callback and read when the button is clicked, so a late
     * success still turns the button into a retry.
     */
    public boolean isConnected = false;

    private CountDownTimer countDownTimer;

    private TitleView titleTv;
    private TextView contentTv;
    private ProgressBar progressBar;
    private TextView retryTv;
    private LinearLayout retryLl;
    private TextView serviceTv;
    private String hint;
    private PayRetryListener listener;

    public BillingServiceDialog(@NonNull Context context, @NonNull BillingClient billingClient, @NonNull GoogleServiceConnect googleServiceConnect,
                                @NonNull String hint, @NonNull PayRetryListener listener) {
        this.context = context;
        this.billingClient = billingClient;
        this.googleServiceConnect = googleServiceConnect;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return com.q1.sdk.pay.platform.google.R.layout.q1_sdk_dialog_retry_loading;
    }

    @Override
    protected void init() {

        // Back press and outside taps cannot close the dialog, so every exit goes through a
        // listener call.
        setCancelable(false);

        initView(hint);

        initFeedback();

        // 启动连接计时器
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtils.e("millisUntilFinished = " + l);
                retryTv.setText(context.getString(R.string.google_pay_service_connecting) + "(" + l / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Reached only if no success came first, because a success cancels the timer. The
                // button then offers an update, and isConnected is still false.
                refreshClickable(context.getString(R.string.google_pay_service_update));
                contentTv.setText(context.getString(R.string.google_pay_service_connect_failed));
            }
        };
        countDownTimer.start();

        // The reconnect count is reset and the listener registered before startConnect is called,
        // so the listener is in place when the connection reports.
        googleServiceConnect.resetReconnectTime();
        googleServiceConnect.registerBillingServiceConnectListener(new IServiceConnectedListener() {
            @Override
            public void connectSuc(int connectTimes) {
                contentTv.setText(context.getString(R.string.google_pay_service_connect_success));
                refreshClickable(context.getString(R.string.pay_retry));
                isConnected = true;
                googleServiceConnect.unregisterBillingServiceConnectListener();
            }

            @Override
            public void connectFailed(int connectTimes, String message) {

            }

            @Override
            public void disconnected() {

            }

            @Override
            public void retryConnect() {

            }
        });

        googleServiceConnect.startConnect(billingClient);

    }

    private void initFeedback() {
        // The feedback text is an HTML prompt from preferences and is shown only when non-empty. A
        // tapped link without an http or https scheme is reported as "feedbackFail" and opens
        // nothing.
        String feedbackText = SpUtils.getString("paymentPrompt");
        if (!TextUtils.isEmpty(feedbackText)) {
            CharSequence spanned = SpannableUtils.getClickableHtml(feedbackText, new SpannableUtils.onClickListener() {
                @Override
                public void onClick(String url) {
                    if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
                        ReportHelper.track("feedbackFail");
                    } else {
                        ReportHelper.track("feedback");
                        // Game, user and role identifiers, plus type 3, are turned into a query
                        // string and appended to the link after "?".
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("gameid", MetaUtils.appId());
                        params.put("userid", UserSpUtils.getUserId());
                        params.put("actorid", GameDataManager.getInstance().getRoleId());
                        params.put("actorname", GameDataManager.getInstance().getRoleName());
                        params.put("type", 3);
                        H5WebView.open(url + "?" + StringUtil.convertMap2String(params), WebType.FEEDBACK);
                    }
                }
            });
            serviceTv.setText(spanned);
            serviceTv.setVisibility(View.VISIBLE);
        }
        // 使文本中的链接可点击
        serviceTv.setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    private void initView(String hint) {
        titleTv = (TitleView) findViewById(com.q1.sdk.pay.platform.google.R.id.title_view);
        titleTv.setTitle(context.getString(com.q1.sdk.common.R.string.pay_exception));

        contentTv = (TextView) findViewById(com.q1.sdk.pay.platform.google.R.id.tv_hint);
        contentTv.setText(hint);

        progressBar = (ProgressBar) findViewById(com.q1.sdk.pay.platform.google.R.id.progress_bar);
        retryTv = (TextView) findViewById(com.q1.sdk.pay.platform.google.R.id.tv_retry);
        retryLl = (LinearLayout) findViewById(com.q1.sdk.pay.platform.google.R.id.retry_ll);
        serviceTv = (TextView) findViewById(com.q1.sdk.pay.platform.google.R.id.tv_service);

        // The button stays inactive until refreshClickable runs, on success or timeout.
        retryLl.setClickable(false);

        titleTv.showBack(false);

        progressBar.setVisibility(View.VISIBLE);

        // Closing from the title reports a refusal before dismissing, so the caller still receives
        // its fail callback.
        titleTv.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefuse();
                BillingServiceDialog.this.dismiss();
            }
        });
    }

    private void refreshClickable(String retryTips) {

        // Cancelling the timer stops later ticks from overwriting the button text. Cancelling an
        // already finished timer has no effect.
        countDownTimer.cancel();

        progressBar.setVisibility(View.GONE);
        retryLl.setClickable(true);
        retryLl.setBackgroundResource(R.drawable.q1_sdk_drawable_btn_blue);
        retryTv.setClickable(true);
        retryTv.setText(retryTips);
        retryTv.setTextColor(Color.parseColor("#FFFFFF"));
        // The click listener is replaced on each call and reads isConnected only when clicked.
        retryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnected) {
                    listener.onRetry();
                } else {
                    // Reports the refusal after opening the store page, so the caller gets the
                    // fail callback before the dialog closes.
                    OpenPlayStore.openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                    listener.onRefuse();
                }
                BillingServiceDialog.this.dismiss();
            }
        });
    }
}
