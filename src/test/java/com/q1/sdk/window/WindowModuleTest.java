/*
 * Exercises WindowFunSDKModule and UIManager under Robolectric. setUp gives the SDK a live
 * Activity, builds the module through QModuleApi and closes whatever the module shows. Each test
 * then calls a show method, idles the main looper through shown() and inspects the views of the
 * newest Dialog. Buttons are pressed with performClick. Started activities are read from the
 * shadow Activity or Application and built with Robolectric, so their WebView and bar can be
 * checked. Window callbacks append to calls, and the tests assert its contents as a string.
 */
package com.q1.sdk.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.window.server.WindowFunSDKModule;
import com.q1.sdk.window.server.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.widgets.dialog.ForceBindingConfirmDialog;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;
import com.q1.sdk.window.widgets.dialog.RetryDialog;
import com.q1.sdk.window.widgets.webview.H5WebViewActivity;
import com.q1.sdk.window.widgets.webview.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import sdkbackend.TestBackend;

/**
 * The window module as callers reach it ("/window/Server"), and the dialogs UIManager shows: each
 * dialog kind opens with its texts, its buttons do their job or reach the caller's callback, back()
 * returns to the dialog below, and the web pages start on their URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowModuleTest {

    private Application app;
    /**
     * The main activity handed to Q1ContextWrapper. Activities the module starts are read back
     * from its shadow.
     */
    private Activity activity;
    private WindowFunSDKModule window;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.prepare(app);
        // Installs a CommonConfig built from the builder's defaults before QModuleApi.init runs.
        CommonConfig.BuilderConfig(new CommonConfig.CommonConfigBuilder().build());
        // setup() takes the activity through create, start and resume, so it is live when it is
        // set as the main activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Q1ContextWrapper.setMainActivity(activity);
        QModuleApi.init(app);
        window = QModuleApi.getModule("/window/Server");
        // close() followed by an idle of the main looper, so anything close posts has run before a
        // test begins.
        window.close();
        shown();
    }

    /**
     * Runs everything posted to the main looper first, so a dialog shown through a post is already
     * up. It then returns the newest Dialog Robolectric has recorded, which can be an older one if
     * nothing new was shown.
     */
    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The value is cast to TextView, so the id must name a TextView or a subclass of it, such as a
     * Button, in that dialog.
     */
    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void stackedDialogsShowTheirTextsAndBackReturnsToTheDialogBelow() {
        window.showEntry();
        Dialog entry = shown();
        assertEquals(app.getString(com.q1.sdk.common.R.string.hint_choose_login_way), text(entry, R.id.tv_title));
        // The back arrow is INVISIBLE rather than GONE on the entry dialog: it keeps its space in
        // the layout but cannot be seen.
        assertEquals(View.INVISIBLE, entry.findViewById(R.id.iv_back).getVisibility());
        assertTrue(entry.findViewById(R.id.ll_guest_login).hasOnClickListeners());

        window.showVisitorLoginHint();
        Dialog hint = shown();
        // Showing a dialog on top hides the one below, so two dialogs are never visible at once.
        assertFalse(entry.isShowing());
        assertEquals(app.getString(com.q1.sdk.common.R.string.hint_visitor_login), text(hint, R.id.tv_hint));
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_confirm), text(hint, R.id.btn_confirm));

        window.back();
        Dialog back = shown();
        assertFalse(hint.isShowing());
        // back() brings up a dialog other than the hint, and its title shows that it is the entry
        // dialog again.
        assertNotSame(hint, back);
        assertEquals(app.getString(com.q1.sdk.common.R.string.hint_choose_login_way), text(back, R.id.tv_title));

        // Closes the last open dialog. shown() is called only to idle the looper, so the dismissal
        // takes effect before the check.
        back.findViewById(R.id.iv_close).performClick();
        shown();
        assertFalse(back.isShowing());
    }

    @Test
    public void forceBindingHintHandsItsBindingDataToTheCodeConfirmation() {
        LoginFunSDKModule login = QModuleApi.getModule("/login/Server");
        CommonConfig.setEvade(false);
        AnalyzeEvade.getInstance().init();
        login.appInit(CommonConfig.getCommonConfig(), app);
        // Clearing the cached user leaves no session, which is why the binding below stops at its
        // first check.
        UserSpUtils.cleanUserCache();
        LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // poll() below does not wait, so the test relies on the error being delivered while
        // setText runs.
        login.addLoginCallback(TestBackend.loginResults(results));
        // GOOGLE's user type is passed as the platform, and the same platform comes back on the
        // LoginError.
        window.showForceBindingHint("app", "token", PlatformConstants.GOOGLE.getUserType(), "user");
        Dialog hint = shown();
        assertEquals(app.getString(com.q1.sdk.common.R.string.hint_force_binding), text(hint, R.id.tv_hint));
        hint.findViewById(R.id.btn_confirm).performClick();

        Dialog confirm = shown();
        // Confirming the hint replaces it with a ForceBindingConfirmDialog, which shows a code
        // that must be typed back.
        assertTrue(confirm instanceof ForceBindingConfirmDialog);
        assertFalse(hint.isShowing());
        String code = text(confirm, R.id.tv_verification_code);
        TextView input = confirm.findViewById(R.id.view_verification_code);
        // Types a code that always differs from the shown one: 1001 if the shown code is 1000, and
        // 1000 otherwise. A wrong code must report nothing.
        input.setText(code.equals("1000") ? "1001" : "1000");
        assertTrue(results.isEmpty());

        // Typing the shown code starts the binding without any button press; the text change alone
        // is enough.
        input.setText(code);
        // Without a session the binding ends at its first check, on the platform the data named.
        LoginError error = (LoginError) results.poll();
        assertEquals(LoginErrorType.Q1_BIND_SESSION_EMPTY, error.getLoginErrorType());
        assertEquals(PlatformConstants.GOOGLE, error.getConstants());
    }

    @Test
    public void autoLoginGreetsTheUserAndReportsTheLoginWhenTheCountdownEnds() {
        // The welcome text is placeholder_welcome formatted with this saved id, u100.
        UserSpUtils.saveUserId("u100");
        window.addWindowCallback(() -> calls.add("login"));
        window.showAutoLogin();
        Dialog dialog = shown();
        assertEquals(app.getString(com.q1.sdk.common.R.string.placeholder_welcome, "u100"), text(dialog, R.id.tv_account));

        // After 1100 ms of simulated time, the switch button shows 2 as its count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_change_account_format, "2"), text(dialog, R.id.btn_switch));
        // 3000 ms more, 4100 ms in all, lets the countdown finish. The dialog closes and the
        // window callback runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(dialog.isShowing());
        assertEquals("[login]", calls.toString());
    }

    @Test
    public void loadingShowsUntilDismissed() {
        window.showLoading("wait");
        Dialog loading = shown();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        // shown() idles the looper again, so a dismissal posted to it has run before the check.
        window.dismissLoading();
        shown();
        assertFalse(loading.isShowing());
    }

    @Test
    public void tipDialogsShowTheirMessageAndCloseOnTheirButtonWhichCallsBack() {
        window.showConfirmDialog(3, "pay pending");
        Dialog confirm = shown();
        assertEquals("pay pending", text(confirm, R.id.tv_hint));
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_confirm), text(confirm, R.id.btn_confirm));
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertFalse(confirm.isShowing());

        // RetryDialog is built directly rather than through the module, with a callback that
        // records "retry".
        new RetryDialog(activity, 5, "pay failed", () -> calls.add("retry")).show();
        Dialog retry = shown();
        assertEquals("pay failed", text(retry, R.id.tv_hint));
        // The label already ends in a seconds suffix, here (3s), when read right after showing
        // with no looper time passed.
        assertEquals(app.getString(com.q1.sdk.common.R.string.str_retry) + "(3s)", text(retry, R.id.btn_confirm));
        // The button works while the countdown runs: clicking it closes the dialog and runs the
        // callback once.
        retry.findViewById(R.id.btn_confirm).performClick();
        assertFalse(retry.isShowing());
        assertEquals("[retry]", calls.toString());
    }

    @Test
    public void anOptionalUpdateCanBeClosedAForcedOneCannot() {
        window.showUpdateDialog("https://example.org/app.apk", false);
        Dialog optional = shown();
        // An optional update shows its close control, and clicking that control dismisses the
        // dialog.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.close_update_apk).getVisibility());
        optional.findViewById(R.id.close_update_apk).performClick();
        assertFalse(optional.isShowing());

        // without a URL, and with nothing to view the Play Store page, it opens that page in the app
        window.showUpdateDialog(null, true);
        Dialog forced = shown();
        // A forced update hides the close control entirely (GONE), so the dialog's layout offers
        // no way to dismiss it.
        assertEquals(View.GONE, forced.findViewById(R.id.close_update_apk).getVisibility());
        forced.findViewById(R.id.btn_update_apk).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The page URL is built from the activity's package name and passed in the url extra.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), next.getStringExtra("url"));
        // Starting the page leaves the forced dialog showing.
        assertTrue(forced.isShowing());
    }

    @Test
    public void h5PageStartsOnTheUrlAndHidesItsBarWhenAskedTo() {
        // The module only starts an intent. The test takes that intent from the shadow and builds
        // the activity itself, so its WebView can be inspected.
        window.showH5WebView("https://example.org/help");
        H5WebViewActivity page = Robolectric.buildActivity(H5WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = page.findViewById(R.id.iv_web);
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());
        // The bar is shown with the one-argument call; the call below, with false as the second
        // argument, hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bar).getVisibility());
        // The back button, shown once the page has a history, goes back in it.
        assertTrue(page.findViewById(R.id.iv_back).hasOnClickListeners());
        page.findViewById(R.id.iv_close).performClick();
        // Clicking close finishes the page's activity.
        assertTrue(page.isFinishing());

        window.showH5WebView("https://example.org/bare", false);
        H5WebViewActivity bare = Robolectric.buildActivity(H5WebViewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, bare.findViewById(R.id.rl_bar).getVisibility());
    }

    @Test
    public void privacyConfirmationExplainsTheRefusalAndConfirmsIt() {
        // Shown through UIManager directly, with a PrivacyPolicyCallback in which only onAgreed
        // and onRefused record anything.
        UIManager.getInstance().show(CommonUIWindow.PrivacyConfirmationDialog, new PrivacyPolicyCallback() {
            @Override public void onAgreed() { calls.add("agreed"); }
            @Override public void onRefused() { calls.add("refused"); }
            @Override public void onClickUserAgreement() { }
            @Override public void onClickPrivacyPolicy() { }
        });
        Dialog dialog = shown();
        assertEquals(app.getString(com.q1.sdk.common.R.string.cmp_q1_bc_decline_tip), text(dialog, R.id.tv_tip));
        // The refusal tip's button confirms the refusal, so only onRefused is recorded.
        dialog.findViewById(R.id.btn_ok_bc_ep03).performClick();
        assertEquals("[refused]", calls.toString());
    }

    @Test
    public void networkTipOpensTheWirelessSettingsAndClosesItself() {
        UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
        Dialog dialog = shown();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_confirm_bc_nw02).performClick();
        // The settings screen is started from the Application, so its intent is read from the
        // application's shadow rather than the activity's.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        dialog.findViewById(R.id.tv_close_tip_bc_nw03).performClick();
        // The looper is idled so that a close which goes through it has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webPageLoadsTheUrlItIsLaunchedWith() {
        // With both flags false, the bar ends up GONE, whereas the H5 page keeps it visible by
        // default.
        WebActivity.launch(activity, "https://example.org/notice", false, false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        WebView webView = page.findViewById(R.id.iv_web);
        assertEquals("https://example.org/notice", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rl_bar).getVisibility());
    }
}
