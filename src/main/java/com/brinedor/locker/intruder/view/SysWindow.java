/*
 * Base for a floating view added through the system WindowManager as a phone-type overlay,
 * centered and sized to its content. Subclasses assign view. show and hide post ShowWindowTask and
 * HideWindowTask to a main-looper handler, and those tasks add or remove the view and update
 * showing. showing changes only when a posted task succeeds, so it follows the window's actual
 * state rather than pending requests.
 */
package com.brinedor.locker.intruder.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import android.util.Log;

public class SysWindow
{
    protected Context context;
    private Handler handler;
    protected WindowManager.LayoutParams layoutParams;
    protected boolean showing;
    protected View view;
    protected WindowManager windowManager;

    protected SysWindow(Context context1)
    {
        showing = false;
        context = context1;
        // A main-looper handler makes adding and removing the view run on the UI thread whichever
        // thread calls show or hide.
        handler = new Handler(context.getMainLooper());
        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager)context.getSystemService("window");
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        try
        {
            // If this field raises NoSuchFieldError, the params keep their default orientation and
            // construction still completes.
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            return;
        }
        catch(NoSuchFieldError nosuchfielderror)
        {
            return;
        }
    }

    public void hide()
    {
        Log.v("Locker.SysWindow", (new StringBuilder("Hide Window, has show = ")).append(showing).toString());
        // Hide does nothing unless showing is already true, so a hide issued before a pending
        // show's task has run is dropped.
        if(showing && handler != null)
        {
            handler.post(new HideWindowTask(this));
            return;
        } else
        {
            return;
        }
    }

    public boolean isShown()
    {
        return showing;
    }

    public void show()
    {
        Log.v("Locker.SysWindow", (new StringBuilder("Show Window , has show = ")).append(showing).toString());
        // A repeated show while already showing posts nothing, so the view is not added twice.
        if(showing)
        {
            return;
        } else
        {
            handler.post(new ShowWindowTask(this));
            return;
        }
    }
}
