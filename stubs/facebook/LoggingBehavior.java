// Stand-in for Facebook's LoggingBehavior.
package facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
