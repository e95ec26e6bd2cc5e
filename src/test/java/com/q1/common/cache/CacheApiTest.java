/*
 * Checks the cache facade against real stores under Robolectric. Each test rebuilds CacheApi
 * through config with a persistence and a new LRU memory; rebuilding is also how memory is emptied
 * between steps, so the next read has to fall through to the persistence. The tests cover a record
 * with a lifetime expiring from both stores, the save variants choosing memory, disk or both, and
 * the LRU evicting by last access.
 */
package com.q1.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.q1.common.cache.domain.Record;
import com.q1.common.cache.domain.Source;
import com.q1.common.cache.memory.impl.LRUMemoryImpl;
import com.q1.common.cache.persistence.DefaltPersistence;
import com.q1.common.cache.persistence.Persistence;
import com.q1.common.cache.persistence.disk.impl.MMKVImpl;
import com.q1.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheApiTest {

    @Test
    public void recordWithLifetimeIsReadFromMemoryThenDiskAndGoneOnceExpired() throws Exception {
        // MMKV is initialized with a context before MMKVImpl is built on it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Persistence persistence = new MMKVImpl(RuntimeEnvironment.getApplication());
        CacheApi.config(new CacheApi.Builder().persistence(persistence).memory(new LRUMemoryImpl(8)));
        // Written straight to the persistence with a 300 ms lifetime, bypassing memory, so the
        // first get must come from disk.
        persistence.save("k", "v", 300L);

        Record<String> fromDisk = CacheApi.getCache().get("k", String.class);
        assertEquals("v", fromDisk.getData());
        assertSame(fromDisk, CacheApi.getCache().get("k", String.class)); // now held in memory

        // memory dropped: read again from disk
        CacheApi.config(new CacheApi.Builder().persistence(persistence).memory(new LRUMemoryImpl(8)));
        Record<String> again = CacheApi.getCache().get("k", String.class);
        assertNotSame(fromDisk, again);
        assertEquals(Source.PERSISTENCE, again.getSource());

        // 350 ms passes the 300 ms lifetime, so get returns null and the entry is gone from the
        // persistence too.
        Thread.sleep(350L);
        assertNull(CacheApi.getCache().get("k", String.class));
        assertFalse(persistence.containsKey("k"));
    }

    @Test
    public void saveKindsChooseTheStores() {
        Persistence persistence = new DefaltPersistence(RuntimeEnvironment.getApplication());
        CacheApi.config(new CacheApi.Builder().persistence(persistence).memory(new LRUMemoryImpl(8)));
        CacheApi cache = CacheApi.getCache();
        cache.saveMemory("m", 1);
        cache.saveDisk("d", 2);
        cache.saveDisk("p", 3);
        cache.savePersistence("p", 4); // replaces the memory copy too

        // The memory-only key never reached the persistence.
        assertFalse(persistence.containsKey("m"));
        assertEquals(Integer.valueOf(4), cache.<Integer>get("p", Integer.class).getData());
        // With a fresh memory, m is lost while d is still read back from the persistence.
        CacheApi.config(new CacheApi.Builder().persistence(persistence).memory(new LRUMemoryImpl(8)));
        assertNull(CacheApi.getCache().get("m", Integer.class));
        assertNotNull(CacheApi.getCache().get("d", Integer.class));

        // After remove, even a read through to the persistence finds nothing.
        CacheApi.getCache().remove("d");
        assertNull(CacheApi.getCache().get("d", Integer.class));
    }

    @Test
    public void memoryDropsLeastRecentlyUsed() {
        // With capacity 2, reading a leaves b least recently used, so putting c evicts b and keeps
        // a.
        LRUMemoryImpl memory = new LRUMemoryImpl(2);
        memory.put("a", new Record<>(Source.MEMORY, "a", 1, System.currentTimeMillis(), -1L));
        memory.put("b", new Record<>(Source.MEMORY, "b", 2, System.currentTimeMillis(), -1L));
        memory.get("a");
        memory.put("c", new Record<>(Source.MEMORY, "c", 3, System.currentTimeMillis(), -1L));
        assertNull(memory.get("b"));
        assertNotNull(memory.get("a"));
    }
}
