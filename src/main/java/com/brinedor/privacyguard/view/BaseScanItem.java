/*
 * Base for one row of the guard scan list. It inflates the row layout, keeps the widgets in fields
 * that the updaters write to directly, and leaves the scanning look and the scan itself to
 * subclasses.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

public abstract class BaseScanItem {

    public View rootView;
    protected Context context;
    public ProgressBarCircularIndeterminate progressBar;
    protected ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public ImageView resultIconView;
    public Button actionButton;
    protected View dividerView;


    public BaseScanItem(Context context) {
        this.context = context;
        initViews();
        // This calls the subclass override before the subclass constructor body runs, so the
        // override must not use fields set there, such as the handler.
        showScanningState();
    }

    protected void initViews() {
        // Inflated with no parent; the caller must add rootView to a layout and call show() for
        // the row to appear.
        rootView = View.inflate(context, R.layout.view_main_scan_item,null);
        iconView = (ImageView) rootView.findViewById(R.id.iv_scan_item_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_scan_item_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_scan_item_content);
        resultIconView = (ImageView) rootView.findViewById(R.id.iv_scan_result_normal);
        actionButton = (Button) rootView.findViewById(R.id.btn_scan_item_handler);
        progressBar = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.pb_scan_item);
        dividerView = rootView.findViewById(R.id.view);
        // Rows stay hidden until the scan reaches them.
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示为正在扫描的样子
     */
    public abstract void showScanningState();

    /**
     * 开始扫描，需要在子线程中扫描
     */
    public abstract void startScan();

    /**
     * 停止扫描
     */
    public abstract void stopScan();

}
