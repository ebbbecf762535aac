/*
 * Tests the intruder list's clear dialog. One intruder record, with a one-byte photo file, is put
 * into the IntruderManager singleton. The clean button's dialog is then cancelled once and
 * confirmed once, and each time the test checks the record count, the photo file and whether the
 * screen finishes.
 */
package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.theme.ThemeFiles;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntruderListActivityTest {

    /**
     * The photo is written under the theme directory with one byte so that exists() is true. The
     * manager's list is replaced by this single model, and the file is returned for the existence
     * checks.
     */
    private File oneIntruder() throws Exception {
        IntruderModel model = new IntruderModel();
        model.intruderLongTime = "2024-01-01";
        model.photoFilePath = ThemeFiles.getThemeDir() + "/img_1.jpg";
        new File(model.photoFilePath).getParentFile().mkdirs();
        Files.write(new File(model.photoFilePath).toPath(), new byte[] {1});
        ArrayList<IntruderModel> models = new ArrayList<IntruderModel>();
        models.add(model);
        IntruderManager.instance().setIntruderModels(models);
        return new File(model.photoFilePath);
    }

    @Test
    public void clearDialogConfirmClearsAndCancelKeeps() throws Exception {
        File photo = oneIntruder();
        IntruderListActivity activity = Robolectric.buildActivity(IntruderListActivity.class).setup().get();

        activity.findViewById(R.id.img_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, IntruderManager.instance().getAllIntruderModel().size());
        assertTrue(photo.exists());

        activity.findViewById(R.id.img_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(0, IntruderManager.instance().getAllIntruderModel().size());
        assertFalse(photo.exists());
        assertTrue(activity.isFinishing());
    }
}
