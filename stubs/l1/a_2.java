// Stand-in: the base of a coroutine context element, built with its key.
package l1;

public abstract class a_2 {
    protected a_2(Object key) {
    }
}
