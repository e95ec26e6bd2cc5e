package l1;

/**
 * Stand-in: the base of a coroutine context element, built with its key.
 */
public abstract class a_2 {
    protected a_2(Object key) {
    }
}
