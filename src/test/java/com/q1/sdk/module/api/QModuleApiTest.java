/*
 * Checks QModuleApi's module registry. A path added with the singleton flag returns the same
 * instance on every getModule call, a path added without it builds a new instance each time, and
 * an unregistered path gives null.
 */
package com.q1.sdk.module.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.connector.QModule;

import org.junit.Test;

public class QModuleApiTest {

    public static class SampleModule implements QModule {
        @Override
        public void init() {
        }
    }

    @Test
    public void singletonModuleIsBuiltOnceAndOthersEachTime() {
        // The third argument true marks the module as a singleton. Both paths use SampleModule, so
        // only the flag differs between them.
        QModuleApi.addModuleConfig("/single/Server", ModuleMeta.builderModuleMeta("/single/Server", SampleModule.class, true));
        QModuleApi.addModuleConfig("/many/Server", ModuleMeta.builderModuleMeta("/many/Server", SampleModule.class));

        QModule single = QModuleApi.getModule("/single/Server");
        assertNotNull(single);
        assertSame(single, QModuleApi.getModule("/single/Server"));
        QModule many = QModuleApi.getModule("/many/Server");
        assertNotNull(many);
        assertNotSame(many, QModuleApi.getModule("/many/Server"));
        assertNull(QModuleApi.getModule("/absent/Server"));
    }
}
