/*
 * Footer row for a list. It inflates a progress bar and a text, and stores a status code for
 * callers to read back.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * 加载更多的提示动画
 */
public class FooterView extends LinearLayout {

    private Context context;
    private ProgressBar loadingBar;
    private TextView footerText;

    private int status;

    public FooterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is attached to this LinearLayout as a child rather than returned detached.
        LayoutInflater.from(context).inflate(R.layout.view_listview_footer,
                this, true);
        loadingBar = (ProgressBar) findViewById(R.id.footer_loading);
        footerText = (TextView) findViewById(R.id.footview_text);
    }

    /**
     * 设置footerView状态
     */
    public void setStatus(int status) {
        // Setting a status does not change the progress bar or the text.
        this.status = status;
    }

    /**
     * 获取当前footerView状态
     */
    public int getStatus() {
        return status;
    }
}
