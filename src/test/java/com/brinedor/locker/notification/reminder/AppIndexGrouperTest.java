package com.brinedor.locker.notification.reminder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppIndexGrouperTest {

    @Test
    public void filesAppsUnderTheirIndexLetter() {
        List<LauncherAppInfo> apps = new ArrayList<LauncherAppInfo>();
        for (String label : new String[] {"camera", "Clock", "中国", "7zip", "@home"}) {
            LauncherAppInfo app = new LauncherAppInfo();
            app.setLabel(label);
            apps.add(app);
        }

        HashMap<Character, List<LauncherAppInfo>> groups = AppIndexGrouper.groupByInitial(apps);

        // Case is ignored: "camera" and "Clock" share 'C'.
        assertEquals(2, groups.get('C').size());
        // A Chinese label is filed under a Latin letter, a leading digit under '#', and anything
        // else under '?'.
        assertEquals("中国", groups.get('Z').get(0).getLabel());
        assertEquals("7zip", groups.get('#').get(0).getLabel());
        assertEquals("@home", groups.get('?').get(0).getLabel());
    }
}
