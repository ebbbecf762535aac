package com.brinedor.privacyguard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.activity.NewPhotoActivity;
import com.brinedor.privacyguard.picturehide.ImageService;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Row that checks whether the phone has photos while none are hidden yet; it offers to choose
 * photos to hide.
 */
public class PicScanItem extends BaseScanItem implements View.OnClickListener {

    Handler handler;
    boolean scanning;
    long scanStartTime;
    /**
     * Static, so all PicScanItems share it. It is reset to 0 when a scan starts and set to 20 when
     * nothing needs hiding.
     */
    static int bonusPoints = 0;

    public PicScanItem(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void showScanningState() {
        // The listener is set here, but the button stays hidden and unclickable until showResult
        // finds unhidden photos.
        scanning = true;
        actionButton.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setClickable(false);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setBackgroundResource(R.drawable.btn_gray);
        resultIconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.drawable.hide_photo);
        contentView.setVisibility(View.GONE);
        titleView.setText(R.string.pic_scanning);
        actionButton.setText(R.string.hide_photo_action);
    }

    // True when the phone has photos but none of them is hidden
    final boolean hasUnhiddenPhotos() {
        return new ImageService(context).getImageList().size() > 0
                && new SecretAlbumDAO(context).listPictures().size() == 0;
    }

    @Override
    public void startScan() {
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                bonusPoints = 0;
                // currentThreadTimeMillis is this thread's CPU time, not wall time, so the wait
                // below measures the thread's own work.
                scanStartTime = SystemClock.currentThreadTimeMillis();
                final boolean unhidden = hasUnhiddenPhotos();
                long time = SystemClock.currentThreadTimeMillis();
                // After a stopScan the result is dropped: no row update and no step count follows.
                if (scanning) {
                    // The result shows no sooner than 1500 ms after the check began; for example,
                    // a 400 ms check waits 1100 ms more. With guardEnabled set, or a check over
                    // 1500 ms, it shows at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResult(unhidden);
                        }
                    }, (time - scanStartTime > 1500 || GuardMainActivity.guardEnabled) ? 0 : 1500 - time + scanStartTime);
                }
            }
        }).start();
    }

    final void showResult(boolean unhidden) {
        progressBar.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(unhidden ? View.VISIBLE : View.INVISIBLE);
        actionButton.setClickable(unhidden);
        resultIconView.setVisibility(unhidden ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(unhidden ? R.string.pic_scan_result : R.string.pic_scan_result_normal);
        // 20 when nothing needs hiding, otherwise 0; the same amount goes to the scan target.
        bonusPoints = unhidden ? 0 : 20;
        ((GuardMainActivity) context).addScanTarget(bonusPoints);
        // Each row's result counts one step. The fifth step, while guardEnabled is set, starts the
        // counters once and clears the flag.
        GuardMainActivity.scanStep++;
        ((GuardMainActivity) context).updateScanStatus();
        if (GuardMainActivity.guardEnabled && GuardMainActivity.scanStep == 5) {
            ((GuardMainActivity) context).startCounters();
            GuardMainActivity.guardEnabled = false;
        }
    }

    @Override
    public void onClick(View v) {
        ((GuardMainActivity) context).addToCounter(20 - bonusPoints);
        Intent intent = new Intent(context, NewPhotoActivity.class);
        ((GuardMainActivity) context).startActivityForResult(intent, 11);
        ((GuardMainActivity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    public void stopScan() {
        // Only flags the worker; a check already running finishes, but its result is not posted.
        scanning = false;
    }
}
