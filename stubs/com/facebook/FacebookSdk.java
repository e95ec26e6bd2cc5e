// Stand-in for the Facebook SDK's settings (FacebookSdk): the real SDK initializes itself at app start
// (auto init), so the stand-in is initialized from the start; keeps the debug flag and logging behaviors.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public class FacebookSdk {
    public static boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static boolean isInitialized() {
        return true;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
