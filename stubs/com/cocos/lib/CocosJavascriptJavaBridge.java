// Stand-in for the Cocos engine's CocosJavascriptJavaBridge: there is no script engine; evalString prints the
// text it is given to System.out and keeps it.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CocosJavascriptJavaBridge {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String value) {
        evaluated.add(value);
        System.out.println("evalString: " + value);
    }
}
