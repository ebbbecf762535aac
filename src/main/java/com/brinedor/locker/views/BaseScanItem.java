/*
 * Base for one row of a scan list. The constructor stores the context, inflates the shared row
 * layout and looks up its icon, title, content text, result icon, action button and progress bar.
 * It then calls the subclass hook to fill them in. Because initContent runs from inside this
 * constructor, a subclass's own field initialisers have not yet run when it executes.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * 扫描视图列表项Item父类
 */
public abstract class BaseScanItem {

    protected Context context;
    protected ImageView iconView;
    public View itemView;
    protected TextView titleView;
    protected TextView contentView;
    protected Button handlerButton;
    protected ImageView resultIcon;
    protected ProgressBar progressBar;

    public BaseScanItem(Context context) {
        this.context = context;
        initViews();
        initContent();
    }

    /**
     * 初始化列表项视图
     */
    protected void initViews() {
        // Inflated with a null parent, so the row has no layout params until whoever adds itemView
        // supplies them.
        itemView = View.inflate(context, R.layout.view_main_scan_item, null);
        iconView = (ImageView) itemView.findViewById(R.id.iv_scan_item_icon);
        titleView = (TextView) itemView.findViewById(R.id.tv_scan_item_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_scan_item_content);
        resultIcon = (ImageView) itemView.findViewById(R.id.iv_scan_result_normal);
        handlerButton = (Button) itemView.findViewById(R.id.btn_scan_item_handler);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_scan_item);
    }

    /**
     * 初始化内容
     */
    protected abstract void initContent();
}
