// Stand-in: the coroutine context type that UncaughtExceptionFix's handler receives.
package l1;

public interface g {
}
