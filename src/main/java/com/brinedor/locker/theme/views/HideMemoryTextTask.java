/*
 * A Runnable that BottomToolHandler posts with a delay; when it runs, it hides the locker's
 * memory-clear tip layout through that handler.
 */
package com.brinedor.locker.theme.views;

import android.view.View;

/**
 * 隐藏内存清理文本内容数据任务
 */
class HideMemoryTextTask implements Runnable {
    final BottomToolHandler owner;


    HideMemoryTextTask(BottomToolHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.locker.memoryClearTipLayout.setVisibility(View.GONE);
    }
}
