/*
 * Grid item click handler for the hidden-photo screen, with two behaviours chosen by
 * activity.editMode. When it is false, taps toggle selection and update the counter text; when it
 * is true, taps open ImageActivity at the tapped position with the full path list.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.privacyguard.adapter.SelectableImageAdapter;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Collections;

class ShowHideItemClickListener implements AdapterView.OnItemClickListener {

    final ShowHideImageActivity activity;

    ShowHideItemClickListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        if ( !activity.editMode ) {
            // 获取当前tag
            SelectableImageAdapter.SelectableImageHolder selectableImageHolder;

            // The row tag must be a SelectableImageHolder, or this cast throws.
            selectableImageHolder = (SelectableImageAdapter.SelectableImageHolder) view.getTag();

            // 图片是否选中
            selectableImageHolder.checkBox.toggle();
            // 保存选中状态
            SelectableImageAdapter.getSelectionMap().put( position, selectableImageHolder.checkBox.isChecked() );
            if ( selectableImageHolder.checkBox.isChecked() ) {
                // selectedCount moves by one per toggle and drives the label below.
                activity.selectedCount += 1;
            } else {
                activity.selectedCount -= 1;
            }
            // 选中状态的显示
            if ( activity.selectedCount == 0 ) {

                activity.hideCountText.setText( activity.getResources().getString( R.string.photo_hide_not ) );

            } else {
                // With three photos selected the label reads the photo_hide_not text followed by
                // (3); at zero the count is left off.
                activity.hideCountText.setText( activity.getResources().getString( R.string.photo_hide_not ) + "(" + activity.selectedCount + ")" );
            }
            // 选中状态的position记录
            activity.selectedPositions = activity.adapter.getSelectedPositions();
            // Kept ascending because the delete and recover workers subtract a running removal
            // count from each position.
            Collections.sort( activity.selectedPositions );
        } else {
            Intent intent = new Intent( activity, ImageActivity.class );
            intent.putExtra( "currentItem", position );
            // The cast needs paths to be an ArrayList at runtime, or it throws ClassCastException.
            intent.putStringArrayListExtra( "listData", (ArrayList<String>) activity.paths );
            // Request code 200 identifies this launch when its result comes back.
            activity.startActivityForResult( intent, 200 );
            activity.overridePendingTransition( R.anim.photo_hide_in, R.anim.photo_hide_out );
        }
    }
}
