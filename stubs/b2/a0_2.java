// Stand-in: the coroutine exception handler type; a is its context key, c its handle method.
package b2;

import l1.g;

public interface a0_2 {
    Object a = new Object();

    void c(g coroutineContext, Throwable thr) throws Exception;
}
