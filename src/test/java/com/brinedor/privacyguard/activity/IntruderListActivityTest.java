package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntruderListActivityTest {

    /**
     * Fills the manager's list with a single record; no photo file is written for it.
     */
    private void oneIntruder() {
        IntruderModel model = new IntruderModel();
        model.intruderLongTime = "2024-01-01";
        model.photoFilePath = "/sdcard/intruder.jpg";
        ArrayList<IntruderModel> models = new ArrayList<IntruderModel>();
        models.add(model);
        IntruderManager.instance().setIntruderModels(models);
    }

    @Test
    public void clearDialogConfirmClearsAndCancelKeeps() {
        oneIntruder();
        IntruderListActivity activity = Robolectric.buildActivity(IntruderListActivity.class).setup().get();

        // Each click opens a new dialog, so the latest one is fetched again for each button.
        activity.findViewById(R.id.img_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, IntruderManager.instance().getAllIntruderModel().size());

        // Cancel kept the record; confirm empties the list and closes the screen.
        activity.findViewById(R.id.img_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(0, IntruderManager.instance().getAllIntruderModel().size());
        assertTrue(activity.isFinishing());
    }
}
