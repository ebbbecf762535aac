/*
 * Ends the guide: starts MainActivity with an intent built on the application context, then
 * finishes XiaoMiGuidActivity so back does not return to the guide.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

class XiaoMiFinishClickListener implements View.OnClickListener {
    final XiaoMiGuidActivity activity;

    XiaoMiFinishClickListener(XiaoMiGuidActivity xiaoMiGuidActivity) {
        this.activity = xiaoMiGuidActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        this.activity.finish();
    }
}
