/*
 * Checks two intruder-photo adapters under Robolectric. IntruderListAdapter sizes a day's grid in
 * rows of three photos with a 10 dp gap between rows. A cell reused by IntruderGridAdapter reports
 * the position it now shows when tapped.
 */
package com.brinedor.locker.intruder.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.locker.intruder.model.IntruderModel;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntruderListAdapterTest {

    @Test
    public void aDayOfThreePhotosTakesOneRowAndOfFourTwo() {
        ArrayList<String> dates = new ArrayList<String>();
        ArrayList<ArrayList<IntruderModel>> groups = new ArrayList<ArrayList<IntruderModel>>();
        // Builds two days, one of 3 photos and one of 4; the size is also the last digit of the
        // date string.
        for (int size = 3; size <= 4; size++) {
            dates.add("2020/01/0" + size);
            ArrayList<IntruderModel> group = new ArrayList<IntruderModel>();
            for (int i = 0; i < size; i++) {
                group.add(new IntruderModel());
            }
            groups.add(group);
        }
        IntruderListAdapter adapter = new IntruderListAdapter(RuntimeEnvironment.getApplication(), dates, groups);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        int threeHigh = adapter.getView(0, null, parent).findViewById(R.id.grid_view).getLayoutParams().height;
        View four = adapter.getView(1, null, parent);
        int fourHigh = four.findViewById(R.id.grid_view).getLayoutParams().height;

        // 10 dp rounded to pixels, e.g. density 1 gives 10 px; four photos take two rows, so the
        // grid is two three-photo heights plus one gap.
        int gap = (int) (10 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(2 * threeHigh + gap, fourHigh);
    }

    @Test
    public void aRecycledGridCellReportsThePositionItNowShows() {
        ArrayList<IntruderModel> photos = new ArrayList<IntruderModel>();
        for (int i = 0; i < 2; i++) {
            photos.add(new IntruderModel());
            photos.get(i).photoFilePath = "/sdcard/img_" + i + ".jpg";
        }
        IntruderGridAdapter grid = new IntruderGridAdapter(RuntimeEnvironment.getApplication(), photos, 10, 10);
        final int[] tapped = {-1};
        // Stores the tapped position; -1 means no tap was reported.
        grid.setOnItemClickListener(position -> tapped[0] = position);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View cell = grid.getView(0, null, parent);
        // The cell built for position 0 is passed back as convertView for position 1, so the click
        // must report the newly bound position, not the first one.
        grid.getView(1, cell, parent).findViewById(R.id.img_intruder).performClick();
        assertEquals(1, tapped[0]);
    }
}
