/*
 * Frame holding a two-column grid whose cells come from an adapter built with this view.
 * createButton supplies the button for each grid position, and a listener for action selection can
 * be stored through setDeletegate.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 设置更换主题，背景等
 */
public class CoverActionView extends FrameLayout  {

    OnActionSelectedListener listener;

    // 填充布局
    public GridLayout gridLayout;

    public CoverActionView(Context context) {
        super(context);
        initGrid();
    }

    public void setDeletegate(OnActionSelectedListener l) {
        listener = l;
    }

    private void initGrid() {
        gridLayout = new GridLayout(getContext());
        // Set before the adapter is attached so the grid lays out in two columns with one-pixel
        // gaps between cells.
        gridLayout.columnCount = 2;
        gridLayout.spacing = 1;


        gridLayout.setGridAdapter(new CoverActionAdapter(this));
        addView(gridLayout);
    }

    // 创建对应位置的按钮
    final CoverButton createButton(int position) {
        CoverButton button = new CoverButton(getContext());
        // Positions 0 to 3 get a label; any other position returns a button with no text set.
        if (position == 0) {
            button.setText("精美主题");
        }else if (position == 1) {
            button.setText("壁纸");
        }else if (position == 2) {
            button.setText("密码设置");
        }else if (position == 3) {
            button.setText("其他设置");
        }
        return button;
    }

    public interface OnActionSelectedListener {
        // 动作选择
        void onActionSelected(int action);
    }
}
