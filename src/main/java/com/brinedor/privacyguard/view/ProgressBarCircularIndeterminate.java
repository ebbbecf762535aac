/*
 * Draws an endlessly animating ring arc 3dp thick. Each frame grows or shrinks the arc and rotates
 * the canvas. It then paints a filled wedge into an offscreen bitmap, clears its centre and
 * requests the next frame. The view's own background stays transparent; whatever colour is set as
 * the background becomes the arc colour.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ProgressBarCircularIndeterminate extends CustomView {

     int arcColor;
     float startAngleUnused;
     float rotationUnused;
    int unusedCounter;
    boolean unusedFlag;
    int sweepAngle;
     int startAngle;
     float rotation;
    int baseAngle;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcColor= Color.parseColor("#1E88E5");
        startAngleUnused=0.0f;
        rotationUnused=0.0f;
        sweepAngle=1;
        startAngle=baseAngle=0;
        rotation=0.0f;
        unusedCounter=0;
        unusedFlag=false;
        setAttributes(attrs);
    }

    protected void setAttributes(AttributeSet attrs){
        setMinimumHeight(dpToPx(32,getResources()));
        setMinimumWidth(dpToPx(32,getResources()));
        // attrs must be non-null, as when inflated from XML. The background attribute is read
        // first as a colour resource, then as a literal colour, with blue as the fallback; each
        // path goes through the overriding setBackgroundColor.
        int backgroundColor= attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background",-1);
        if(backgroundColor!=-1){
            setBackgroundColor(getResources().getColor(backgroundColor));
        }
        else{
            backgroundColor= attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background",-1);
            if(backgroundColor!= -1){
                setBackgroundColor(backgroundColor);
            }
            else{
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        // Replaces the 32dp minimum height set above with 3dp; the minimum width stays 32dp.
        setMinimumHeight(dpToPx(3,getResources()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            drawProgress(canvas);
        invalidate();
    }

    private void drawProgress(Canvas canvas) {
        // Cycle trace: while startAngle equals baseAngle, the sweep grows by 6 from 1 and reaches
        // 295 on the 49th frame. From then on, each frame moves startAngle forward 6 and shrinks
        // the sweep by 6, so the leading edge stays 295 degrees past baseAngle while the tail
        // catches up. At baseAngle+294 the sweep is back to 1 and a new cycle starts there.
        if(startAngle==baseAngle)
            sweepAngle+=6;

        if(sweepAngle>=290|| startAngle>baseAngle){

            startAngle+=6;
            sweepAngle-=6;
        }

        if(startAngle>baseAngle+290){
            baseAngle=startAngle;
            startAngle=baseAngle;
            sweepAngle=1;
        }
        rotation+=4;
        canvas.rotate(rotation,getWidth()/2,getHeight()/2);

        Bitmap bitmap = Bitmap.createBitmap (canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas (bitmap);

        Paint paint= new Paint();
        paint.setAntiAlias(true);
        paint.setColor(arcColor);
        RectF oval=new RectF(0,0,getWidth(),getHeight());
        // useCenter true draws a filled pie slice; clearing a circle 3dp smaller than the radius
        // leaves only the outer band.
        canvas1.drawArc(oval, startAngle, sweepAngle, true, paint);
        paint = new Paint ();
        paint.setAntiAlias (true);
        paint.setColor(getResources().getColor(android.R.color.transparent));
        paint.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.CLEAR));
        canvas1.drawCircle (getWidth()/2, getHeight()/2, getWidth()/2-dpToPx(3, getResources()), paint);
        canvas.drawBitmap (bitmap, 0, 0, new Paint ());
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if(isEnabled()){
            enabledColor=arcColor;
        }
        arcColor=color;
    }

    public int dpToPx(float dp, Resources resources){
        float px= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,resources.getDisplayMetrics());
        return (int) px;
    }
}
