/*
 * Adds the SysWindow's view to the window manager with its layout params and marks it showing; it
 * does nothing if any of the three is null, and a failed add is logged with showing left
 * unchanged.
 */
package com.brinedor.locker.intruder.view;

class ShowWindowTask implements Runnable {
    final SysWindow window;

    ShowWindowTask(SysWindow syswindow)
    {
        window = syswindow;
    }

    public void run()
    {
        if(window.view == null || window.windowManager == null || window.layoutParams == null)
        {
            return;
        }
        try
        {
            window.windowManager.addView(window.view, window.layoutParams);
            window.showing = true;
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
    }
}
