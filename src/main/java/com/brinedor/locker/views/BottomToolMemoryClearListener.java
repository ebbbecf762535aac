/*
 * Relays memory readings from the bottom tool's memory-clear widget to the tool view's listener as
 * a range change, then logs an analytics event through FlurryAgent.
 */
package com.brinedor.locker.views;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class BottomToolMemoryClearListener implements MemoryClearWidget.MemoryClearListener {
    final TBottomToolView toolView;

    BottomToolMemoryClearListener(TBottomToolView view) {
        this.toolView = view;
    }

    @Override
    public void onMemoryChanged(long availableMem, long totalMem) {
        if (toolView.toolClickListener != null) {
            toolView.toolClickListener.onRangeChanged(availableMem, totalMem);
        }

        // The event is logged on every memory change, even when no tool listener is attached,
        // tagged with type MemoryClear.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "MemoryClear");
        FlurryAgent.logEvent("bottomAction_New_底部操作", map);
    }
}
