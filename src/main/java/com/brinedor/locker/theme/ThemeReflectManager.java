/*
 * Turns the call-show feature on or off in response to Observable notifications through its
 * CallShowObserver, using the Context passed to the constructor.
 */
package com.brinedor.locker.theme;

import android.content.Context;
import android.util.Log;

import com.brinedor.locker.Utils.CallShowUtils;

import java.util.Observable;
import java.util.Observer;

public class ThemeReflectManager {
    /**
     * Static, so each new instance replaces the context used by every instance.
     */
    private static Context context;
    private String prefix = "";
    private String suffix = "";
    private String callShowViewClass = "com.brinedor.callshow.theme.CallShowView";

    public ThemeReflectManager(Context ctx){
        this.context = ctx;

    }

    CallShowObserver callShowObserver = new CallShowObserver();

    public class CallShowObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            Log.v("CallShowManager", "CallShowManagercallObserver:" + data);
            // Only Integer data has an effect: 2 enables and 1 disables, while other values and
            // types are ignored.
            if (data != null && data instanceof Integer) {
                Integer value = (Integer) data;
                if (value.intValue() == 2) {
                    enableCallShow();
                } else if (value.intValue() == 1) {
                    disableCallShow();
                }
            }
        }
    }



    private void enableCallShow(){
        CallShowUtils.enable(context);
    }

    private void disableCallShow(){
        // Failures while disabling are caught and dropped, whereas enableCallShow lets its
        // exceptions reach the notifying Observable.
        try {
            CallShowUtils.disable(context);
        } catch (Exception e) {
        }
    }
}
