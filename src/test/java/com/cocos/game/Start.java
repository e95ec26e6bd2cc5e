/*
 * Drives the game activity from a text script inside Robolectric. Class setup starts the backend
 * and loads the settings before any test runs; play then launches the activity and hands each
 * script line to call, which routes it to an event, a click or a reflective static call. After
 * every line, settle pumps the main looper and polls until the counted output stops growing, while
 * printShown echoes each new toast or dialog. The static toasts, dialogs and activity fields carry
 * state between these steps, so launch must run before any click or settle.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.sdk.common.config.CommonConfig;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdkbackend.App;
import sdkbackend.SdkBackend;

/**
 * The start: Robolectric is the host. It starts the backend stand-in on the port that
 * assets/api_router_def.json names, lets Android create MyApplication, launches AppActivity through
 * its lifecycle, then plays the script calls of the file -Dscript names, one a line:
 * {@code method args} (a static method of AppActivity), {@code Class.method args} (of another
 * com.cocos.game class), {@code event NAME ARG} (a script event to the JsbBridgeWrapper listeners),
 * {@code click "TEXT"} (a tap on the shown view with that text);
 * args are "string", true/false, int, float or JSON (passed as a string). Lines starting with # are
 * skipped. It prints each return value, each evalString / dispatchEventToScript text (the engine
 * stand-ins print them), the text of each toast or dialog that shows, and the exception of a line
 * whose call throws, and goes on. The backend's app settings and Play's products come from the
 * settings file, -Dsettings (examples/settings.json by default).
 * <p>
 * mvn -q test -Dtest=Start -Dscript=examples/play.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * How many toasts printShown has already echoed; launch sets it to the count shown so far, so
     * only later toasts are printed.
     */
    private static int toasts;
    /**
     * Index of the next dialog in ShadowDialog's shown list that printShown has not printed yet.
     */
    private static int dialogs;
    /**
     * The launched AppActivity; click searches its decor view when no dialog is showing, so it is
     * null until launch has run.
     */
    private static Activity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        SdkBackend.start();
        // the app id and keys of the manifest's test configuration
        App app = SdkBackend.app("1001", "test_app_key", "test_pay_key");
        // The -Dsettings property overrides the default file; it is applied here, before any test
        // launches the activity.
        configure(app, System.getProperty("settings", "examples/settings.json"));
    }

    /**
     * The settings file: "settings" and "extConfig" are the app's settings at the backend, "products"
     * ({id, type, priceMicros, currency, title}) the products Google Play knows.
     */
    private static void configure(App app, String file) throws IOException {
        JsonObject json;
        try (FileReader reader = new FileReader(file)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // A missing "settings", "extConfig" or "products" section makes the getter return null and
        // this loop throw, which fails the whole class setup.
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("settings").entrySet()) {
            app.settings.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("extConfig").entrySet()) {
            // Values are stored as strings, so a nested object here makes getAsString throw and
            // the setup fail.
            app.extConfig.put(entry.getKey(), entry.getValue().getAsString());
        }
        for (JsonElement element : json.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String title = product.get("title").getAsString();
            // The same title fills two of addProduct's arguments; priceMicros is in millionths of
            // the currency unit, e.g. 990000 for 0.99.
            BillingClient.addProduct(product.get("id").getAsString(), product.get("type").getAsString(), title, title,
                    product.get("priceMicros").getAsLong(), product.get("currency").getAsString());
        }
    }

    @AfterClass
    public static void stopBackend() {
        SdkBackend.stop();
    }

    @Test
    public void play() throws Exception {
        String script = System.getProperty("script");
        // Without -Dscript the test is reported as skipped, not failed, so a plain mvn test run
        // passes over it.
        Assume.assumeTrue("no -Dscript=FILE", script != null && !script.isEmpty());
        // launch must come first, because it sets the activity and the counters that click and
        // settle use.
        launch();
        play(script);
    }

    /** Plays the script file's lines on the launched activity. */
    static void play(String script) throws IOException {
        // A missing script file throws here and fails the test, unlike a failing line, which is
        // only printed.
        BufferedReader reader = new BufferedReader(new FileReader(script));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Lines are trimmed before the check, so an indented # line is also a comment.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                Object[] result = call(line);
                // A void method, an event or a click yields an empty array and prints nothing; a
                // method that returns null prints "return: null".
                if (result.length > 0) {
                    System.out.println("return: " + result[0]);
                }
            } catch (Exception e) {
                // Reflection wraps the method's own exception in InvocationTargetException, so its
                // cause is printed instead; a bad class name, a NoSuchMethodException or a parse
                // error prints as it is. The script then goes on with the next line.
                System.out.println("exception: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
            // Settling after every line, even a failed one, lets the callbacks and dialogs the
            // call started appear before the next line runs.
            settle();
        }
        reader.close();
    }

    /** Launches AppActivity (create, start, resume, visible, focus) and lets it settle. */
    static ActivityController<AppActivity> launch() {
        // Set before the activity is built, with the key chosen by CommonConfig.isDebug.
        SdkBackend.setUploadSignKey(CommonConfig.isDebug() ? "YOUR_TEST_SIGN_KEY" : "YOUR_SIGN_KEY");
        // As on a device: the manifest asks no READ_PHONE_STATE, so the device id is refused
        // (Robolectric grants it by default and then has no id).
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        // Baselines the counters so toasts and dialogs that showed before launch are not printed.
        toasts = ShadowToast.shownToastCount();
        dialogs = ShadowDialog.getShownDialogs().size();
        // setup drives create, start, postCreate, resume and visible; the window focus change has
        // to be sent separately.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        // Settling here lets the startup output of the application and activity print before the
        // first script line.
        settle();
        return controller;
    }

    /**
     * One script line, invoked as the engine's bridge does (a static method, by name and argument
     * count). Returns {value} for a method with a result, {} otherwise.
     */
    static Object[] call(String line) throws Exception {
        // The first word selects the target and the trimmed rest holds the arguments; a line with
        // no space has none. E.g. Foo.bar "x" 3 gives the target Foo.bar and the rest "x" 3.
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        if (target.equals("event")) {
            int split = rest.indexOf(' ');
            String name = split < 0 ? rest : rest.substring(0, split);
            // Only the first argument of an event is used, turned into its string form, so JSON
            // stays text; "event NAME" alone triggers with null.
            List<Object> arg = split < 0 ? new ArrayList<>() : parseArgs(rest.substring(split + 1).trim());
            JsbBridgeWrapper.getInstance().triggerEvents(name, arg.isEmpty() ? null : String.valueOf(arg.get(0)));
            return new Object[0];
        }
        if (target.equals("click")) {
            // A click without text makes get(0) throw IndexOutOfBoundsException, which play prints
            // as the line's exception.
            click(String.valueOf(parseArgs(rest).get(0)));
            return new Object[0];
        }
        String className = "AppActivity";
        String methodName = target;
        // The last dot splits the class from the method, so a.b.m looks up com.cocos.game.a.b; a
        // target without a dot calls AppActivity, and a nested class needs its $ name.
        int dot = target.lastIndexOf('.');
        if (dot >= 0) {
            className = target.substring(0, dot);
            methodName = target.substring(dot + 1);
        }
        List<Object> args = parseArgs(rest);
        Class<?> cls = Class.forName("com.cocos.game." + className);
        // Candidates come in the order getDeclaredMethods returns them, which is unspecified; the
        // first static method with the same name and argument count whose parameter types accept
        // the parsed arguments wins. Inherited methods are not seen.
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != args.size()) {
                continue;
            }
            Object[] values = convert(method.getParameterTypes(), args);
            if (values == null) {
                continue;
            }
            // Lets private and package-private methods be called as well.
            method.setAccessible(true);
            // A null receiver works only because the method is static.
            Object result = method.invoke(null, values);
            return method.getReturnType() == void.class ? new Object[0] : new Object[]{result};
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args);
    }

    /** Runs the main looper and waits for the SDK's threads until nothing new shows for a while. */
    static void settle() {
        // Each pass sleeps 20 ms of real time so SDK threads can post, then advances the looper by
        // 20 ms. Settling ends after 25 quiet passes in a row, about half a second, or after 500
        // passes, about 10 seconds, whichever comes first.
        int quiet = 0;
        int seen = output();
        for (int i = 0; i < 500 && quiet < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops settling at once.
                Thread.currentThread().interrupt();
                return;
            }
            // what the SDK's threads posted meanwhile runs before the looper is looked at
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            printShown();
            int now = output();
            // A pass counts as quiet only when no new output appeared and the looper has nothing
            // due; any change resets the run to zero.
            quiet = now == seen && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = now;
        }
    }

    private static int output() {
        // Sums everything a script can produce: evaluated scripts, dispatched events, toasts and
        // dialogs. Only the change between passes matters.
        return CocosJavascriptJavaBridge.evaluated.size() + JsbBridgeWrapper.getInstance().dispatched.size()
                + ShadowToast.shownToastCount() + ShadowDialog.getShownDialogs().size();
    }

    private static void printShown() {
        // Only the latest toast's text is printed, so when two toasts appear within one pass only
        // the second is shown, once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The dialogs counter walks forward through the shown list, so each dialog prints once, in
        // the order it was shown.
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            StringBuilder text = new StringBuilder();
            // A dialog without a window prints an empty text.
            if (dialog.getWindow() != null) {
                collectText(dialog.getWindow().getDecorView(), text);
            }
            System.out.println("dialog: " + text);
        }
    }

    /** Taps the shown view with that text in the top dialog, or else in the activity. */
    private static void click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is used only while it is still showing; otherwise the search runs in
        // the activity's window, so a dismissed dialog is never clicked.
        View root = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = find(root, text);
        if (view == null) {
            // play prints this as the line's exception and goes on.
            throw new IllegalArgumentException("no shown view with the text " + text);
        }
        // The matched text is often a label inside a clickable container, so the walk climbs to
        // the first clickable ancestor; if there is none, it stops at the decor view, which then
        // gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first in child order, this returns the first visible TextView whose whole text equals
     * the given text; a view that is not VISIBLE hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the texts of visible TextViews depth-first with " | " and skips empty ones; e.g. a
     * title, a message and two buttons give "Title | Message | OK | Cancel".
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** "string", true/false, numbers, and JSON objects/arrays (kept as their text). */
    private static List<Object> parseArgs(String text) {
        List<Object> args = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // Spaces only separate arguments and are skipped one at a time.
            if (c == ' ') {
                i++;
            } else if (c == '"') {
                // A backslash makes the next character literal, so \" puts a quote into the
                // string; an unclosed quote takes the rest of the line.
                StringBuilder s = new StringBuilder();
                for (i++; i < text.length() && text.charAt(i) != '"'; i++) {
                    if (text.charAt(i) == '\\' && i + 1 < text.length()) {
                        i++;
                    }
                    s.append(text.charAt(i));
                }
                args.add(s.toString());
                // Steps past the closing quote.
                i++;
            } else if (c == '{' || c == '[') {
                // Brackets are counted only outside JSON strings, so braces inside values do not
                // end the argument; e.g. {"a":"}"} ends at its last brace, and unbalanced text
                // runs to the end of the line.
                int depth = 0;
                int start = i;
                boolean inString = false;
                for (; i < text.length(); i++) {
                    char d = text.charAt(i);
                    if (inString) {
                        if (d == '\\') {
                            i++;
                        } else if (d == '"') {
                            inString = false;
                        }
                    } else if (d == '"') {
                        inString = true;
                    } else if (d == '{' || d == '[') {
                        depth++;
                    } else if ((d == '}' || d == ']') && --depth == 0) {
                        break;
                    }
                }
                // Math.min keeps an unbalanced argument from reaching past the end of the text.
                args.add(text.substring(start, Math.min(i + 1, text.length())));
                i++;
            } else {
                // Any other word runs to the next space, so it cannot contain spaces; quotes are
                // needed for that.
                int end = text.indexOf(' ', i);
                end = end < 0 ? text.length() : end;
                String word = text.substring(i, end);
                if (word.equals("true") || word.equals("false")) {
                    args.add(Boolean.valueOf(word));
                } else if (word.matches("-?\\d+")) {
                    args.add(Integer.valueOf(word));
                } else if (word.matches("-?\\d*\\.\\d+")) {
                    args.add(Float.valueOf(word));
                } else {
                    // Anything else, such as an unquoted name, is kept as a string.
                    args.add(word);
                }
                i = end;
            }
        }
        return args;
    }

    /**
     * Returns null as soon as one parameter cannot take its argument, which makes call try the
     * next method. A String parameter takes any argument as its text (3 becomes "3"), int and long
     * take only integers, and float and double take any number but pass it through float, so 0.1
     * reaches a double as 0.10000000149011612.
     */
    private static Object[] convert(Class<?>[] types, List<Object> args) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            if (types[i] == String.class) {
                values[i] = String.valueOf(arg);
            } else if ((types[i] == int.class || types[i] == long.class) && arg instanceof Integer) {
                values[i] = types[i] == int.class ? arg : Long.valueOf((Integer) arg);
            } else if ((types[i] == float.class || types[i] == double.class) && arg instanceof Number) {
                float f = ((Number) arg).floatValue();
                values[i] = types[i] == float.class ? (Object) f : (Object) (double) f;
            } else if (types[i] == boolean.class && arg instanceof Boolean) {
                values[i] = arg;
            } else {
                return null;
            }
        }
        return values;
    }
}
