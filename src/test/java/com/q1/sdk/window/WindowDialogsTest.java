package com.q1.sdk.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.widgets.dialog.CheckServiceDialog;
import com.q1.sdk.window.widgets.dialog.RetryDialog;
import com.q1.sdk.window.widgets.webview.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs the window module shows: each opens with its texts, and its buttons reach the
 * caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowDialogsTest {

    private Application app;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Q1ContextWrapper.init(app);
        MMKV.initialize(app);
        Q1CacheUtils.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Q1ContextWrapper.setMainActivity(activity);
    }

    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyPolicyShowsItsTextsAndHandsRefuseAndAgreeToTheCallback() {
        UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, new PrivacyPolicyCallback() {
            @Override
            public void onAgreed() {
                calls.add("agreed");
            }

            @Override
            public void onRefused() {
                calls.add("refused");
            }

            @Override
            public void onClickUserAgreement() {
            }

            @Override
            public void onClickPrivacyPolicy() {
            }
        }, 1);
        Dialog dialog = shown();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(com.q1.sdk.common.R.string.cmp_q1_bc_agreement),
                text(dialog, ResUtils.getId("tv_title")));
        assertEquals(app.getString(com.q1.sdk.common.R.string.cmp_q1_bc_agree_content),
                text(dialog, ResUtils.getId("tv_protocol")));
        assertEquals(app.getString(com.q1.sdk.common.R.string.cmp_q1_bc_decline),
                text(dialog, R.id.btn_refuse_bc_pr02));

        dialog.findViewById(R.id.btn_refuse_bc_pr02).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree_bc_pr03).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[refused, agreed]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkTipOpensTheWirelessSettingsAndClosesItself() {
        UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
        Dialog dialog = shown();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_confirm_bc_nw02).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        dialog.findViewById(R.id.tv_close_tip_bc_nw03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void retryAndCheckServiceShowTheMessageAndCallBack() {
        new RetryDialog(activity, 5, "pay failed", () -> calls.add("retry")).show();
        Dialog retry = shown();
        assertEquals("pay failed", text(retry, R.id.tv_hint));
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_retry) + "(3s)", text(retry, R.id.btn_confirm));
        retry.findViewById(R.id.btn_confirm).performClick();
        assertFalse(retry.isShowing());

        new CheckServiceDialog(activity, 6, "no service", () -> calls.add("check")).show();
        Dialog check = shown();
        assertEquals("no service", text(check, R.id.tv_hint));
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_check_google_service), text(check, R.id.btn_confirm));
        check.findViewById(R.id.btn_confirm).performClick();

        assertEquals("[retry, check]", calls.toString());
    }

    @Test
    public void webPageLoadsTheUrlItIsLaunchedWith() {
        WebActivity.launch(activity, "https://example.org/notice", false, false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        WebView webView = page.findViewById(R.id.iv_web);
        assertEquals("https://example.org/notice", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rl_bar).getVisibility());
    }
}
