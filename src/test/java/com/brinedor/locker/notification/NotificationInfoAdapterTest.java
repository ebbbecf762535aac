package com.brinedor.locker.notification;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationInfoAdapterTest {

    @Test
    public void tappingANotificationReportsItsRow() {
        ArrayList<NotificationInfo> infos = new ArrayList<NotificationInfo>();
        infos.add(new NotificationInfo());
        infos.add(new NotificationInfo());
        NotificationInfoAdapter adapter = new NotificationInfoAdapter(RuntimeEnvironment.getApplication(), infos, 100);
        // A one-element array so the anonymous listener can write to it; -1 remains if no click is
        // reported.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new NotificationInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });

        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The click lands on the row's item_right view, yet the position reported must be the
        // row's, 1 and not 0.
        row.findViewById(R.id.item_right).performClick();

        assertEquals(1, clicked[0]);
    }
}
