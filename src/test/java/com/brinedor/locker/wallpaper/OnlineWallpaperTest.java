package com.brinedor.locker.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.mobilesafe8.xiaoyaorou.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineWallpaperTest {

    // android-async-http answers on a real thread and posts to the main looper
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 polls of 50 ms, about 10 s. The assertion after it reports a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstShowsItsWallpapers() throws Exception {
        StandInServer.start();
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        // Each served category becomes one tab, two here, and the first is titled "Blue".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Blue", pager.getAdapter().getPageTitle(0).toString());

        await(() -> screen.findViewById(R.id.listview) != null
                && ((ListView) screen.findViewById(R.id.listview)).getAdapter() != null);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // The first tab's list shows a single row, while its category holds two wallpapers.
        assertEquals(1, list.getAdapter().getCount());
        // the Chinese-only image is left out outside China
        assertEquals(2, WallpaperManager.getInstance().getWallpapersByCate(1).size());
    }
}
