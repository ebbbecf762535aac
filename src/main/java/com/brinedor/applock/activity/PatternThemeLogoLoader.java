/*
 * Runnable that shows a blurred copy of the app logo as the full-screen background of the pattern
 * theme draw activity. It decodes the logo, blurs it with radius 50, enlarges bgImage with
 * negative margins and sets crop scaling and the bitmap. It then hides the wallpaper view and
 * shows bgImage. A null decode or blur result leaves the background unchanged, and any exception
 * is printed and swallowed.
 */
package com.brinedor.applock.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BlurHelper;
import com.mobilesafe8.xiaoyaorou.R;

class PatternThemeLogoLoader implements Runnable {
   final PatternThemeDrawActivity activity ;

   PatternThemeLogoLoader(PatternThemeDrawActivity activity){
     this.activity = activity;
}

   @Override
    public void run() {
      try {
         Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo);
         if(logo != null) {
            Bitmap blurred = BlurHelper.blur(this.activity, logo, 50);
            if(blurred != null) {
               int screenWidth = TCommUtil.screenWidth(this.activity);
               int screenHeight = TCommUtil.screenHeight(this.activity);
               // Negative margins enlarge the blurred logo so it covers the whole screen.
               int horizontalMargin = (int)(1.5D * (double)screenHeight - (double)screenWidth * 0.5D);
               RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.bgImage.getLayoutParams();
               layoutParams.leftMargin = -horizontalMargin;
               layoutParams.rightMargin = -horizontalMargin;
               layoutParams.topMargin = -screenHeight;
               layoutParams.bottomMargin = -screenHeight;
               this.activity.bgImage.setLayoutParams(layoutParams);
               this.activity.bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
               this.activity.bgImage.setImageBitmap(blurred);
               // The wallpaper view is hidden only once a blurred bitmap is ready, so a failed
               // blur leaves it showing.
               this.activity.wallpaperView.setVisibility(View.GONE);
               this.activity.bgImage.setVisibility(View.VISIBLE);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
