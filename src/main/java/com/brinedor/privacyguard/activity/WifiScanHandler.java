package com.brinedor.privacyguard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinedor.privacyguard.adapter.WifiScanAdapter;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Message 5 carries one check's result (arg1 = row, obj = passed): marks the row, then runs the
 * next check, or shows the verdict after the last one.
 */
class WifiScanHandler extends Handler {

    final WifiScanActivity activity;

    WifiScanHandler( WifiScanActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void handleMessage( Message msg ) {
        if ( msg.what != 5 ) {
            return;
        }
        int position = msg.arg1;
        // obj must be a non-null Boolean; a null would throw on unboxing.
        boolean passed = (Boolean) msg.obj;
        View row = (View) activity.detailAdapter.getItem( position );
        // A row that getItem cannot give back gets no mark, but the chain still moves on to the
        // next check.
        if ( row != null ) {
            WifiScanAdapter.WifiScanHolder holder = (WifiScanAdapter.WifiScanHolder) row.getTag();
            holder.progress.setVisibility( View.INVISIBLE );
            holder.completeIcon.setImageResource( passed ? R.drawable.wifi_security : R.drawable.scan_exception );
            holder.completeIcon.setVisibility( View.VISIBLE );
        }
        // Checks run one at a time: each result starts the next row, so row n+1 never starts
        // before row n has reported.
        if ( position + 1 < activity.detailAdapter.getCount() ) {
            activity.handleScanItemClick( position + 1 );
            return;
        }
        activity.scanning = false;
        if ( activity.scanLightAnimator != null ) {
            activity.scanLightAnimator.cancel();
        }
        activity.scanLight.setVisibility( View.INVISIBLE );
        // The verdict comes from the shared scanState, which the start runnable sets to 1; any
        // other value shows the exception result.
        boolean safe = WifiScanActivity.scanState == 1;
        activity.wifiStatusText.setText( safe ? R.string.wifi_security : R.string.wifi_scan_result );
        activity.wifiStatusIcon.setBackgroundResource( safe ? R.drawable.wifi_security : R.drawable.scan_exception );
    }
}
