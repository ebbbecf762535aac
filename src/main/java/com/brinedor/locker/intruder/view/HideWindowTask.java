/*
 * Removes the SysWindow's view from its window manager on the handler's thread and clears the
 * showing flag; if removal throws, the error is logged and showing stays true.
 */
package com.brinedor.locker.intruder.view;

class HideWindowTask implements Runnable {
    final SysWindow window;

    HideWindowTask(SysWindow syswindow)
    {
        window = syswindow;
    }

    public void run()
    {
        if(window.view == null || window.windowManager == null)
        {
            return;
        }
        try
        {
            window.windowManager.removeView(window.view);
            window.showing = false;
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
    }
}
