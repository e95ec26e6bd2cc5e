// Stand-in for the Cocos engine's JsbBridgeWrapper: keeps the script event listeners (triggerEvents is where a
// script's event arrives) and prints and keeps each event dispatched to the script.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {
    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();
    /** Each event sent to the script: {eventName, arg} (arg null when none). */
    public final List<String[]> dispatched = Collections.synchronizedList(new ArrayList<String[]>());

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public synchronized void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        List<OnScriptEventListener> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventName, list);
        }
        list.add(listener);
    }

    /** A script's event reaches the listeners added for its name. */
    public void triggerEvents(String eventName, String arg) {
        List<OnScriptEventListener> list;
        synchronized (this) {
            list = listeners.get(eventName) == null ? null : new ArrayList<>(listeners.get(eventName));
        }
        if (list == null) {
            return;
        }
        for (OnScriptEventListener listener : list) {
            listener.onScriptEvent(arg);
        }
    }

    public void dispatchEventToScript(String eventName) {
        dispatched.add(new String[]{eventName, null});
        System.out.println("dispatchEventToScript: " + eventName);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        dispatched.add(new String[]{eventName, arg});
        System.out.println("dispatchEventToScript: " + eventName + " " + arg);
    }

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }
}
