/*
 * Drives the game's activity end to end under Robolectric by sending script lines through Start,
 * then reads back what the game answered, what the test backend received and what the stubbed SDK
 * classes recorded. Each test launches AppActivity after resetting its per-process statics and
 * replaying setGameInit, and the backend is started once per class and restarted after every test.
 * Most checks read the script's answers through last(), which parses the newest evaluated text
 * carrying an event's name. Files the tests need are written into the app's files directory first:
 * a PNG, an APK or a script.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.lib.JsbBridgeWrapper;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.tencent.bugly.crashreport.CrashReport;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.platform.google.points.dialog.GooglePointsDialog;
import com.q1.sdk.push.platform.firebase.MyFirebaseMessagingService;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.push.server.ext.FirebaseExt;
import net.aihelp.init.AIHelpSupport;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import sdkbackend.SdkBackend;
import sdkbackend.TestBackend;

/**
 * The game's jobs as the start plays them: AppActivity launched on MyApplication, script calls
 * through Start.call, and what went back to the script (evalString / dispatchEventToScript).
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Replaced by launch before each test and by the relaunch test; it drives pause, resume and
     * destroy of the activity under test.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        Start.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Start.stopBackend();
    }

    /** The next test's app finds a backend that knows no account yet. */
    @After
    public void newBackend() throws Exception {
        // Stopping and starting again drops every account, order and report the finished test
        // left, so no test sees another's logins or bindings.
        Start.stopBackend();
        Start.startBackend();
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the classes, and so the game's
     * once-per-process state, from test to test: that state is set back as a new process has it.
     */
    @Before
    public void launch() throws Exception {
        // Each name must match a static field of AppActivity or Utils exactly; after a rename,
        // setStatic fails here with NoSuchFieldException before any test runs.
        setStatic(AppActivity.class, "inited", false);
        setStatic(AppActivity.class, "mUserId", "");
        setStatic(AppActivity.class, "reportSwitch", true);
        setStatic(AppActivity.class, "reportJsErrorTimes", 0);
        setStatic(AppActivity.class, "scriptErrMsg", "");
        setStatic(Utils.class, "isInited", false);
        // setGameInit is replayed after every launch, so each test starts from an initialized game
        // as the script would leave it.
        controller = Start.launch();
        activity = controller.get();
        play("setGameInit");
    }

    /**
     * Writes a private static field by reflection; passing null as the target is only valid for
     * static fields.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void play(String line) throws Exception {
        // Start.settle runs after every call, so the follow-up work of a call has run before the
        // test asserts; tests that trigger work outside play, such as lifecycle changes or SDK
        // callbacks, call settle themselves.
        Start.call(line);
        Start.settle();
    }

    /** The JSON of the last event of that name that went back to the script. */
    private static JSONObject last(String event) throws Exception {
        // The event name in single quotes marks the text; searching from the end picks the newest
        // answer when one event went back several times.
        String marker = "'" + event + "'";
        // Copied first, so texts evaluated while the search runs cannot change the list under the
        // loop.
        List<String> texts = new ArrayList<>(CocosJavascriptJavaBridge.evaluated);
        for (int i = texts.size() - 1; i >= 0; i--) {
            String text = texts.get(i);
            int at = text.indexOf(marker);
            if (at >= 0) {
                // The JSON runs from the quote after the marker to the text's last quote. For the
                // text f('LoginResult','{"a":1}') the marker ends at the comma, the next quote
                // opens the JSON and the last quote closes it, giving {"a":1}.
                String json = text.substring(text.indexOf('\'', at + marker.length()) + 1, text.lastIndexOf('\''));
                // Single quotes inside the JSON arrive escaped for the script string and are
                // restored before parsing.
                return new JSONObject(json.replace("\\'", "'"));
            }
        }
        throw new AssertionError("no " + event + " went back to the script");
    }

    @Test
    public void guestGoogleAndFacebookLoginsReachTheScriptUnderTheirOwnNames() throws Exception {
        // loginClick 3 is the guest login; its loginType string is the one the later auto-login
        // tests expect when they fall back to a guest.
        play("loginClick 3");
        JSONObject guest = last("LoginResult");
        assertTrue(guest.getBoolean("success"));
        assertEquals("游客", guest.getString("loginType"));
        assertFalse(guest.getString("userId").isEmpty());
        // mUserId was reset to the empty string in launch, so equality shows the login itself
        // stored the id.
        assertEquals(guest.getString("userId"), AppActivity.mUserId);

        play("loginClick 1");
        assertEquals("Google", last("LoginResult").getString("loginType"));
        play("loginClick 2");
        assertEquals("Facebook", last("LoginResult").getString("loginType"));
    }

    @Test
    public void aBoundGoogleAccountShowsInTheNextLoginsFlags() throws Exception {
        play("loginClick 3");
        assertFalse(last("LoginResult").getBoolean("isBindGoogle"));
        // The binding is held by this test's backend, so the next guest login can report it; the
        // backend restart in @After clears it again.
        play("bindingAccount 2");
        assertTrue(last("BindAccountResult").getBoolean("success"));
        play("loginClick 3");
        assertTrue(last("LoginResult").getBoolean("isBindGoogle"));
    }

    @Test
    public void payEndsUnpaidAndTheProductQueryAnswersTheScript() throws Exception {
        play("loginClick 3");
        // One known product and one unknown id: the answer must list the first and leave out the
        // second.
        play("queryProductInfo [\"gem_pack\",\"no_such_pack\"]");
        List<String> evaluated = new ArrayList<>(CocosJavascriptJavaBridge.evaluated);
        // Only the newest evaluated text is examined, so the product answer must be the last thing
        // sent to the script.
        String products = evaluated.get(evaluated.size() - 1);
        assertTrue(products.contains("QueryProductInfoResult"));
        assertTrue(products.contains("gem_pack"));
        assertFalse(products.contains("no_such_pack"));
        play("rechargeClick {\"worldID\":1,\"roleId\":7,\"goodsID\":3,\"num\":1,\"price\":499,"
                + "\"channelPrice\":499,\"goodsNameId\":3,\"param\":\"p\",\"gameOrderID\":\"G-1\","
                + "\"signature\":\"s\",\"money\":\"4.99\",\"channelProductID\":\"gem_pack\",\"currencyType\":\"USD\"}");
        // The first recharge reaches the backend as exactly one order before billing ends unpaid.
        assertEquals(1, SdkBackend.orders().size());
        // the billing flow was launched and ended unpaid (USER_CANCELED)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[110402402]"));
        assertFalse(last("RechargeResult").getBoolean("success"));
        // past the two-second repeat guard: an empty product id fails before any order
        Thread.sleep(2100);
        play("rechargeClick {\"worldID\":1,\"roleId\":7,\"goodsID\":3,\"num\":1,\"price\":499,"
                + "\"channelPrice\":499,\"goodsNameId\":5,\"param\":\"p\",\"gameOrderID\":\"G-2\","
                + "\"signature\":\"s\",\"money\":\"4.99\",\"channelProductID\":\"\",\"currencyType\":\"USD\"}");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("[110401201]"));
        // The order count is still one, so the empty product id failed before any order was made.
        assertEquals(1, SdkBackend.orders().size());
    }

    @Test
    public void aPointsItemBoughtInTheStoreIsObtainedThroughItsDialogOnResume() throws Exception {
        // A second store product whose id carries the points ending; gem_pack is expected to exist
        // in the store already.
        BillingClient.addProduct("gem_points", BillingClient.ProductType.INAPP, "Gem points", "Gem points", 990000, "USD");
        play("loginClick 3");
        BillingClient.purchaseInStore(activity, "gem_points");
        // a store purchase without the points ending is not a points item
        BillingClient.purchaseInStore(activity, "gem_pack");
        // The points check runs on resume, so a pause and resume is what brings the dialog up.
        controller.pause().resume();
        Start.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GooglePointsDialog && dialog.isShowing());
        // The dialog lists the product by its title.
        assertEquals("Gem points", ((TextView) dialog.findViewById(R.id.tv_products)).getText().toString());
        play("click \"Next\"");
        // Blocks until the backend has the googlePointsObtain report, since the exchange request
        // runs off the main thread.
        TestBackend.awaitReport("googlePointsObtain", "");
        assertEquals("/gpay/exchange", SdkBackend.confirmations().get(0).path);
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        Start.settle();
        // A second resume shows no new dialog and the first stays closed: an obtained item is
        // offered only once.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(dialog.isShowing());
        // Empties the stubbed store after the purchases this test made.
        BillingClient.clearStore();
    }

    @Test
    public void scriptErrorsAreReportedAndTheThirdDistinctOneStopsTheReports() throws Exception {
        // reportSwitch was set true in launch; its value is read directly after each report.
        Field switchField = AppActivity.class.getDeclaredField("reportSwitch");
        switchField.setAccessible(true);
        // Bugly started on the manifest's app id and took the app's data
        assertEquals("1.0.0", CrashReport.getUserData(activity, "VersionName"));
        play("reportJSError \"a.js:1\" \"e1\" \"s\"");
        play("reportJSError \"a.js:1\" \"e2\" \"s\"");
        // Two distinct errors leave reporting on.
        assertTrue(switchField.getBoolean(null));
        play("reportJSError \"a.js:1\" \"e3\" \"s\"");
        // The third distinct message turns reporting off.
        assertFalse(switchField.getBoolean(null));
        play("loginClick 3");
        // A login turns reporting back on.
        assertTrue(switchField.getBoolean(null));
    }

    @Test
    public void deviceAndAppInfoLocalValuesAndAssetJson() throws Exception {
        // Start.call returns an array whose first element is what the called method returned to
        // the script.
        assertEquals("1.0.0", Start.call("getVersionName")[0]);
        assertEquals("Game", Start.call("getAppName")[0]);
        assertEquals("apk", Start.call("getMetaDataByKey \"APK_TYPE\"")[0]);
        assertEquals("1001", Start.call("getAppId")[0]);
        assertEquals("1", Start.call("getPid")[0]);
        assertFalse(((String) Start.call("getNetworkStateName")[0]).isEmpty());
        play("saveLocalValue \"volume\" \"0.8\"");
        // The saved value wins over the default of "1" given in the call.
        assertEquals("0.8", Start.call("getLocalValue \"volume\" \"1\"")[0]);
        // The asset's JSON is returned as text, so only its start is checked.
        assertTrue(((String) Start.call("getFileJsonStr \"api_router_def.json\"")[0]).startsWith("{\"keys\":"));
    }

    @Test
    public void theSplashCoversTheGameUntilTheScriptHidesIt() throws Exception {
        // imageView is the splash view; read by reflection because it is private.
        Field image = AppActivity.class.getDeclaredField("imageView");
        image.setAccessible(true);
        View splash = (View) image.get(activity);
        assertNotNull(splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        play("hideSplash");
        assertEquals(View.GONE, splash.getVisibility());
        play("showSplash");
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    @Test
    public void theGameOpenedAgainAfterBackKeepsTheScreenOn() throws Exception {
        // Destroying and launching again plays a back press followed by reopening the game.
        controller.pause().stop().destroy();
        controller = Start.launch();
        activity = controller.get();
        // Tests one bit of the window flags; other flags may be set as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void anUnloadedSoundIsLoadedAgainBeforeItPlays() throws Exception {
        // The file need not exist: the shadow sound pool loads by path and the test marks loads
        // done with notifyPathLoaded.
        String path = new File(activity.getFilesDir(), "hit.wav").getPath();
        play("initBattleAudio");
        // With a batch size of one, the single preload completes the batch and
        // onPreLoadAudioFinish is dispatched.
        play("BattleAudioManager.setPreLoadMaxNum 1");
        play("BattleAudioManager.preLoadAudio \"" + path + "\" false");
        Field pool = BattleAudioManager.class.getDeclaredField("mSoundPool");
        pool.setAccessible(true);
        // The sound pool is private to BattleAudioManager, so its shadow is reached through
        // reflection.
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(BattleAudioManager.getInst()));
        sounds.notifyPathLoaded(path, true);
        assertEquals("onPreLoadAudioFinish", JsbBridgeWrapper.getInstance().dispatched
                .get(JsbBridgeWrapper.getInstance().dispatched.size() - 1)[0]);

        // After unloading, playAudio must load the path again and play only once that load
        // finishes.
        play("BattleAudioManager.unloadAudio \"" + path + "\"");
        play("BattleAudioManager.playAudio \"" + path + "\" 1.0 1.0 0.0 false");
        assertFalse(sounds.wasPathPlayed(path));
        sounds.notifyPathLoaded(path, true);
        assertTrue(sounds.wasPathPlayed(path));

        // a sound played while a batch preloads plays once loaded, and the batch still finishes
        String first = new File(activity.getFilesDir(), "a.wav").getPath();
        String second = new File(activity.getFilesDir(), "b.wav").getPath();
        String played = new File(activity.getFilesDir(), "c.wav").getPath();
        // Finish events of earlier batches are counted first, so the check compares against this
        // count plus one.
        int finished = Collections.frequency(JsbBridgeWrapper.getInstance().dispatched.stream()
                .map(event -> event[0]).collect(Collectors.toList()), "onPreLoadAudioFinish");
        play("BattleAudioManager.setPreLoadMaxNum 2");
        play("BattleAudioManager.preLoadAudio \"" + first + "\" false");
        play("BattleAudioManager.preLoadAudio \"" + second + "\" false");
        play("BattleAudioManager.playAudio \"" + played + "\" 1.0 1.0 0.0 false");
        // Loading the first batch file alone neither plays c.wav nor finishes the batch of two.
        sounds.notifyPathLoaded(first, true);
        assertFalse(sounds.wasPathPlayed(played));
        sounds.notifyPathLoaded(played, true);
        assertTrue(sounds.wasPathPlayed(played));
        // The second batch file completes the batch even though c.wav was loaded between them.
        sounds.notifyPathLoaded(second, true);
        assertEquals(finished + 1, Collections.frequency(JsbBridgeWrapper.getInstance().dispatched.stream()
                .map(event -> event[0]).collect(Collectors.toList()), "onPreLoadAudioFinish"));
    }

    @Test
    public void restartInstallAndNotificationSettingsStartTheirActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        play("restartApplication");
        // Restarting goes through ProcessPhoenix, seen as the next activity started on the
        // application.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());

        // A path with no file returns "2" and starts nothing.
        assertEquals("2", Start.call("installApk \"/no/such.apk\"")[0]);
        File apk = new File(activity.getFilesDir(), "update.apk");
        // An empty file is enough: only its presence is checked before the install is started.
        new FileOutputStream(apk).close();
        assertEquals("0", Start.call("installApk \"" + apk.getPath() + "\"")[0]);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // The install intent carries the APK through the app's file provider under files/, not as
        // a file URI.
        assertEquals("content://com.cocos.game.fileprovider/files/update.apk", install.getData().toString());

        play("openPushUI");
        // Push settings open the app's system details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aCreatedRoleAndAnUpdateErrorAreReportedToTheBackend() throws Exception {
        play("loginClick 3");
        play("trackCreateRole {\"serverId\":3,\"roleId\":7,\"roleName\":\"hero\",\"roleLevel\":1}");
        play("trackUpdateError \"disk full\"");
        boolean role = false;
        boolean update = false;
        for (SdkBackend.Received report : SdkBackend.reports()) {
            // Reports are scanned with |= so the order in which the backend received them does not
            // matter.
            role |= "7".equals(report.params.get("ActorID"));
            // The update error is matched by its action and by the message inside ExtInfo.
            update |= "updateError".equals(report.params.get("action")) && report.params.get("ExtInfo").contains("disk full");
        }
        // The full report list is the failure message, so a miss shows what did arrive.
        assertTrue(SdkBackend.reports().toString(), role);
        assertTrue(SdkBackend.reports().toString(), update);
    }

    @Test
    public void theGoogleConsentAnswersTheScript() throws Exception {
        play("showGoogleUMP false \"\"");
        // outside the EEA no form is needed: consent is given
        JSONObject consent = last("GoogleUmpResult");
        assertTrue(consent.toString(), consent.getBoolean("success"));
        assertTrue(consent.toString(), consent.getBoolean("agree"));
    }

    @Test
    public void autoLoginGivesTheLastAccountBackUntilLogoutAndSwitchingKeepsItOnTheDefaultChannel() throws Exception {
        play("loginClick 1");
        // The Google account's id, compared with what auto-login hands back after the account
        // switch.
        String userId = last("LoginResult").getString("userId");
        play("changeAccoutClick");
        // A growing evaluated list shows getLatestSession sent a new answer rather than leaving
        // the earlier LoginResult as the newest.
        int before = CocosJavascriptJavaBridge.evaluated.size();
        play("getLatestSession");
        assertTrue(CocosJavascriptJavaBridge.evaluated.size() > before);
        assertEquals(userId, last("LoginResult").getString("userId"));
        assertEquals("Google", last("LoginResult").getString("loginType"));
        play("loginOutNew");
        play("getLatestSession");
        // After loginOutNew, auto-login gives the guest's loginType instead of the Google account.
        assertEquals("游客", last("LoginResult").getString("loginType"));
    }

    @Test
    public void aDeletedAccountLeavesTheNextAutoLoginToTheGuestAfterAPlatformLogout() throws Exception {
        play("loginClick 1");
        // The session token is both the page's query value and the body of the delete request.
        String session = last("LoginResult").getString("session");
        play("unRegisterAccoutClick");
        // The cancel page opens in another activity with its address in the url extra.
        String page = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertEquals("http://127.0.0.1:" + SdkBackend.port() + "/account/cancel?token=" + session, page);
        // That activity does not run here, so the test posts the token to the backend page itself
        // to delete the account.
        HttpURLConnection delete = (HttpURLConnection) new URL(page).openConnection();
        delete.setDoOutput(true);
        delete.getOutputStream().write(("token=" + session).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, delete.getResponseCode());

        // After the platform logout, auto-login must still succeed, now as a guest.
        play("logoutPlatform 1");
        play("getLatestSession");
        JSONObject fallback = last("LoginResult");
        assertTrue(fallback.toString(), fallback.getBoolean("success"));
        assertEquals("游客", fallback.getString("loginType"));
    }

    @Test
    public void sharesOpenTheFacebookDialogsWithTheirContent() throws Exception {
        // Counted before each share, since shown contents build up across tests.
        int before = FacebookDialogBase.shownContents.size();
        play("FacebookSdk.facebookShareUrl \"https://example.com/news\"");
        Object shown = FacebookDialogBase.shownContents.get(FacebookDialogBase.shownContents.size() - 1);
        assertEquals(before + 1, FacebookDialogBase.shownContents.size());
        assertEquals("https://example.com/news", String.valueOf(((ShareLinkContent) shown).getContentUrl()));
        play("FacebookSdk.facebookShareImg \"" + png("share.png") + "\"");
        assertTrue(FacebookDialogBase.shownContents.get(FacebookDialogBase.shownContents.size() - 1) instanceof SharePhotoContent);
        // as on a device, a file that isn't there decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        play("FacebookSdk.facebookShareImg \"/nonexistent/pic.png\"");
        // The failed decode shows as a message logged under the AppActivity tag.
        assertTrue(ShadowLog.getLogsForTag("AppActivity").stream().anyMatch(l -> l.msg.contains("分享失败")));
    }

    @Test
    public void thinkingDataGetsTheScriptsEventsAndUserProperties() throws Exception {
        play("shushuTrack \"stage_clear\" {\"stage\":\"s1\"}");
        play("shushuProfileSet {\"vip\":\"gold\"}");
        boolean tracked = false;
        boolean profiled = false;
        // Every SDK instance is searched, since the event and the property may go through
        // different ones.
        for (ThinkingAnalyticsSDK sdk : thinking()) {
            // The events list is copied before iterating so tracking done meanwhile cannot break
            // the loop.
            for (ThinkingAnalyticsSDK.Event event : new ArrayList<>(sdk.events)) {
                tracked |= event.name.equals("stage_clear") && "s1".equals(event.properties.optString("stage"));
            }
            profiled |= "gold".equals(sdk.userProperties.optString("vip"));
        }
        assertTrue(tracked);
        assertTrue(profiled);
    }

    @Test
    public void aPaymentIsTrackedToAdjustFacebookAndFirebase() throws Exception {
        play("advertisePayTrack {\"orderId\":\"o-9\",\"payCurrency\":\"USD\",\"payRevenue\":699,\"eventToken\":\"pay1\"}");
        AdjustEvent adjust = Adjust.events.get(Adjust.events.size() - 1);
        assertEquals("pay1", adjust.eventToken);
        // payRevenue is in hundredths: 699 becomes 6.99, and 29 becomes 0.29.
        assertEquals(6.99, adjust.revenue, 0.001);
        // Each Adjust payment carries the app's UUID as a callback parameter.
        assertEquals(AppActivity.getUUID(), adjust.callbackParameters.get("uuid"));
        AppEventsLogger.LoggedEvent facebook = AppEventsLogger.events.get(AppEventsLogger.events.size() - 1);
        assertEquals(6.99, facebook.valueToSum, 0.001);
        play("advertisePayTrack {\"orderId\":\"o-10\",\"payCurrency\":\"USD\",\"payRevenue\":29,\"eventToken\":\"pay1\"}");
        assertEquals(0.29, Adjust.events.get(Adjust.events.size() - 1).revenue, 0.001);
        List<FirebaseAnalytics.LoggedEvent> firebase = FirebaseAnalytics.getInstance(activity).events;
        assertEquals("paySuccess", firebase.get(firebase.size() - 1).name);
        // Event data values reach Adjust as strings: level 3 arrives as "3".
        play("adjustTrackEventData \"lvl\" {\"level\":3}");
        assertEquals("3", Adjust.events.get(Adjust.events.size() - 1).partnerParameters.get("level"));
    }

    @Test
    public void aScriptClicksThePrivacyDialogAndGoesOnPastAThrowingLine() throws Exception {
        File script = new File(activity.getFilesDir(), "play.txt");
        // Line two answers the dialog from line one, line three throws, and line four shows the
        // run went on past the exception.
        Files.write(script.toPath(), Arrays.asList("showBcPrivacy", "click \"Agree\"",
                "shushuUpdateTotalRevenue \"4.99\"", "getVersionName"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Start.play prints dialogs, exceptions and return values to System.out, so output is
        // captured here.
        System.setOut(new PrintStream(printed, true));
        try {
            Start.play(script.getPath());
        } finally {
            // Restored in finally, so a failing run does not leave System.out redirected for later
            // tests.
            System.setOut(out);
        }
        JSONObject agreed = last("AgreementResult");
        assertTrue(agreed.getBoolean("success"));
        assertTrue(agreed.getBoolean("agree"));
        // The dialog's title and body are checked against the string resources, not literals.
        assertTrue(printed.toString(), printed.toString().contains("dialog: " + activity.getString(R.string.cmp_q1_bc_agreement)));
        assertTrue(printed.toString(), printed.toString().contains(activity.getString(R.string.cmp_q1_bc_agree_content)));
        assertTrue(printed.toString(), printed.toString().contains("exception: java.lang.NumberFormatException"));
        assertTrue(printed.toString(), printed.toString().contains("return: 1.0.0"));
    }

    @Test
    public void customerServiceOpensAndItsUnreadCountReachesTheScript() throws Exception {
        int before = AIHelpSupport.shown.size();
        play("showRPA \"E1\" \"hello\"");
        assertEquals(before + 1, AIHelpSupport.shown.size());
        play("AIHelper.setOnUnreadMessageCountPolling");
        // The SDK's unread count callback is fired by hand with three messages.
        AIHelpSupport.messageCountCallback.onMessageCountArrived(3);
        Start.settle();
        assertEquals(3, last("AIHelpMessageResult").getInt("msgCount"));
    }

    @Test
    public void anImageFromTheAlbumIsUploadedAndItsReviewStatusRead() throws Exception {
        // a picked file that can't be read fails, and the next upload still gets its answer
        play("upLoadImage \"1001\" \"21321002\" \"3\" \"7\" \"hero\" \"\"");
        ShadowDialog.getLatestDialog().findViewById(com.q1.sdk.expand.platform.bcupload.R.id.tv_album).performClick();
        Start.settle();
        // The picker result is delivered by hand with a file that does not exist, so reading it
        // fails.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/nonexistent/pic.png"))));
        Start.settle();
        assertFalse(last("UploadImageResult").getBoolean("success"));
        // A second upload in the same session still answers, now with a readable PNG.
        play("upLoadImage \"1001\" \"21321002\" \"3\" \"7\" \"hero\" \"\"");
        ShadowDialog.getLatestDialog().findViewById(com.q1.sdk.expand.platform.bcupload.R.id.tv_album).performClick();
        Start.settle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(png("photo.png")))));
        Start.settle();
        JSONObject uploaded = last("UploadImageResult");
        assertTrue(uploaded.toString(), uploaded.getBoolean("success"));
        // The review status is asked for the image id returned by the upload and must echo it.
        play("getImageReviewStatus \"" + uploaded.getString("imageId") + "\"");
        JSONObject status = last("GetImageReviewStatusResult");
        assertTrue(status.toString(), status.getBoolean("success"));
        assertEquals(uploaded.getString("imageId"), status.getString("imageId"));
    }

    @Test
    public void aPushMessageAndTokenReachTheAppsListener() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Token and message are delivered straight to the service, as the messaging library would.
        service.onNewToken("fcm-1");
        Bundle message = new Bundle();
        message.putString("google.message_id", "m1");
        service.onMessageReceived(new RemoteMessage(message));
        Start.settle();
        // The app's push listener logs under the AppActivity tag; all lines are joined for one
        // search.
        String logs = ShadowLog.getLogsForTag("AppActivity").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(logs, logs.contains("setPushListener onComplete :fcm-1"));
        assertTrue(logs, logs.contains("setPushListener onMessageReceived"));
        PushFunSDKModule<?, ?> push = QModuleApi.getModule("/push/Server");
        // The token also lands in the push module's Firebase extension.
        assertEquals("fcm-1", ((FirebaseExt) push.fundPlatformExt(PlatformConstants.Firebase)).getFirebaseToken());
    }

    @Test
    public void theMarketOpensOnlyWhenAnAppHandlesIt() throws Exception {
        String url = "market://details?id=com.cocos.game";
        // With nothing resolving the market URL, "2" is returned and no activity starts.
        assertEquals("2", Start.call("jumpToMarket \"" + url + "\"")[0]);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering an activity for the view intent makes the URL resolvable, so the jump
        // returns "0".
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, store);
        assertEquals("0", Start.call("jumpToMarket \"" + url + "\"")[0]);
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void detectionDataGoesToTheFileItNames() throws Exception {
        File first = new File(activity.getExternalFilesDir(null), "probe-a.csv");
        File second = new File(activity.getExternalFilesDir(null), "probe-b.csv");
        // The argument is the file name and the data, split at '#'; the data is written with a
        // trailing comma.
        play("event writeDetectionData \"probe-a.csv#1,2\"");
        // The write happens off the calling thread, so the file is polled for the text.
        assertTrue(awaitText(first, "1,2,"));
        // Creating the second file first also checks that no earlier write made it.
        assertTrue(second.createNewFile());
        play("event writeDetectionData \"probe-b.csv#3,4\"");
        assertTrue(awaitText(second, "3,4,"));
        // The second write went only to the file it names.
        assertFalse(new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8).contains("3,4"));
    }

    /** Whether the file holds that text within five seconds. */
    private static boolean awaitText(File file, String text) throws Exception {
        // 500 tries with 10 ms sleeps give about five seconds before false is returned.
        for (int i = 0; i < 500; i++) {
            if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** A 1x1 PNG file in the app's files. */
    private String png(String name) throws Exception {
        // Overwrites any earlier file of the same name.
        File file = new File(activity.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        out.close();
        return file.getPath();
    }

    @SuppressWarnings("unchecked")
    private static List<ThinkingAnalyticsSDK> thinking() throws Exception {
        // The SDK keeps its instances in a private static map; its values are copied while holding
        // the class lock.
        Field instances = ThinkingAnalyticsSDK.class.getDeclaredField("instances");
        instances.setAccessible(true);
        synchronized (ThinkingAnalyticsSDK.class) {
            return new ArrayList<>(((Map<String, ThinkingAnalyticsSDK>) instances.get(null)).values());
        }
    }
}
