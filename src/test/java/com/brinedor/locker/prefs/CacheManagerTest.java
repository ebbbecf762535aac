package com.brinedor.locker.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void entryIsGoneOnceItsTimeHasPassed() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        cache.put("fresh", new JSONObject("{\"a\":1}"), 60);
        cache.put("stale", new JSONObject("{\"a\":2}"), 0);
        Thread.sleep(20);
        assertEquals(1, cache.getJson("fresh").getInt("a"));
        assertNull(cache.getJson("stale"));
    }
}
