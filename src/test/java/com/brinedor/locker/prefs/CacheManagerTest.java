package com.brinedor.locker.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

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
        // The third argument is the entry's lifetime: 60 has not run out after the 20 ms sleep, 0
        // has.
        cache.put("fresh", new JSONObject("{\"a\":1}"), 60);
        cache.put("stale", new JSONObject("{\"a\":2}"), 0);
        Thread.sleep(20);
        assertEquals(1, cache.getJson("fresh").getInt("a"));
        assertNull(cache.getJson("stale"));
    }

    @Test
    public void storingAKeyAgainCountsItOnceSoNoOtherEntryIsEvicted() throws Exception {
        // A cache in its own folder, limited to two entries.
        CacheManager cache = CacheManager.getInstance(new File(RuntimeEnvironment.getApplication().getCacheDir(), "two"), 1000, 2);
        Thread.sleep(50); // the folder's start-up scan runs on its own thread
        cache.putString("weather", "rain");
        // Were "weather" counted again here, the count would reach three with "place" and one
        // entry would be evicted.
        cache.putString("weather", "sun");
        cache.putString("place", "Paris");
        assertEquals("sun", cache.getString("weather"));
        assertEquals("Paris", cache.getString("place"));
    }
}
