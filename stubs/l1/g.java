package l1;

/**
 * Stand-in: the coroutine context type that UncaughtExceptionFix's handler receives.
 */
public interface g {
}
