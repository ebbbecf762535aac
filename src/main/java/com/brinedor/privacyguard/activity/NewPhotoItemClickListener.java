/*
 * Grid item click handler for NewPhotoActivity that toggles the tapped photo's checkbox, records
 * the new state, and keeps selectedCount and selectedPositions in step before refreshing the view.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.privacyguard.adapter.SelectableImageAdapter;

import java.util.Collections;

class NewPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final NewPhotoActivity activity;

    NewPhotoItemClickListener( NewPhotoActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {

        // 获取当前tag
        SelectableImageAdapter.SelectableImageHolder selectableImageHolder;

        // The row's tag must be a SelectableImageHolder, or this cast throws ClassCastException.
        selectableImageHolder = (SelectableImageAdapter.SelectableImageHolder) view.getTag();

        // 图片是否选中
        selectableImageHolder.checkBox.toggle();
        // 保存选中状态
        SelectableImageAdapter.getSelectionMap().put( position, selectableImageHolder.checkBox.isChecked() );
        if ( selectableImageHolder.checkBox.isChecked() ) {
            // The counter moves by exactly one per tap, matching the toggle just made.
            activity.selectedCount += 1;
        } else {
            activity.selectedCount -= 1;
        }

        // 选中状态的position记录
        activity.selectedPositions = activity.adapter.getSelectedPositions();
        // Sorted ascending because NewPhotoDeleteThread subtracts a running removal count from
        // each position, which maps correctly only in increasing order.
        Collections.sort( activity.selectedPositions );
        activity.refreshView();
    }
}
