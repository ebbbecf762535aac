package com.brinedor.locker.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinedor.locker.activity.ThemesActivity;
import com.brinedor.locker.obrora.activity.AlbumsPhotoSelectorActivity;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemeTest {

    // android-async-http answers on a real thread and posts to the main looper
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s, then returns without failing, so the
        // assertion after it reports a timeout. Idling the main looper after each sleep runs the
        // callbacks the HTTP thread posted meanwhile.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onlineThemeIsListedDownloadedAndKept() throws Exception {
        StandInServer.start();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        ListView list = (ListView) themes.findViewById(R.id.theme_simple_list_view);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount()); // two themes, one row
        // The list is measured and laid out by hand so that its row views exist before
        // getChildAt(0) is read.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((ThemeItemView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).findViewById(R.id.img_thumb).performClick();
        Intent details = shadowOf(themes).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), details.getComponent().getClassName());

        ThemeDetailsActivity screen = Robolectric.buildActivity(ThemeDetailsActivity.class, details).setup().get();
        screen.findViewById(R.id.use_it).performClick();
        // Using the theme downloads it first, so the test waits until theme 40 is held as a user
        // theme. If the 10 s wait runs out, the assertion below fails.
        await(() -> ThemeManager.getInstance().hasUserTheme(40));
        assertTrue(ThemeManager.getInstance().hasUserTheme(40));
        assertEquals(AlbumsPhotoSelectorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
