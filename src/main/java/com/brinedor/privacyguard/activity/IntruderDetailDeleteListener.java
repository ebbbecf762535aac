/*
 * Deletes the intruder on the detail pager's current page once the delete dialog is confirmed. It
 * removes the intruder's photo file, drops the intruder from the activity's list, saves the
 * shortened list through IntruderManager and refreshes the pager, leaving the screen when no pages
 * remain.
 */
package com.brinedor.privacyguard.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.theme.ThemeFiles;

class IntruderDetailDeleteListener implements DialogInterface.OnClickListener {

    final IntruderDetailActivity activity;

    IntruderDetailDeleteListener(IntruderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除条目
        dialog.dismiss();
        try {
            int index = activity.viewPager.getCurrentItem();
            String filePath = activity.intruders.get(index).photoFilePath;
            ThemeFiles.deleteFile(filePath);
            activity.intruders.remove(index);
            IntruderManager.instance().setIntruderModels(activity.intruders);
            activity.pagerAdapter.notifyDataSetChanged();
            if (activity.pagerAdapter.getCount() == 0)
                activity.onBackPressed();
        } catch (Exception e) {
            // Errors such as an out-of-range index are only logged, and steps that already ran,
            // like the file deletion, are not undone.
            Log.e("IntruderDetailActivity", e + "");
            e.printStackTrace();
        }
    }

}
