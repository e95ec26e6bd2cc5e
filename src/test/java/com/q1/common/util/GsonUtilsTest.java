/*
 * Checks GsonUtils serialization with and without null fields and parsing into a class or a
 * generic type. It also checks that parse failures return null instead of throwing.
 */
package com.q1.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonUtilsTest {

    /**
     * Plain unannotated fields, so the JSON names follow the field names. value is left null to
     * tell toJson apart from toJsonContainNull.
     */
    static class Item {
        String key;
        String value;
    }

    @Test
    public void roundTripKeepsFieldsAndNullsOnlyWhenAsked() {
        Item item = new Item();
        item.key = "GooglePlayBtn";

        assertEquals("{\"key\":\"GooglePlayBtn\"}", GsonUtils.toJson(item));
        assertEquals("{\"key\":\"GooglePlayBtn\",\"value\":null}", GsonUtils.toJsonContainNull(item));
        assertEquals("GooglePlayBtn", GsonUtils.toBean(GsonUtils.toJson(item), Item.class).key);
        // The anonymous TypeToken subclass keeps the List<String> type argument at runtime, which
        // a plain class literal would lose.
        List<String> list = GsonUtils.toBean("[\"a\",\"b\"]", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("a", "b"), list);
    }

    @Test
    public void badInputGivesNull() {
        assertNull(GsonUtils.toBean("{not json", Item.class));
        // Valid JSON of the wrong shape, an object where a list is expected, must also yield null.
        assertNull(GsonUtils.toBean("{\"a\":1}", new TypeToken<List<String>>() {}.getType()));
    }
}
