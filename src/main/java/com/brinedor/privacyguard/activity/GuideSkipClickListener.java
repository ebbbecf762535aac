package com.brinedor.privacyguard.activity;

import android.app.Activity;
import android.view.View;

/**
 * Enter button on the last introduction page; the page's view belongs to the guide screen.
 */
class GuideSkipClickListener implements View.OnClickListener {

    final GuideIntroduceActivity.GuidePagerAdapter adapter;

    GuideSkipClickListener( GuideIntroduceActivity.GuidePagerAdapter adapter1 ) {
        adapter = adapter1;
    }

    @Override
    public void onClick( View v ) {
        // Leaves through the view's context, which must be an Activity.
        GuideNextClickListener.leaveGuide( (Activity) v.getContext() );
    }
}
